/*
 * Binds ChagePassword1's four fields to views in the layout; the back arrow, submit button and
 * visibility toggle also get debounced click listeners that all forward to onClick. unbind clears
 * the fields, detaches the three listeners, and throws if called again.
 */
package com.dradefen.mature.cougar.ui.act;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;

public class ChagePassword1_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a second unbind then fails the null check.
   */
  private ChagePassword1 target;

  /**
   * Each clickable view is kept here so unbind can remove its listener.
   */
  private View iv_backView;
  private View tv_btn1View;
  private View iv_lookView;

  public ChagePassword1_ViewBinding(ChagePassword1 target) {
    // The decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ChagePassword1_ViewBinding(final ChagePassword1 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    iv_backView = view;
    // All three listeners call the same onClick, which tells the clicks apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text field is bound without a listener; its text is read directly in onClick.
    target.et_text = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn1, "field 'tv_btn1' and method 'onClick'");
    // castView requires the view with this id to be an ImageView, and throws otherwise.
    target.tv_btn1 = Utils.castView(view, R.id.tv_btn1, "field 'tv_btn1'", ImageView.class);
    tv_btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_look, "field 'iv_look' and method 'onClick'");
    target.iv_look = Utils.castView(view, R.id.iv_look, "field 'iv_look'", ImageView.class);
    iv_lookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChagePassword1 target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.et_text = null;
    target.tv_btn1 = null;
    target.iv_look = null;

    // Removing each listener drops the anonymous classes' references to the activity.
    iv_backView.setOnClickListener(null);
    iv_backView = null;
    tv_btn1View.setOnClickListener(null);
    tv_btn1View = null;
    iv_lookView.setOnClickListener(null);
    iv_lookView = null;
  }
}
