/*
 * Connects UserLikeAct's annotated fields to the views in a root view and routes taps on the back
 * and upgrade buttons to its onClick. The constructor finds each id, casts it and assigns it to
 * the activity field, keeping the two clickable views so their listeners can be removed. unbind
 * nulls the fields and detaches the listeners, and it works only once.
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

public class UserLikeAct_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as cleared.
   */
  private UserLikeAct target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View ivBackView;

  private View tvUpgradeBtnView;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole activity
   * layout.
   */
  public UserLikeAct_ViewBinding(UserLikeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserLikeAct_ViewBinding(final UserLikeAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming this field and method, if the layout
    // has no such id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps before forwarding the view to onClick, which
    // tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rgHome = Utils.findRequiredViewAsType(source, R.id.rg_home, "field 'rgHome'", RadioGroup.class);
    target.rb_1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb_1'", RadioButton.class);
    target.rb_2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb_2'", RadioButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.tv_nullData = Utils.findRequiredViewAsType(source, R.id.tv_nullData, "field 'tv_nullData'", TextView.class);
    target.ll_isMeView = Utils.findRequiredViewAsType(source, R.id.ll_isMeView, "field 'll_isMeView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_upgradeBtn, "field 'tv_upgradeBtn' and method 'onClick'");
    target.tv_upgradeBtn = Utils.castView(view, R.id.tv_upgradeBtn, "field 'tv_upgradeBtn'", TextView.class);
    tvUpgradeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UserLikeAct target = this.target;
    // A second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.rgHome = null;
    target.rb_1 = null;
    target.rb_2 = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tv_nullData = null;
    target.ll_isMeView = null;
    target.tv_upgradeBtn = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvUpgradeBtnView.setOnClickListener(null);
    tvUpgradeBtnView = null;
  }
}
