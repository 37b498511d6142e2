/*
 * Connects VerificationAct's annotated fields to the views in its layout and sends clicks on the
 * back and verify views to the activity's onClick. The constructor looks up each required view by
 * id and casts it to the field's type, failing at once if a view is missing or has another type.
 * unbind reverses this: it nulls the fields and removes the two click listeners. It may be called
 * only once.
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

public class VerificationAct_ViewBinding implements Unbinder {
  private VerificationAct target;

  private View ivBackView;

  private View tvVerBtnView;

  public VerificationAct_ViewBinding(VerificationAct target) {
    // Uses the window's decor view as the root for the search, so every id is looked up across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public VerificationAct_ViewBinding(final VerificationAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a second click that comes right after the first, so a quick
    // double tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verBtn, "field 'tv_verBtn' and method 'onClick'");
    target.tv_verBtn = Utils.castView(view, R.id.tv_verBtn, "field 'tv_verBtn'", TextView.class);
    tvVerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.riv_1 = Utils.findRequiredViewAsType(source, R.id.riv_1, "field 'riv_1'", RoundImageView.class);
    target.riv_2 = Utils.findRequiredViewAsType(source, R.id.riv_2, "field 'riv_2'", RoundImageView.class);
    target.riv_3 = Utils.findRequiredViewAsType(source, R.id.riv_3, "field 'riv_3'", RoundImageView.class);
    target.riv_4 = Utils.findRequiredViewAsType(source, R.id.riv_4, "field 'riv_4'", RoundImageView.class);
  }

  @Override
  public void unbind() {
    VerificationAct target = this.target;
    // A second unbind call throws instead of quietly doing nothing, because target was nulled the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_verBtn = null;
    target.riv_1 = null;
    target.riv_2 = null;
    target.riv_3 = null;
    target.riv_4 = null;

    // The click listeners are removed as well so the views no longer hold a reference back to the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvVerBtnView.setOnClickListener(null);
    tvVerBtnView = null;
  }
}
