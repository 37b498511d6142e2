/*
 * Looks up a Fragment2's views in the inflated layout by id and stores them in its fields. Clicks
 * on the check box and on iv_1 go to Fragment2.onClick. The constructor does all the binding at
 * once. unbind reverses it by clearing every field and detaching both click listeners, and it may
 * run only once per binding.
 */
package com.dradefen.mature.cougar.ui.frag;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.views.VerticalSwipeRefreshLayout;

public class Fragment2_ViewBinding implements Unbinder {
  private Fragment2 target;

  /**
   * Kept so unbind can detach the listener from the same view the constructor attached it to;
   * ivClickView below plays the same role for iv_1.
   */
  private View checkBoxClickView;

  private View ivClickView;

  public Fragment2_ViewBinding(Fragment2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.checkBox, "field 'checkBox' and method 'onClick'");
    target.checkBox = Utils.castView(view, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    checkBoxClickView = view;
    // Both listeners call the same target.onClick, so Fragment2 must tell the two views apart by
    // their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_1, "field 'iv_1' and method 'onClick'");
    target.iv_1 = Utils.castView(view, R.id.iv_1, "field 'iv_1'", ImageView.class);
    ivClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rgHome = Utils.findRequiredViewAsType(source, R.id.rg_home, "field 'rgHome'", RadioGroup.class);
    target.rb_1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb_1'", RadioButton.class);
    target.rb_2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb_2'", RadioButton.class);
    target.iv_showImg = Utils.findRequiredViewAsType(source, R.id.iv_showImg, "field 'iv_showImg'", ImageView.class);
    target.tv_nullData = Utils.findRequiredViewAsType(source, R.id.tv_nullData, "field 'tv_nullData'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the field be nulled first, so a second unbind call finds null and throws
    // instead of clearing twice.
    Fragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.iv_1 = null;
    target.rgHome = null;
    target.rb_1 = null;
    target.rb_2 = null;
    target.iv_showImg = null;
    target.tv_nullData = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    // Detaching the listeners drops their reference to target, so the old fragment is no longer
    // reachable through these views.
    checkBoxClickView.setOnClickListener(null);
    checkBoxClickView = null;
    ivClickView.setOnClickListener(null);
    ivClickView = null;
  }
}
