/*
 * Wires the views of a layout into the fields of a UserInfoAct, and sends taps on eight of those
 * views to its onClick method. The constructor looks up each view by resource id under a root,
 * casts it to the widget type the field expects, and assigns it to the target. For each clickable
 * view it also keeps the view in a field of its own, so the listener can be removed later. unbind
 * reverses this work, must come after construction, and may be called only once.
 */
package com.dradefen.mature.cougar.ui.act;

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

public class UserInfoAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null here means the bindings were already
   * released.
   */
  private UserInfoAct target;

  /**
   * Each of the eight View fields holds a clickable view only so unbind can detach its listener.
   * The target's own field is nulled separately and cannot be used for that.
   */
  private View ivBtn1View;

  private View ivBtn2View;

  private View ivHeadView;

  private View ivMoreBtnView;

  private View ivBtnOneView;

  private View ivBtnTwoView;

  private View llViewBtnView;

  private View llLikeBtnView;

  /**
   * Searches from the activity's window decor view, so the activity's content must already be on
   * the window before this runs, or the required lookups throw.
   */
  public UserInfoAct_ViewBinding(UserInfoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view, so a caller can bind against any inflated hierarchy. target is
   * final because the anonymous listeners capture it.
   */
  public UserInfoAct_ViewBinding(final UserInfoAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source. The description string
    // is used only in that error message. The view is cast in a separate step so the same
    // reference can also receive a listener.
    view = Utils.findRequiredView(source, R.id.iv_btn1, "field 'iv_btn1' and method 'onClick'");
    target.iv_btn1 = Utils.castView(view, R.id.iv_btn1, "field 'iv_btn1'", ImageView.class);
    ivBtn1View = view;
    // The debouncing listener suppresses a tap that arrives before the previous tap's handling is
    // re-enabled, so a quick double tap calls onClick once. All eight clickable views share the
    // single target.onClick, which must tell them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn2, "field 'iv_btn2' and method 'onClick'");
    target.iv_btn2 = Utils.castView(view, R.id.iv_btn2, "field 'iv_btn2'", ImageView.class);
    ivBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are found and cast in one step. If the layout has a different
    // widget type for the id, the cast throws here rather than later in the activity.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.customScrollView = Utils.findRequiredViewAsType(source, R.id.customScrollView, "field 'customScrollView'", CustomScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onClick'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_headType = Utils.findRequiredViewAsType(source, R.id.tv_headType, "field 'tv_headType'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_sex and tv_isvip are looked up as ImageView, so the target's fields must accept ImageView
    // despite the tv_ prefix.
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", ImageView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_isvip = Utils.findRequiredViewAsType(source, R.id.tv_isvip, "field 'tv_isvip'", ImageView.class);
    target.tv_more_details = Utils.findRequiredViewAsType(source, R.id.tv_more_details, "field 'tv_more_details'", TextView.class);
    target.tv_my_interest = Utils.findRequiredViewAsType(source, R.id.tv_my_interest, "field 'tv_my_interest'", TextView.class);
    target.tv_the_life = Utils.findRequiredViewAsType(source, R.id.tv_the_life, "field 'tv_the_life'", TextView.class);
    target.recyclerViewSpace = Utils.findRequiredViewAsType(source, R.id.recyclerViewSpace, "field 'recyclerViewSpace'", RecyclerView.class);
    target.recyclerViewViewed = Utils.findRequiredViewAsType(source, R.id.recyclerViewViewed, "field 'recyclerViewViewed'", RecyclerView.class);
    target.ll_nullView = Utils.findRequiredViewAsType(source, R.id.ll_nullView, "field 'll_nullView'", LinearLayout.class);
    target.recyclerViewLiked = Utils.findRequiredViewAsType(source, R.id.recyclerViewLiked, "field 'recyclerViewLiked'", RecyclerView.class);
    target.ll_nullLike = Utils.findRequiredViewAsType(source, R.id.ll_nullLike, "field 'll_nullLike'", LinearLayout.class);
    target.recyclerViewPublicPhoto = Utils.findRequiredViewAsType(source, R.id.recyclerViewPublicPhoto, "field 'recyclerViewPublicPhoto'", RecyclerView.class);
    target.recyclerViewPrivate = Utils.findRequiredViewAsType(source, R.id.recyclerViewPrivate, "field 'recyclerViewPrivate'", RecyclerView.class);
    target.recyclerViewBurnAfter = Utils.findRequiredViewAsType(source, R.id.recyclerViewBurnAfter, "field 'recyclerViewBurnAfter'", RecyclerView.class);
    target.ll_nullPublic = Utils.findRequiredViewAsType(source, R.id.ll_nullPublic, "field 'll_nullPublic'", LinearLayout.class);
    target.ll_nullPrivate = Utils.findRequiredViewAsType(source, R.id.ll_nullPrivate, "field 'll_nullPrivate'", LinearLayout.class);
    target.ll_nullBurnAfter = Utils.findRequiredViewAsType(source, R.id.ll_nullBurnAfter, "field 'll_nullBurnAfter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_moreBtn, "field 'iv_moreBtn' and method 'onClick'");
    target.iv_moreBtn = Utils.castView(view, R.id.iv_moreBtn, "field 'iv_moreBtn'", ImageView.class);
    ivMoreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_zoneView = Utils.findRequiredViewAsType(source, R.id.ll_zoneView, "field 'll_zoneView'", LinearLayout.class);
    target.ll_descView1 = Utils.findRequiredViewAsType(source, R.id.ll_descView1, "field 'll_descView1'", LinearLayout.class);
    target.ll_descView2 = Utils.findRequiredViewAsType(source, R.id.ll_descView2, "field 'll_descView2'", LinearLayout.class);
    target.ll_descView3 = Utils.findRequiredViewAsType(source, R.id.ll_descView3, "field 'll_descView3'", LinearLayout.class);
    target.ll_photoView1 = Utils.findRequiredViewAsType(source, R.id.ll_photoView1, "field 'll_photoView1'", LinearLayout.class);
    target.ll_photoView2 = Utils.findRequiredViewAsType(source, R.id.ll_photoView2, "field 'll_photoView2'", LinearLayout.class);
    target.ll_photoView3 = Utils.findRequiredViewAsType(source, R.id.ll_photoView3, "field 'll_photoView3'", LinearLayout.class);
    target.ll_btnView = Utils.findRequiredViewAsType(source, R.id.ll_btnView, "field 'll_btnView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_btnOne, "field 'iv_btnOne' and method 'onClick'");
    target.iv_btnOne = Utils.castView(view, R.id.iv_btnOne, "field 'iv_btnOne'", ImageView.class);
    ivBtnOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btnTwo, "field 'iv_btnTwo' and method 'onClick'");
    target.iv_btnTwo = Utils.castView(view, R.id.iv_btnTwo, "field 'iv_btnTwo'", ImageView.class);
    ivBtnTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_showImg = Utils.findRequiredViewAsType(source, R.id.iv_showImg, "field 'iv_showImg'", ImageView.class);
    // A LinearLayout container acts as a button here. Taps on its children reach this listener
    // unless a child consumes them.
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
  }

  @Override
  public void unbind() {
    // Copying to a local and then nulling the field enforces the one-shot rule: a second call
    // finds null and throws IllegalStateException.
    UserInfoAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references drops the activity's hold on the view tree. Any activity code that
    // reads these fields after unbind sees null.
    target.iv_btn1 = null;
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
    target.ll_zoneView = null;
    target.ll_descView1 = null;
    target.ll_descView2 = null;
    target.ll_descView3 = null;
    target.ll_photoView1 = null;
    target.ll_photoView2 = null;
    target.ll_photoView3 = null;
    target.ll_btnView = null;
    target.iv_btnOne = null;
    target.iv_btnTwo = null;
    target.iv_showImg = null;
    target.ll_viewBtn = null;
    target.ll_likeBtn = null;

    // Listeners are removed because each anonymous listener holds the target. Leaving them would
    // keep the activity reachable from any view that outlives it. These fields are never null
    // here, since the constructor assigns all eight and the guard above stops a repeat call.
    ivBtn1View.setOnClickListener(null);
    ivBtn1View = null;
    ivBtn2View.setOnClickListener(null);
    ivBtn2View = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    ivMoreBtnView.setOnClickListener(null);
    ivMoreBtnView = null;
    ivBtnOneView.setOnClickListener(null);
    ivBtnOneView = null;
    ivBtnTwoView.setOnClickListener(null);
    ivBtnTwoView = null;
    llViewBtnView.setOnClickListener(null);
    llViewBtnView = null;
    llLikeBtnView.setOnClickListener(null);
    llLikeBtnView = null;
  }
}
