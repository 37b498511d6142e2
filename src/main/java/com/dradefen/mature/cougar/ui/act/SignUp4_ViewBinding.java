/*
 * Connects SignUp4's three clickable views to its fields and routes their clicks to
 * SignUp4.onClick. The constructor looks up each view by id and casts it into the matching field.
 * It also keeps each view so unbind can remove its listener later. DebouncingOnClickListener wraps
 * every click, so rapid repeated taps are filtered before they reach onClick.
 */
package com.dradefen.mature.cougar.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.views.RoundImageView;

public class SignUp4_ViewBinding implements Unbinder {
  private SignUp4 target;

  private View view2131231422;

  private View view2131231471;

  private View view2131231255;

  public SignUp4_ViewBinding(SignUp4 target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SignUp4_ViewBinding(final SignUp4 target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and the method when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_backBtn, "field 'tv_backBtn' and method 'onClick'");
    target.tv_backBtn = Utils.castView(view, R.id.tv_backBtn, "field 'tv_backBtn'", ImageView.class);
    view2131231422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nextBtn, "field 'tv_nextBtn' and method 'onClick'");
    target.tv_nextBtn = Utils.castView(view, R.id.tv_nextBtn, "field 'tv_nextBtn'", TextView.class);
    view2131231471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_head, "field 'riv_head' and method 'onClick'");
    target.riv_head = Utils.castView(view, R.id.riv_head, "field 'riv_head'", RoundImageView.class);
    view2131231255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignUp4 target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_backBtn = null;
    target.tv_nextBtn = null;
    target.riv_head = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    view2131231422.setOnClickListener(null);
    view2131231422 = null;
    view2131231471.setOnClickListener(null);
    view2131231471 = null;
    view2131231255.setOnClickListener(null);
    view2131231255 = null;
  }
}
