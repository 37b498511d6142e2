/*
 * Binds Fragment1's view fields to views found under a root view, and routes taps on five of them
 * to the fragment's onClick. unbind undoes both. The constructor runs once, after the layout is
 * inflated, and unbind may run at most once after it. The five view references kept in fields
 * exist only so unbind can detach their listeners.
 */
package com.dradefen.mature.cougar.ui.frag;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.views.CustomScrollView;
import com.dradefen.mature.cougar.views.VerticalSwipeRefreshLayout;

/**
 * Implements Butterknife's Unbinder, so the fragment can hold this object and release every
 * binding through a single unbind call.
 */
public class Fragment1_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It stays non-null until unbind, which sets it to null and so marks
   * the bindings as cleared.
   */
  private Fragment1 target;

  /**
   * Kept only so unbind can set this view's click listener back to null. The other four click
   * fields below serve the same purpose.
   */
  private View tvFilterBtnClick;

  private View llFilterViewClick;

  private View ivBtn1Click;

  private View ivBtn2Click;

  private View ivBtn3Click;

  /**
   * Each required lookup throws if the id is missing from source, so a layout without any of these
   * ids fails here instead of leaving a null field. The typed variants also check that the view
   * has the declared class.
   */
  public Fragment1_ViewBinding(Fragment1 target, View source) {
    this.target = target;

    View view;
    target.rgHome = Utils.findRequiredViewAsType(source, R.id.rg_home, "field 'rgHome'", RadioGroup.class);
    target.rb_1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb_1'", RadioButton.class);
    target.rb_2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb_2'", RadioButton.class);
    target.rb_3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb_3'", RadioButton.class);
    target.rb_4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'rb_4'", RadioButton.class);
    target.tv_ageNum = Utils.findRequiredViewAsType(source, R.id.tv_ageNum, "field 'tv_ageNum'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    // For a clickable view, the lookup and the cast are separate steps. The uncast view can then
    // fill the field, be stored for unbind and receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_filterBtn, "field 'tv_filterBtn' and method 'onClick'");
    target.tv_filterBtn = Utils.castView(view, R.id.tv_filterBtn, "field 'tv_filterBtn'", TextView.class);
    tvFilterBtnClick = view;
    // Butterknife's debouncing listener drops a tap that arrives before it has re-enabled itself
    // after the previous one. All five listeners forward the tapped view to the same
    // target.onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filterView, "field 'll_filterView' and method 'onClick'");
    target.ll_filterView = Utils.castView(view, R.id.ll_filterView, "field 'll_filterView'", FrameLayout.class);
    llFilterViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_nullDataView = Utils.findRequiredViewAsType(source, R.id.tv_nullDataView, "field 'tv_nullDataView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.ll_btnView = Utils.findRequiredViewAsType(source, R.id.ll_btnView, "field 'll_btnView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_btn1, "field 'iv_btn1' and method 'onClick'");
    target.iv_btn1 = Utils.castView(view, R.id.iv_btn1, "field 'iv_btn1'", ImageView.class);
    ivBtn1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn2, "field 'iv_btn2' and method 'onClick'");
    target.iv_btn2 = Utils.castView(view, R.id.iv_btn2, "field 'iv_btn2'", ImageView.class);
    ivBtn2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn3, "field 'iv_btn3' and method 'onClick'");
    target.iv_btn3 = Utils.castView(view, R.id.iv_btn3, "field 'iv_btn3'", ImageView.class);
    ivBtn3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_showImg = Utils.findRequiredViewAsType(source, R.id.iv_showImg, "field 'iv_showImg'", ImageView.class);
    target.csv_view = Utils.findRequiredViewAsType(source, R.id.csv_view, "field 'csv_view'", CustomScrollView.class);
  }

  @Override
  public void unbind() {
    // The target is read and cleared first, so a second unbind call finds null and throws instead
    // of nulling the fields twice.
    Fragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the fragment from holding views after its view hierarchy is gone.
    // Any code that touches these fields after unbind will see null.
    target.rgHome = null;
    target.rb_1 = null;
    target.rb_2 = null;
    target.rb_3 = null;
    target.rb_4 = null;
    target.tv_ageNum = null;
    target.iv_sex = null;
    target.tv_filterBtn = null;
    target.ll_filterView = null;
    target.tv_nullDataView = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.ll_btnView = null;
    target.iv_btn1 = null;
    target.iv_btn2 = null;
    target.iv_btn3 = null;
    target.iv_showImg = null;
    target.csv_view = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so the
    // views no longer keep it reachable.
    tvFilterBtnClick.setOnClickListener(null);
    tvFilterBtnClick = null;
    llFilterViewClick.setOnClickListener(null);
    llFilterViewClick = null;
    ivBtn1Click.setOnClickListener(null);
    ivBtn1Click = null;
    ivBtn2Click.setOnClickListener(null);
    ivBtn2Click = null;
    ivBtn3Click.setOnClickListener(null);
    ivBtn3Click = null;
  }
}
