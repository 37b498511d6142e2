/*
 * Looks up each view field of a chat-row holder by resource id in the inflated row, and later
 * clears those fields. The constructor runs once per holder and fills eighteen fields.
 * Utils.findRequiredViewAsType throws if an id is missing or the view has a different type, and
 * the quoted field name appears in that error. unbind may run only once after construction. It
 * nulls the stored holder first, so a second call throws IllegalStateException, and then nulls
 * every field so the holder no longer keeps the row's views.
 */
package com.dradefen.mature.cougar.ui.ada;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.views.RoundImageView;

public class SendMessageAda$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null after unbind, and that null also serves as the "already
   * cleared" flag.
   */
  private SendMessageAda.ViewHolder target;

  /**
   * Each lookup searches the view tree under source. The quoted string is used only to build the
   * error message when a lookup fails.
   */
  public SendMessageAda$ViewHolder_ViewBinding(SendMessageAda.ViewHolder target, View source) {
    this.target = target;

    target.tv_orTime = Utils.findRequiredViewAsType(source, R.id.tv_orTime, "field 'tv_orTime'", TextView.class);
    target.riv_leftHead = Utils.findRequiredViewAsType(source, R.id.riv_leftHead, "field 'riv_leftHead'", RoundImageView.class);
    target.tv_headType = Utils.findRequiredViewAsType(source, R.id.tv_headType, "field 'tv_headType'", TextView.class);
    target.ll_leftView = Utils.findRequiredViewAsType(source, R.id.ll_leftView, "field 'll_leftView'", LinearLayout.class);
    target.tv_leftTxt = Utils.findRequiredViewAsType(source, R.id.tv_leftTxt, "field 'tv_leftTxt'", TextView.class);
    target.riv_leftImg = Utils.findRequiredViewAsType(source, R.id.riv_leftImg, "field 'riv_leftImg'", RoundImageView.class);
    target.fl_leftHeadView = Utils.findRequiredViewAsType(source, R.id.fl_leftHeadView, "field 'fl_leftHeadView'", FrameLayout.class);
    target.ll_leftVioce = Utils.findRequiredViewAsType(source, R.id.ll_leftVioce, "field 'll_leftVioce'", LinearLayout.class);
    target.tv_leftVioceTime = Utils.findRequiredViewAsType(source, R.id.tv_leftVioceTime, "field 'tv_leftVioceTime'", TextView.class);
    target.iv_leftVioceImg = Utils.findRequiredViewAsType(source, R.id.iv_leftVioceImg, "field 'iv_leftVioceImg'", ImageView.class);
    target.riv_rightHead = Utils.findRequiredViewAsType(source, R.id.riv_rightHead, "field 'riv_rightHead'", RoundImageView.class);
    target.ll_rightView = Utils.findRequiredViewAsType(source, R.id.ll_rightView, "field 'll_rightView'", LinearLayout.class);
    target.tv_rightTxt = Utils.findRequiredViewAsType(source, R.id.tv_rightTxt, "field 'tv_rightTxt'", TextView.class);
    target.riv_rightImg = Utils.findRequiredViewAsType(source, R.id.riv_rightImg, "field 'riv_rightImg'", RoundImageView.class);
    target.fl_rightHeadView = Utils.findRequiredViewAsType(source, R.id.fl_rightHeadView, "field 'fl_rightHeadView'", FrameLayout.class);
    target.ll_rightVioce = Utils.findRequiredViewAsType(source, R.id.ll_rightVioce, "field 'll_rightVioce'", LinearLayout.class);
    target.tv_rightVioceTime = Utils.findRequiredViewAsType(source, R.id.tv_rightVioceTime, "field 'tv_rightVioceTime'", TextView.class);
    target.iv_rightVioceImg = Utils.findRequiredViewAsType(source, R.id.iv_rightVioceImg, "field 'iv_rightVioceImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the fields still be cleared after the stored reference is reset below.
    SendMessageAda.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list mirrors the constructor, so a view bound there must also be cleared here or the
    // holder keeps holding it.
    target.tv_orTime = null;
    target.riv_leftHead = null;
    target.tv_headType = null;
    target.ll_leftView = null;
    target.tv_leftTxt = null;
    target.riv_leftImg = null;
    target.fl_leftHeadView = null;
    target.ll_leftVioce = null;
    target.tv_leftVioceTime = null;
    target.iv_leftVioceImg = null;
    target.riv_rightHead = null;
    target.ll_rightView = null;
    target.tv_rightTxt = null;
    target.riv_rightImg = null;
    target.fl_rightHeadView = null;
    target.ll_rightVioce = null;
    target.tv_rightVioceTime = null;
    target.iv_rightVioceImg = null;
  }
}
