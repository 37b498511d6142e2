/*
 * Wires the single photo field of a ZonePhotoAda.ViewHolder to a view found by id, and unbind
 * clears it once.
 */
package com.dradefen.mature.cougar.ui.ada;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.views.RoundImageView;

public class ZonePhotoAda$ViewHolder_ViewBinding implements Unbinder {
  private ZonePhotoAda.ViewHolder target;

  public ZonePhotoAda$ViewHolder_ViewBinding(ZonePhotoAda.ViewHolder target, View source) {
    this.target = target;

    target.riv_zonePhoto = Utils.findRequiredViewAsType(source, R.id.riv_zonePhoto, "field 'riv_zonePhoto'", RoundImageView.class);
  }

  @Override
  public void unbind() {
    ZonePhotoAda.ViewHolder target = this.target;
    // A repeated unbind finds a null target and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.riv_zonePhoto = null;
  }
}
