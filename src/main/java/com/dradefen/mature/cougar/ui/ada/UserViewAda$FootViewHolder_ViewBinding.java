/*
 * Fills the footer holder's progress bar, loading text and end row from its item view when
 * ButterKnife binds it, and clears them on unbind; each binding can be unbound successfully only
 * once.
 */
package com.dradefen.mature.cougar.ui.ada;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;

public class UserViewAda$FootViewHolder_ViewBinding implements Unbinder {
  private UserViewAda.FootViewHolder target;

  public UserViewAda$FootViewHolder_ViewBinding(UserViewAda.FootViewHolder target, View source) {
    this.target = target;

    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.llEnd = Utils.findRequiredViewAsType(source, R.id.ll_end, "field 'llEnd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserViewAda.FootViewHolder target = this.target;
    // A second unbind finds target already null and throws here, so the fields are never cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoading = null;
    target.tvLoading = null;
    target.llEnd = null;
  }
}
