/*
 * Links a CitySelectDialog row holder to its row view: the constructor finds the required rb_2
 * TextView inside the source view and stores it on the holder, and unbind clears that field once
 * and throws if called a second time.
 */
package com.dradefen.mature.cougar.dialog.location;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;

public class CitySelectDialog$SelectAda$ViewHolder_ViewBinding implements Unbinder {
  private CitySelectDialog.SelectAda.ViewHolder target;

  public CitySelectDialog$SelectAda$ViewHolder_ViewBinding(CitySelectDialog.SelectAda.ViewHolder target,
      View source) {
    this.target = target;

    target.rb_2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb_2'", TextView.class);
  }

  @Override
  public void unbind() {
    CitySelectDialog.SelectAda.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_2 = null;
  }
}
