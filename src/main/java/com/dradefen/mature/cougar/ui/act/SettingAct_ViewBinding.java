/*
 * Binds SettingAct's views. The constructor finds each annotated id in the source view, which
 * defaults to the window decor view, assigns it to the activity field with a type check, and gives
 * the eleven clickable views a DebouncingOnClickListener that forwards to SettingAct.onClick. The
 * clickable views are also kept here so unbind can remove their listeners; unbind clears the
 * activity's fields and may run only once.
 */
package com.dradefen.mature.cougar.ui.act;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.views.RoundImageView;

public class SettingAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings have already been
   * released.
   */
  private SettingAct target;

  /**
   * Each of these *View fields holds a clickable view only so unbind can remove its listener.
   */
  private View ivBackView;

  private View cb1View;

  private View cb2View;

  private View llBtn1View;

  private View llBtn3View;

  private View llBtn5View;

  private View llBtn6View;

  private View llBtn7View;

  private View llBtn8View;

  private View tvLoginoutBtnView;

  private View tvDelView;

  /**
   * Binds against getWindow().getDecorView(), so it must run after the content view is set or the
   * lookups fail.
   */
  public SettingAct_ViewBinding(SettingAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingAct_ViewBinding(final SettingAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method if the id is
    // missing, and castView throws if the view is not of the declared type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one is released, so a
    // burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ic_img = Utils.findRequiredViewAsType(source, R.id.ic_img, "field 'ic_img'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.cb1, "field 'cb1' and method 'onClick'");
    target.cb1 = Utils.castView(view, R.id.cb1, "field 'cb1'", CheckBox.class);
    cb1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb2, "field 'cb2' and method 'onClick'");
    target.cb2 = Utils.castView(view, R.id.cb2, "field 'cb2'", CheckBox.class);
    cb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn1, "field 'll_btn1' and method 'onClick'");
    target.ll_btn1 = Utils.castView(view, R.id.ll_btn1, "field 'll_btn1'", LinearLayout.class);
    llBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn3, "field 'll_btn3' and method 'onClick'");
    // ll_btn3 and ll_btn5 to ll_btn8 are cast to TextView, matching their field types in
    // SettingAct.
    target.ll_btn3 = Utils.castView(view, R.id.ll_btn3, "field 'll_btn3'", TextView.class);
    llBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn5, "field 'll_btn5' and method 'onClick'");
    target.ll_btn5 = Utils.castView(view, R.id.ll_btn5, "field 'll_btn5'", TextView.class);
    llBtn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn6, "field 'll_btn6' and method 'onClick'");
    target.ll_btn6 = Utils.castView(view, R.id.ll_btn6, "field 'll_btn6'", TextView.class);
    llBtn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn7, "field 'll_btn7' and method 'onClick'");
    target.ll_btn7 = Utils.castView(view, R.id.ll_btn7, "field 'll_btn7'", TextView.class);
    llBtn7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn8, "field 'll_btn8' and method 'onClick'");
    target.ll_btn8 = Utils.castView(view, R.id.ll_btn8, "field 'll_btn8'", TextView.class);
    llBtn8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_loginoutBtn, "field 'tv_loginoutBtn' and method 'onClick'");
    target.tv_loginoutBtn = Utils.castView(view, R.id.tv_loginoutBtn, "field 'tv_loginoutBtn'", TextView.class);
    tvLoginoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tv_del' and method 'onClick'");
    target.tv_del = Utils.castView(view, R.id.tv_del, "field 'tv_del'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingAct target = this.target;
    // A second unbind throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled, so any use of them in SettingAct after unbind sees
    // null.
    target.iv_back = null;
    target.tv_title = null;
    target.ic_img = null;
    target.cb1 = null;
    target.cb2 = null;
    target.ll_btn1 = null;
    target.ll_btn3 = null;
    target.ll_btn5 = null;
    target.ll_btn6 = null;
    target.ll_btn7 = null;
    target.ll_btn8 = null;
    target.tv_version = null;
    target.tv_loginoutBtn = null;
    target.tv_del = null;

    // Removing the listeners stops these views from forwarding clicks to the released activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    cb1View.setOnClickListener(null);
    cb1View = null;
    cb2View.setOnClickListener(null);
    cb2View = null;
    llBtn1View.setOnClickListener(null);
    llBtn1View = null;
    llBtn3View.setOnClickListener(null);
    llBtn3View = null;
    llBtn5View.setOnClickListener(null);
    llBtn5View = null;
    llBtn6View.setOnClickListener(null);
    llBtn6View = null;
    llBtn7View.setOnClickListener(null);
    llBtn7View = null;
    llBtn8View.setOnClickListener(null);
    llBtn8View = null;
    tvLoginoutBtnView.setOnClickListener(null);
    tvLoginoutBtnView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
  }
}
