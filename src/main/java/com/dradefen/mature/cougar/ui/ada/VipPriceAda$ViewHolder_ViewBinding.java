/*
 * Wires the six view fields of a VipPriceAda.ViewHolder to views found by id in a row's root view.
 * iv_zk is looked up as a TextView. unbind nulls all six fields and may run only once.
 */
package com.dradefen.mature.cougar.ui.ada;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;

public class VipPriceAda$ViewHolder_ViewBinding implements Unbinder {
  private VipPriceAda.ViewHolder target;

  public VipPriceAda$ViewHolder_ViewBinding(VipPriceAda.ViewHolder target, View source) {
    this.target = target;

    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.iv_zk = Utils.findRequiredViewAsType(source, R.id.iv_zk, "field 'iv_zk'", TextView.class);
    target.iv_selectView = Utils.findRequiredViewAsType(source, R.id.iv_selectView, "field 'iv_selectView'", ImageView.class);
  }

  @Override
  public void unbind() {
    VipPriceAda.ViewHolder target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_bg = null;
    target.tv_time = null;
    target.tv_type = null;
    target.tv_price = null;
    target.iv_zk = null;
    target.iv_selectView = null;
  }
}
