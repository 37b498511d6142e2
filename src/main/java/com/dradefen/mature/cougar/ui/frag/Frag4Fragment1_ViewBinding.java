/*
 * Connects the fragment's three view fields to the views with matching ids in the given layout,
 * each looked up and cast to the field's type. unbind clears those fields again. The target
 * reference is kept only so unbind can null them.
 */
package com.dradefen.mature.cougar.ui.frag;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.views.VerticalSwipeRefreshLayout;

public class Frag4Fragment1_ViewBinding implements Unbinder {
  private Frag4Fragment1 target;

  public Frag4Fragment1_ViewBinding(Frag4Fragment1 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.tv_nullData = Utils.findRequiredViewAsType(source, R.id.tv_nullData, "field 'tv_nullData'", TextView.class);
  }

  @Override
  public void unbind() {
    Frag4Fragment1 target = this.target;
    // Clearing can happen only once: the first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tv_nullData = null;
  }
}
