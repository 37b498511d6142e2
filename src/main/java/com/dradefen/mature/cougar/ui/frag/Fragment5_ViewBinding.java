/*
 * Looks up the views of a profile-style layout by resource id, stores them in the fields of a
 * Fragment5, and sends clicks on seventeen of them to the fragment's single onClick method. The
 * constructor does all the binding in one pass over the supplied root view. It keeps the fragment
 * reference and each clickable view in its own fields so that unbind can undo the work. unbind
 * must run once, after the binding; it clears the fragment's view fields and detaches every click
 * listener this class attached.
 */
package com.dradefen.mature.cougar.ui.frag;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.views.CustomScrollView;
import com.dradefen.mature.cougar.views.VerticalSwipeRefreshLayout;

/**
 * Implements the ButterKnife Unbinder contract, so the object made at bind time is the handle the
 * fragment later uses to release its views.
 */
public class Fragment5_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call; unbind sets it to null and uses that
   * null as its marker for "already cleared".
   */
  private Fragment5 target;

  /**
   * Each of the seventeen View fields from here down holds a view that received a click listener,
   * kept only so unbind can call setOnClickListener(null) on it later.
   */
  private View ivBtn2View;

  private View tvMoreDetailsView;

  private View tvMyInterestView;

  private View tvTheLifeView;

  private View llNullPublicView;

  private View llNullPrivateView;

  private View llNullBurnAfterView;

  private View ivMoreBtnView;

  private View llViewBtnView;

  private View llLikeBtnView;

  private View ivAddSpaceBtnView;

  private View tvOpenVipBtnView;

  private View tvOpenVerificationBtnView;

  private View tvMoreBtnView;

  private View tvUploadImg1View;

  private View tvUploadImg2View;

  private View tvUploadImg3View;

  /**
   * Binds every field and listener in one pass, so the layout behind source must contain every id
   * used below with a compatible view type. If any id is missing or its view has the wrong class,
   * the library's lookup throws and the constructor fails partway through.
   */
  public Fragment5_ViewBinding(final Fragment5 target, View source) {
    this.target = target;

    // Reused holder for each clickable view: the view is fetched once, cast into the fragment
    // field, saved in this class's field, and then given its listener.
    View view;
    // The description string becomes part of the library's error message if R.id.iv_btn2 is not
    // found, which names both the field and the onClick method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_btn2, "field 'iv_btn2' and method 'onClick'");
    target.iv_btn2 = Utils.castView(view, R.id.iv_btn2, "field 'iv_btn2'", ImageView.class);
    ivBtn2View = view;
    // DebouncingOnClickListener ignores a click that arrives while it is still disabled after an
    // earlier one, so a rapid double tap reaches target.onClick only once. The anonymous class
    // captures target, so each view refers to the fragment until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the
    // typed cast in one call; no reference to them is kept here because unbind only needs to null
    // the fragment's field.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.customScrollView = Utils.findRequiredViewAsType(source, R.id.customScrollView, "field 'customScrollView'", CustomScrollView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_headType = Utils.findRequiredViewAsType(source, R.id.tv_headType, "field 'tv_headType'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The requested class here is ImageView, not TextView, so the layout element with id tv_sex
    // has to be an ImageView or the cast fails; tv_isvip and tv_moreBtn below follow the same
    // rule.
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", ImageView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_isvip = Utils.findRequiredViewAsType(source, R.id.tv_isvip, "field 'tv_isvip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_details, "field 'tv_more_details' and method 'onClick'");
    target.tv_more_details = Utils.castView(view, R.id.tv_more_details, "field 'tv_more_details'", TextView.class);
    tvMoreDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_interest, "field 'tv_my_interest' and method 'onClick'");
    target.tv_my_interest = Utils.castView(view, R.id.tv_my_interest, "field 'tv_my_interest'", TextView.class);
    tvMyInterestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_the_life, "field 'tv_the_life' and method 'onClick'");
    target.tv_the_life = Utils.castView(view, R.id.tv_the_life, "field 'tv_the_life'", TextView.class);
    tvTheLifeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Six RecyclerView fields are bound in this block together with the LinearLayout views whose
    // ids begin with ll_null. ll_nullView and ll_nullLike get no listener here, unlike
    // ll_nullPublic, ll_nullPrivate and ll_nullBurnAfter below.
    target.recyclerViewSpace = Utils.findRequiredViewAsType(source, R.id.recyclerViewSpace, "field 'recyclerViewSpace'", RecyclerView.class);
    target.recyclerViewViewed = Utils.findRequiredViewAsType(source, R.id.recyclerViewViewed, "field 'recyclerViewViewed'", RecyclerView.class);
    target.ll_nullView = Utils.findRequiredViewAsType(source, R.id.ll_nullView, "field 'll_nullView'", LinearLayout.class);
    target.recyclerViewLiked = Utils.findRequiredViewAsType(source, R.id.recyclerViewLiked, "field 'recyclerViewLiked'", RecyclerView.class);
    target.ll_nullLike = Utils.findRequiredViewAsType(source, R.id.ll_nullLike, "field 'll_nullLike'", LinearLayout.class);
    target.recyclerViewPublicPhoto = Utils.findRequiredViewAsType(source, R.id.recyclerViewPublicPhoto, "field 'recyclerViewPublicPhoto'", RecyclerView.class);
    target.recyclerViewPrivate = Utils.findRequiredViewAsType(source, R.id.recyclerViewPrivate, "field 'recyclerViewPrivate'", RecyclerView.class);
    target.recyclerViewBurnAfter = Utils.findRequiredViewAsType(source, R.id.recyclerViewBurnAfter, "field 'recyclerViewBurnAfter'", RecyclerView.class);
    // From here on, most bindings repeat the click pattern. Every handler calls the same
    // target.onClick(v), so the fragment has to tell the sources apart by the id of the view
    // passed in.
    view = Utils.findRequiredView(source, R.id.ll_nullPublic, "field 'll_nullPublic' and method 'onClick'");
    target.ll_nullPublic = Utils.castView(view, R.id.ll_nullPublic, "field 'll_nullPublic'", LinearLayout.class);
    llNullPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nullPrivate, "field 'll_nullPrivate' and method 'onClick'");
    target.ll_nullPrivate = Utils.castView(view, R.id.ll_nullPrivate, "field 'll_nullPrivate'", LinearLayout.class);
    llNullPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nullBurnAfter, "field 'll_nullBurnAfter' and method 'onClick'");
    target.ll_nullBurnAfter = Utils.castView(view, R.id.ll_nullBurnAfter, "field 'll_nullBurnAfter'", LinearLayout.class);
    llNullBurnAfterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_moreBtn, "field 'iv_moreBtn' and method 'onClick'");
    target.iv_moreBtn = Utils.castView(view, R.id.iv_moreBtn, "field 'iv_moreBtn'", ImageView.class);
    ivMoreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_viewBtn, "field 'll_viewBtn' and method 'onClick'");
    target.ll_viewBtn = Utils.castView(view, R.id.ll_viewBtn, "field 'll_viewBtn'", LinearLayout.class);
    llViewBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_likeBtn, "field 'll_likeBtn' and method 'onClick'");
    target.ll_likeBtn = Utils.castView(view, R.id.ll_likeBtn, "field 'll_likeBtn'", LinearLayout.class);
    llLikeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_addSpaceBtn, "field 'iv_addSpaceBtn' and method 'onClick'");
    target.iv_addSpaceBtn = Utils.castView(view, R.id.iv_addSpaceBtn, "field 'iv_addSpaceBtn'", ImageView.class);
    ivAddSpaceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // As with the other clickable views, the TextView cast happens before the listener is
    // attached, so a type mismatch throws before any listener is set on this view.
    view = Utils.findRequiredView(source, R.id.tv_openVipBtn, "field 'tv_openVipBtn' and method 'onClick'");
    target.tv_openVipBtn = Utils.castView(view, R.id.tv_openVipBtn, "field 'tv_openVipBtn'", TextView.class);
    tvOpenVipBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_openVerificationBtn, "field 'tv_openVerificationBtn' and method 'onClick'");
    target.tv_openVerificationBtn = Utils.castView(view, R.id.tv_openVerificationBtn, "field 'tv_openVerificationBtn'", TextView.class);
    tvOpenVerificationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_moreBtn, "field 'tv_moreBtn' and method 'onClick'");
    // The id begins with tv_, but the field is bound as an ImageView; a layout that puts a
    // TextView at R.id.tv_moreBtn fails at this cast.
    target.tv_moreBtn = Utils.castView(view, R.id.tv_moreBtn, "field 'tv_moreBtn'", ImageView.class);
    tvMoreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three upload views are bound separately but share onClick; their ids tv_uploadImg1 to
    // tv_uploadImg3 are what distinguish them inside the handler.
    view = Utils.findRequiredView(source, R.id.tv_uploadImg1, "field 'tv_uploadImg1' and method 'onClick'");
    target.tv_uploadImg1 = Utils.castView(view, R.id.tv_uploadImg1, "field 'tv_uploadImg1'", TextView.class);
    tvUploadImg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_uploadImg2, "field 'tv_uploadImg2' and method 'onClick'");
    target.tv_uploadImg2 = Utils.castView(view, R.id.tv_uploadImg2, "field 'tv_uploadImg2'", TextView.class);
    tvUploadImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_uploadImg3, "field 'tv_uploadImg3' and method 'onClick'");
    target.tv_uploadImg3 = Utils.castView(view, R.id.tv_uploadImg3, "field 'tv_uploadImg3'", TextView.class);
    tvUploadImg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases the fragment's views in three steps: it marks this binder cleared, nulls the
   * fragment's fields, and then detaches the listeners. A second call throws IllegalStateException
   * instead of doing nothing.
   */
  @Override
  public void unbind() {
    // Copied into a local so the fragment can still be reached after the field is set to null on
    // the next lines.
    Fragment5 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a repeated unbind call is rejected at the null check above
    // even if this one were to fail partway through.
    this.target = null;

    // All thirty-four fragment view fields are set to null, including the ones that never got a
    // listener, so the fragment stops holding views from a layout that is no longer used.
    target.iv_btn2 = null;
    target.swipeRefreshLayout = null;
    target.customScrollView = null;
    target.iv_head = null;
    target.tv_headType = null;
    target.tv_title = null;
    target.tv_sex = null;
    target.tv_age = null;
    target.tv_location = null;
    target.tv_isvip = null;
    target.tv_more_details = null;
    target.tv_my_interest = null;
    target.tv_the_life = null;
    target.recyclerViewSpace = null;
    target.recyclerViewViewed = null;
    target.ll_nullView = null;
    target.recyclerViewLiked = null;
    target.ll_nullLike = null;
    target.recyclerViewPublicPhoto = null;
    target.recyclerViewPrivate = null;
    target.recyclerViewBurnAfter = null;
    target.ll_nullPublic = null;
    target.ll_nullPrivate = null;
    target.ll_nullBurnAfter = null;
    target.iv_moreBtn = null;
    target.ll_viewBtn = null;
    target.ll_likeBtn = null;
    target.iv_addSpaceBtn = null;
    target.tv_openVipBtn = null;
    target.tv_openVerificationBtn = null;
    target.tv_moreBtn = null;
    target.tv_uploadImg1 = null;
    target.tv_uploadImg2 = null;
    target.tv_uploadImg3 = null;

    // Removing each listener drops the anonymous DebouncingOnClickListener and, with it, the
    // captured fragment reference. Nulling the saved field then releases this binder's own hold on
    // the view, and each of the seventeen pairs below follows the same steps.
    ivBtn2View.setOnClickListener(null);
    ivBtn2View = null;
    tvMoreDetailsView.setOnClickListener(null);
    tvMoreDetailsView = null;
    tvMyInterestView.setOnClickListener(null);
    tvMyInterestView = null;
    tvTheLifeView.setOnClickListener(null);
    tvTheLifeView = null;
    llNullPublicView.setOnClickListener(null);
    llNullPublicView = null;
    llNullPrivateView.setOnClickListener(null);
    llNullPrivateView = null;
    llNullBurnAfterView.setOnClickListener(null);
    llNullBurnAfterView = null;
    ivMoreBtnView.setOnClickListener(null);
    ivMoreBtnView = null;
    llViewBtnView.setOnClickListener(null);
    llViewBtnView = null;
    llLikeBtnView.setOnClickListener(null);
    llLikeBtnView = null;
    ivAddSpaceBtnView.setOnClickListener(null);
    ivAddSpaceBtnView = null;
    tvOpenVipBtnView.setOnClickListener(null);
    tvOpenVipBtnView = null;
    tvOpenVerificationBtnView.setOnClickListener(null);
    tvOpenVerificationBtnView = null;
    tvMoreBtnView.setOnClickListener(null);
    tvMoreBtnView = null;
    tvUploadImg1View.setOnClickListener(null);
    tvUploadImg1View = null;
    tvUploadImg2View.setOnClickListener(null);
    tvUploadImg2View = null;
    // This is the last of the seventeen pairs; after it, this object holds no references to views
    // or to the fragment.
    tvUploadImg3View.setOnClickListener(null);
    tvUploadImg3View = null;
  }
}
