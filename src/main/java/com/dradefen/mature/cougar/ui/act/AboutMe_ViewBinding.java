/*
 * Connects an AboutMe instance to its layout. It finds the four annotated views under the given
 * root, stores them in the activity's fields, and sends clicks on the back and submit views to
 * AboutMe.onClick through debouncing listeners. unbind reverses this once by clearing the fields
 * and detaching the listeners; a second call throws IllegalStateException.
 */
package com.dradefen.mature.cougar.ui.act;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;

public class AboutMe_ViewBinding implements Unbinder {
  private AboutMe target;

  private View ivBackView;
  private View tvBtnView;

  public AboutMe_ViewBinding(AboutMe target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AboutMe_ViewBinding(final AboutMe target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout; the description string names
    // the field and method in that failure.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // Kept so unbind can still detach the listener after the activity field is cleared.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_txt = Utils.findRequiredViewAsType(source, R.id.et_txt, "field 'et_txt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'onClick'");
    target.tv_btn = Utils.castView(view, R.id.tv_btn, "field 'tv_btn'", TextView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutMe target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views makes any repeated call hit the check above.
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.et_txt = null;
    target.tv_btn = null;

    // Removing the listeners stops late clicks from calling onClick on an unbound activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
  }
}
