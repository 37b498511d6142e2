/*
 * Fills the thirteen view fields of a UserLikeAda.RecyclerViewHolder from one inflated row, and
 * clears them again on unbind. The constructor finds each field by ID in source and checks its
 * type, so a layout that lacks any of these IDs fails when the holder is created, not when it is
 * bound. unbind() drops its own reference to the target first and then nulls every field, so the
 * holder no longer reaches the views through them.
 */
package com.dradefen.mature.cougar.ui.ada;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.views.RoundImageView;

public class UserLikeAda$RecyclerViewHolder_ViewBinding implements Unbinder {


    private UserLikeAda.RecyclerViewHolder target;

    public UserLikeAda$RecyclerViewHolder_ViewBinding(UserLikeAda.RecyclerViewHolder target, View source) {

        this.target = target;

        // The left and right containers are bound first; UserLikeAda shows only one of them per
        // row, chosen by whether the position is even or odd.
        target.ll_leftView = Utils.findRequiredViewAsType(source, R.id.ll_leftView, "field 'll_leftView'", LinearLayout.class);
        target.ll_rightView = Utils.findRequiredViewAsType(source, R.id.ll_rightView, "field 'll_rightView'", LinearLayout.class);
        target.iv_btnlOne = Utils.findRequiredViewAsType(source, R.id.iv_btnlOne, "field 'iv_btnlOne'", ImageView.class);
        target.iv_btnlTwo = Utils.findRequiredViewAsType(source, R.id.iv_btnlTwo, "field 'iv_btnlTwo'", ImageView.class);
        target.iv_btnrOne = Utils.findRequiredViewAsType(source, R.id.iv_btnrOne, "field 'iv_btnrOne'", ImageView.class);
        target.iv_btnrTwo = Utils.findRequiredViewAsType(source, R.id.iv_btnrTwo, "field 'iv_btnrTwo'", ImageView.class);
        target.tv_unlockBtnl = Utils.findRequiredViewAsType(source, R.id.tv_unlockBtnl, "field 'tv_unlockBtnl'", TextView.class);
        target.tv_unlockBtnr = Utils.findRequiredViewAsType(source, R.id.tv_unlockBtnr, "field 'tv_unlockBtnr'", TextView.class);
        target.riv_head = Utils.findRequiredViewAsType(source, R.id.riv_head, "field 'riv_head'", RoundImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
        target.tv_headType = Utils.findRequiredViewAsType(source, R.id.tv_headType, "field 'tv_headType'", TextView.class);
        // tv_sex is looked up as an ImageView, which matches its declared type in the holder; a
        // TextView at that ID would fail the type check.
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", ImageView.class);
    }

    @Override
    public void unbind() {
        UserLikeAda.RecyclerViewHolder target = this.target;
        // Once bindings have been cleared, target is null, so a repeated unbind() stops here with
        // an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_leftView = null;
        target.ll_rightView = null;
        target.iv_btnlOne = null;
        target.iv_btnlTwo = null;
        target.iv_btnrOne = null;
        target.iv_btnrTwo = null;
        target.tv_unlockBtnl = null;
        target.tv_unlockBtnr = null;
        target.riv_head = null;
        target.tv_name = null;
        target.tv_age = null;
        target.tv_headType = null;
        target.tv_sex = null;
    }
}
