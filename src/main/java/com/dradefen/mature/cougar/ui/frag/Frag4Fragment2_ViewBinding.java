/*
 * Binds the chat fragment's swipe-menu list, refresh layout and empty-data text into its fields by
 * id, each cast to the field's type, and nulls them again on unbind. Holding the target lets
 * unbind reach those fields after binding.
 */
package com.dradefen.mature.cougar.ui.frag;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.views.VerticalSwipeRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class Frag4Fragment2_ViewBinding implements Unbinder {
  private Frag4Fragment2 target;

  public Frag4Fragment2_ViewBinding(Frag4Fragment2 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.tv_nullData = Utils.findRequiredViewAsType(source, R.id.tv_nullData, "field 'tv_nullData'", TextView.class);
  }

  @Override
  public void unbind() {
    Frag4Fragment2 target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tv_nullData = null;
  }
}
