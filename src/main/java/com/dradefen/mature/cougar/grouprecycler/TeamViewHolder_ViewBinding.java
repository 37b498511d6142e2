/*
 * Assigns and later clears the view fields of a TeamViewHolder. The constructor looks up each id
 * inside source, casts the view to the field's type and stores it on the target. unbind reverses
 * this: it drops its own target reference first, then nulls the same fields so the holder no
 * longer points at those views.
 */
package com.dradefen.mature.cougar.grouprecycler;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.views.RoundImageView;

public class TeamViewHolder_ViewBinding implements Unbinder {
    private TeamViewHolder target;

    public TeamViewHolder_ViewBinding(TeamViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from source or the view has another
        // type, and the quoted text names the field in that error.
        target.ll_subBtn = Utils.findRequiredViewAsType(source, R.id.ll_subBtn, "field 'll_subBtn'", LinearLayout.class);
        target.ic_img = Utils.findRequiredViewAsType(source, R.id.ic_img, "field 'ic_img'", RoundImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_headType22 = Utils.findRequiredViewAsType(source, R.id.tv_headType22, "field 'tv_headType22'", TextView.class);
    }

    @Override
    public void unbind() {
        TeamViewHolder target = this.target;
        // A second unbind finds target already null and throws, because the first call cleared it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_subBtn = null;
        target.ic_img = null;
        target.tv_name = null;
        target.tv_content = null;
        target.time = null;
        target.recyclerView = null;
        target.tv_headType22 = null;
    }
}
