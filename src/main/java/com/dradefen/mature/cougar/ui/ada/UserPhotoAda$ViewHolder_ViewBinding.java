/*
 * Binds the photo and delete icon of a UserPhotoAda.ViewHolder to its fields by ID, and clears
 * them on unbind. Both are looked up as ImageView and must be present in the row layout; a second
 * unbind() fails because target is already null.
 */
package com.dradefen.mature.cougar.ui.ada;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;

public class UserPhotoAda$ViewHolder_ViewBinding implements Unbinder {


    private UserPhotoAda.ViewHolder target;

    public UserPhotoAda$ViewHolder_ViewBinding(UserPhotoAda.ViewHolder target, View source) {

        this.target = target;

        target.riv_userPhoto = Utils.findRequiredViewAsType(source, R.id.riv_userPhoto, "field 'riv_userPhoto'", ImageView.class);
        target.iv_userDel = Utils.findRequiredViewAsType(source, R.id.iv_userDel, "field 'iv_userDel'", ImageView.class);
    }

    @Override
    public void unbind() {
        UserPhotoAda.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.riv_userPhoto = null;
        target.iv_userDel = null;
    }
}
