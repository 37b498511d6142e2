/*
 * Binds LikedSercetAct's views from a root view with Butter Knife and routes back-button clicks to
 * the activity's onClick. unbind reverses every assignment.
 */
package com.dradefen.mature.cougar.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.views.VerticalSwipeRefreshLayout;

public class LikedSercetAct_ViewBinding implements Unbinder {
    private LikedSercetAct target;

    /**
     * Kept so unbind can remove the click listener from the back button after the activity's field
     * is nulled.
     */
    private View view7f080123;

    @UiThread
    public LikedSercetAct_ViewBinding(LikedSercetAct target) {
        // Uses the window's decor view as the search root, so ids are looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LikedSercetAct_ViewBinding(final LikedSercetAct target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is absent, so every bound
        // view must exist in the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view7f080123 = view;
        // Butter Knife's debouncing listener drops clicks that arrive in quick succession before
        // delegating to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
        target.tv_nullData = Utils.findRequiredViewAsType(source, R.id.tv_nullData, "field 'tv_nullData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LikedSercetAct target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_title = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.tv_nullData = null;

        view7f080123.setOnClickListener(null);
        view7f080123 = null;
    }
}
