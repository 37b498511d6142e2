/*
 * Wires the background layout and the two text fields of a ViewLikeVipPriceAda.ViewHolder to views
 * found by id in a row's root view. unbind clears them again and may run only once.
 */
package com.dradefen.mature.cougar.ui.ada;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;

public class ViewLikeVipPriceAda$ViewHolder_ViewBinding implements Unbinder {
  private ViewLikeVipPriceAda.ViewHolder target;

  public ViewLikeVipPriceAda$ViewHolder_ViewBinding(ViewLikeVipPriceAda.ViewHolder target,
      View source) {
    this.target = target;

    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewLikeVipPriceAda.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_bg = null;
    target.tv_time = null;
    target.tv_price = null;
  }
}
