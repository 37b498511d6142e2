/*
 * Binds and releases the rb_2 text view of a select-list row. The constructor looks it up in the
 * row view and fails if the id is missing or is not a TextView. unbind clears the reference and
 * throws if it is called a second time.
 */
package com.dradefen.mature.cougar.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;

public class CheckBoxSelectDialog$SelectAda$ViewHolder_ViewBinding implements Unbinder {
  private CheckBoxSelectDialog.SelectAda.ViewHolder target;

  public CheckBoxSelectDialog$SelectAda$ViewHolder_ViewBinding(
      CheckBoxSelectDialog.SelectAda.ViewHolder target, View source) {
    this.target = target;

    target.rb_2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb_2'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckBoxSelectDialog.SelectAda.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_2 = null;
  }
}
