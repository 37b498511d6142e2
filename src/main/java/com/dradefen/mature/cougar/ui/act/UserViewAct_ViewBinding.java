/*
 * Connects UserViewAct's annotated fields to views in its layout. The constructor looks up each
 * required view in the source (the window decor view by default), checks its type and assigns it
 * to the activity. Four clickable views get debounced listeners that all route to the activity's
 * onClick. unbind reverses this by nulling the fields and detaching the listeners, and it can run
 * only once.
 */
package com.dradefen.mature.cougar.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.views.VerticalSwipeRefreshLayout;

public class UserViewAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private UserViewAct target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View ivBackView;

  private View tvProfileBtnView;

  private View tvSpaceBtnView;

  private View tvUpgradeBtnView;

  public UserViewAct_ViewBinding(UserViewAct target) {
    // Without an explicit source, views are looked up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserViewAct_ViewBinding(final UserViewAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the source, and castView then checks that
    // the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // A debounced listener that forwards the click to the activity's single onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and type-checked in one step.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rgHome = Utils.findRequiredViewAsType(source, R.id.rg_home, "field 'rgHome'", RadioGroup.class);
    target.rb_1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb_1'", RadioButton.class);
    target.rb_2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb_2'", RadioButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.tv_nullData = Utils.findRequiredViewAsType(source, R.id.tv_nullData, "field 'tv_nullData'", TextView.class);
    target.ll_isMeView = Utils.findRequiredViewAsType(source, R.id.ll_isMeView, "field 'll_isMeView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_profileBtn, "field 'tv_profileBtn' and method 'onClick'");
    target.tv_profileBtn = Utils.castView(view, R.id.tv_profileBtn, "field 'tv_profileBtn'", LinearLayout.class);
    tvProfileBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_spaceBtn, "field 'tv_spaceBtn' and method 'onClick'");
    target.tv_spaceBtn = Utils.castView(view, R.id.tv_spaceBtn, "field 'tv_spaceBtn'", LinearLayout.class);
    tvSpaceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upgradeBtn, "field 'tv_upgradeBtn' and method 'onClick'");
    target.tv_upgradeBtn = Utils.castView(view, R.id.tv_upgradeBtn, "field 'tv_upgradeBtn'", TextView.class);
    tvUpgradeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserViewAct target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields releases the views; after this the activity sees null in each
    // of them.
    target.iv_back = null;
    target.tv_title = null;
    target.rgHome = null;
    target.rb_1 = null;
    target.rb_2 = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tv_nullData = null;
    target.ll_isMeView = null;
    target.tv_profileBtn = null;
    target.tv_spaceBtn = null;
    target.tv_upgradeBtn = null;

    // Detaching the listeners drops the views' references back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvProfileBtnView.setOnClickListener(null);
    tvProfileBtnView = null;
    tvSpaceBtnView.setOnClickListener(null);
    tvSpaceBtnView = null;
    tvUpgradeBtnView.setOnClickListener(null);
    tvUpgradeBtnView = null;
  }
}
