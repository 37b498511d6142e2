/*
 * Links a CountrySelectDialog row holder to its row view: the constructor finds the required rb_2
 * TextView in the source view and sets it on the holder, and unbind nulls that field once and
 * throws if bindings were already cleared.
 */
package com.dradefen.mature.cougar.dialog.location;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;

public class CountrySelectDialog$SelectAda$ViewHolder_ViewBinding implements Unbinder {
  private CountrySelectDialog.SelectAda.ViewHolder target;

  public CountrySelectDialog$SelectAda$ViewHolder_ViewBinding(
      CountrySelectDialog.SelectAda.ViewHolder target, View source) {
    this.target = target;

    target.rb_2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb_2'", TextView.class);
  }

  @Override
  public void unbind() {
    CountrySelectDialog.SelectAda.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_2 = null;
  }
}
