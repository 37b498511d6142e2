/*
 * Connects the three footer views of a UserLikeAda.FootViewHolder to its fields and releases them
 * later. The constructor looks up the progress bar, the loading text and the end layout in source
 * by ID, and fails if any of them is absent or has another type. unbind() nulls the fields and may
 * run only once.
 */
package com.dradefen.mature.cougar.ui.ada;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;

public class UserLikeAda$FootViewHolder_ViewBinding implements Unbinder {


    private UserLikeAda.FootViewHolder target;

    public UserLikeAda$FootViewHolder_ViewBinding(UserLikeAda.FootViewHolder target, View source) {

        this.target = target;

        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
        target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
        target.llEnd = Utils.findRequiredViewAsType(source, R.id.ll_end, "field 'llEnd'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        UserLikeAda.FootViewHolder target = this.target;
        // A second unbind() fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pbLoading = null;
        target.tvLoading = null;
        target.llEnd = null;
    }
}
