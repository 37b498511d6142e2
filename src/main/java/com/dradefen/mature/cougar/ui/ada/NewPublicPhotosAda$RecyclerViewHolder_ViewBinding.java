/*
 * Connects the card layout of one profile row to the fields of
 * NewPublicPhotosAda.RecyclerViewHolder, and later disconnects them. The constructor runs once per
 * holder. It looks up each view id inside the inflated row and writes the typed view into the
 * matching field, so the adapter's bind code can use the views directly. unbind reverses this: it
 * forgets the holder first, then sets each field it filled back to null, and it can succeed only
 * once per binding.
 */
package com.dradefen.mature.cougar.ui.ada;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.views.RoundImageView;

public class NewPublicPhotosAda$RecyclerViewHolder_ViewBinding implements Unbinder {
  private NewPublicPhotosAda.RecyclerViewHolder target;

  @UiThread
  public NewPublicPhotosAda$RecyclerViewHolder_ViewBinding(NewPublicPhotosAda.RecyclerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field in the quoted text when the id is absent
    // from the row layout or the view is not of the requested class. A layout change that drops or
    // retypes a view therefore fails here, when the holder is created, rather than as a null later
    // in onBindViewHolder.
    target.ll_subBtn = Utils.findRequiredViewAsType(source, R.id.ll_subBtn, "field 'll_subBtn'", LinearLayout.class);
    target.riv_img = Utils.findRequiredViewAsType(source, R.id.riv_img, "field 'riv_img'", RoundImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_sex is requested as an ImageView to match its field type, and the adapter sets an image
    // resource on it rather than text.
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", ImageView.class);
    target.tv_moreBtn = Utils.findRequiredViewAsType(source, R.id.tv_moreBtn, "field 'tv_moreBtn'", ImageView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_privateImgNum = Utils.findRequiredViewAsType(source, R.id.tv_privateImgNum, "field 'tv_privateImgNum'", TextView.class);
    target.riv_privateImg = Utils.findRequiredViewAsType(source, R.id.riv_privateImg, "field 'riv_privateImg'", RoundImageView.class);
    target.tv_publicphotoImgNum = Utils.findRequiredViewAsType(source, R.id.tv_publicphotoImgNum, "field 'tv_publicphotoImgNum'", TextView.class);
    target.riv_publicphotoImg = Utils.findRequiredViewAsType(source, R.id.riv_publicphotoImg, "field 'riv_publicphotoImg'", RoundImageView.class);
    target.ll_detailsView = Utils.findRequiredViewAsType(source, R.id.ll_detailsView, "field 'll_detailsView'", LinearLayout.class);
    target.tv_details = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tv_details'", TextView.class);
    target.tv_txt1 = Utils.findRequiredViewAsType(source, R.id.tv_txt1, "field 'tv_txt1'", TextView.class);
    target.tv_txt2 = Utils.findRequiredViewAsType(source, R.id.tv_txt2, "field 'tv_txt2'", TextView.class);
    target.tv_txt3 = Utils.findRequiredViewAsType(source, R.id.tv_txt3, "field 'tv_txt3'", TextView.class);
    target.tv_txt4 = Utils.findRequiredViewAsType(source, R.id.tv_txt4, "field 'tv_txt4'", TextView.class);
    target.tv_txt5 = Utils.findRequiredViewAsType(source, R.id.tv_txt5, "field 'tv_txt5'", TextView.class);
    target.ll_interestView = Utils.findRequiredViewAsType(source, R.id.ll_interestView, "field 'll_interestView'", LinearLayout.class);
    target.tv_interest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'tv_interest'", TextView.class);
    target.ll_lifeView = Utils.findRequiredViewAsType(source, R.id.ll_lifeView, "field 'll_lifeView'", LinearLayout.class);
    target.tv_life = Utils.findRequiredViewAsType(source, R.id.tv_life, "field 'tv_life'", TextView.class);
    // The two photo containers are fetched as FrameLayout, the type the holder fields declare, and
    // the adapter only toggles their visibility.
    target.ll_privateView = Utils.findRequiredViewAsType(source, R.id.ll_privateView, "field 'll_privateView'", FrameLayout.class);
    target.ll_publicphotoView = Utils.findRequiredViewAsType(source, R.id.ll_publicphotoView, "field 'll_publicphotoView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field before clearing means that a second unbind sees
    // null and throws, instead of touching a holder that is already released.
    NewPublicPhotosAda.RecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here, so the holder keeps no reference to the
    // row views; a field added to one list must also be added to the other.
    target.ll_subBtn = null;
    target.riv_img = null;
    target.tv_title = null;
    target.tv_sex = null;
    target.tv_moreBtn = null;
    target.tv_age = null;
    target.tv_location = null;
    target.tv_type = null;
    target.tv_privateImgNum = null;
    target.riv_privateImg = null;
    target.tv_publicphotoImgNum = null;
    target.riv_publicphotoImg = null;
    target.ll_detailsView = null;
    target.tv_details = null;
    target.tv_txt1 = null;
    target.tv_txt2 = null;
    target.tv_txt3 = null;
    target.tv_txt4 = null;
    target.tv_txt5 = null;
    target.ll_interestView = null;
    target.tv_interest = null;
    target.ll_lifeView = null;
    target.tv_life = null;
    target.ll_privateView = null;
    target.ll_publicphotoView = null;
  }
}
