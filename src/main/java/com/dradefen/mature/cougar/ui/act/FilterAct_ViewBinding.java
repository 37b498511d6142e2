/*
 * Binds FilterAct's six views: each is looked up as required, cast to its field type, stored on
 * the activity and given a click listener that forwards to target.onClick. unbind undoes all of it
 * and may run only once.
 */
package com.dradefen.mature.cougar.ui.act;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;

public class FilterAct_ViewBinding implements Unbinder {
  private FilterAct target;
  /**
   * Plain View copies of the bound views, kept so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View tv_text1View;
  private View tv_text2View;
  private View tv_text3View;
  private View tv_text4View;
  private View tv_backBtnView;
  private View tv_verBtnView;

  public FilterAct_ViewBinding(FilterAct target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public FilterAct_ViewBinding(final FilterAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field and method when the id is absent from
    // source, rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_text1, "field 'tv_text1' and method 'onClick'");
    target.tv_text1 = Utils.castView(view, R.id.tv_text1, "field 'tv_text1'", TextView.class);
    tv_text1View = view;
    // The debouncing listener drops a click that arrives before the main thread has handled the
    // previous one, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text2, "field 'tv_text2' and method 'onClick'");
    target.tv_text2 = Utils.castView(view, R.id.tv_text2, "field 'tv_text2'", TextView.class);
    tv_text2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text3, "field 'tv_text3' and method 'onClick'");
    // This view is cast to CheckBox, so the layout's tv_text3 must be a CheckBox or the cast
    // fails.
    target.tv_text3 = Utils.castView(view, R.id.tv_text3, "field 'tv_text3'", CheckBox.class);
    tv_text3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text4, "field 'tv_text4' and method 'onClick'");
    target.tv_text4 = Utils.castView(view, R.id.tv_text4, "field 'tv_text4'", TextView.class);
    tv_text4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_backBtn, "field 'tv_backBtn' and method 'onClick'");
    target.tv_backBtn = Utils.castView(view, R.id.tv_backBtn, "field 'tv_backBtn'", ImageView.class);
    tv_backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verBtn, "field 'tv_verBtn' and method 'onClick'");
    target.tv_verBtn = Utils.castView(view, R.id.tv_verBtn, "field 'tv_verBtn'", TextView.class);
    tv_verBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FilterAct target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding views after unbinding.
    target.tv_text1 = null;
    target.tv_text2 = null;
    target.tv_text3 = null;
    target.tv_text4 = null;
    target.tv_backBtn = null;
    target.tv_verBtn = null;

    // Each listener captures target, so removing it keeps the views from calling back into the
    // activity.
    tv_text1View.setOnClickListener(null);
    tv_text1View = null;
    tv_text2View.setOnClickListener(null);
    tv_text2View = null;
    tv_text3View.setOnClickListener(null);
    tv_text3View = null;
    tv_text4View.setOnClickListener(null);
    tv_text4View = null;
    tv_backBtnView.setOnClickListener(null);
    tv_backBtnView = null;
    tv_verBtnView.setOnClickListener(null);
    tv_verBtnView = null;
  }
}
