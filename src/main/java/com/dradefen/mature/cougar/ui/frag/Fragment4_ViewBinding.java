/*
 * Finds Fragment4's views in the inflated layout by id and stores them in its fields, casting each
 * to its field type. Clicks on tv_view go to Fragment4.onClick through a debouncing listener.
 * unbind clears every field and detaches that listener.
 */
package com.dradefen.mature.cougar.ui.frag;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;

public class Fragment4_ViewBinding implements Unbinder {
  private Fragment4 target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on.
   */
  private View tvViewClickView;

  public Fragment4_ViewBinding(Fragment4 target, View source) {
    this.target = target;

    View view;
    target.flHome = Utils.findRequiredViewAsType(source, R.id.fl_home, "field 'flHome'", FrameLayout.class);
    target.rg_home = Utils.findRequiredViewAsType(source, R.id.rg_home, "field 'rg_home'", RadioGroup.class);
    target.rb_1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb_1'", RadioButton.class);
    target.rb_2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb_2'", RadioButton.class);
    target.rb_3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb_3'", RadioButton.class);
    // findRequiredView throws if the id is missing, using the description string in the error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_view, "field 'tv_view' and method 'onClick'");
    target.tv_view = Utils.castView(view, R.id.tv_view, "field 'tv_view'", TextView.class);
    tvViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No cast is needed here because the field is declared as a plain View, so any view type at
    // that id fits.
    target.tv_num1 = Utils.findRequiredView(source, R.id.tv_num1, "field 'tv_num1'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Fragment4 target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flHome = null;
    target.rg_home = null;
    target.rb_1 = null;
    target.rb_2 = null;
    target.rb_3 = null;
    target.tv_view = null;
    target.tv_num1 = null;
    target.recyclerView = null;

    // Detaching the listener drops its reference to the old fragment.
    tvViewClickView.setOnClickListener(null);
    tvViewClickView = null;
  }
}
