/*
 * Wires the three view fields of a ViewLikeAda.ViewHolder to views found by id in a row's root
 * view, and clears them again on unbind. The constructor fills the fields, and unbind may be
 * called only once.
 */
package com.dradefen.mature.cougar.ui.ada;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.views.RoundImageView;

public class ViewLikeAda$ViewHolder_ViewBinding implements Unbinder {
  private ViewLikeAda.ViewHolder target;

  public ViewLikeAda$ViewHolder_ViewBinding(ViewLikeAda.ViewHolder target, View source) {
    this.target = target;

    target.riv_img = Utils.findRequiredViewAsType(source, R.id.riv_img, "field 'riv_img'", RoundImageView.class);
    target.tv_headType = Utils.findRequiredViewAsType(source, R.id.tv_headType, "field 'tv_headType'", TextView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
  }

  @Override
  public void unbind() {
    ViewLikeAda.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.riv_img = null;
    target.tv_headType = null;
    target.iv_more = null;
  }
}
