/*
 * Fills the three footer views of NewPublicPhotosAda.FootViewHolder from an inflated footer
 * layout, and clears them again later. The constructor looks up each id in the source view and
 * stores the cast result in the holder. unbind then drops the holder and nulls those fields.
 */
package com.dradefen.mature.cougar.ui.ada;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;

public class NewPublicPhotosAda$FootViewHolder_ViewBinding implements Unbinder {
  private NewPublicPhotosAda.FootViewHolder target;

  @UiThread
  public NewPublicPhotosAda$FootViewHolder_ViewBinding(NewPublicPhotosAda.FootViewHolder target,
      View source) {
    this.target = target;

    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.llEnd = Utils.findRequiredViewAsType(source, R.id.ll_end, "field 'llEnd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPublicPhotosAda.FootViewHolder target = this.target;
    // A second unbind call finds the target already null and fails, so the fields are never
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoading = null;
    target.tvLoading = null;
    target.llEnd = null;
  }
}
