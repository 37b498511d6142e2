/*
 * Binds and releases the rb_2 TextView of the row holder used by RadioButtonSelectDialog's list,
 * following ButterKnife's Unbinder contract.
 */
package com.dradefen.mature.cougar.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;

public class RadioButtonSelectDialog$SelectAda$ViewHolder_ViewBinding implements Unbinder {
  private RadioButtonSelectDialog.SelectAda.ViewHolder target;

  public RadioButtonSelectDialog$SelectAda$ViewHolder_ViewBinding(
      RadioButtonSelectDialog.SelectAda.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used in ButterKnife's error message if the view is missing from the
    // row.
    target.rb_2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb_2'", TextView.class);
  }

  @Override
  public void unbind() {
    RadioButtonSelectDialog.SelectAda.ViewHolder target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_2 = null;
  }
}
