/*
 * Connects SignUp2's nine clickable views to its fields and its onClick method. The constructor
 * finds each view by id under a source view, casts it into the matching field, keeps its own
 * reference to the View, and sets a debouncing listener that forwards to SignUp2.onClick. unbind
 * reverses this: it clears the target's fields, removes each listener and drops the references. It
 * may run only once.
 */
package com.dradefen.mature.cougar.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;

/**
 * Holds the bound activity until unbind; a null target marks the bindings as cleared.
 */
public class SignUp2_ViewBinding implements Unbinder {
  private SignUp2 target;

  /**
   * Own View references, kept so unbind can still remove listeners after the target's fields are
   * set to null.
   */
  private View ivBackView;
  private View tvText1View;
  private View tvText2View;
  private View tvText3View;
  private View tvText4View;
  private View tvText5View;
  private View tvText6View;
  private View tvText7View;
  private View tvBtnView;

  public SignUp2_ViewBinding(SignUp2 target) {
    // Searches from the window's decor view, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SignUp2_ViewBinding(final SignUp2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap cannot open two
    // dialogs or start SignUp3 twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same find, cast, keep and listen steps repeat for each TextView, cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_text1, "field 'tv_text1' and method 'onClick'");
    target.tv_text1 = Utils.castView(view, R.id.tv_text1, "field 'tv_text1'", TextView.class);
    tvText1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text2, "field 'tv_text2' and method 'onClick'");
    target.tv_text2 = Utils.castView(view, R.id.tv_text2, "field 'tv_text2'", TextView.class);
    tvText2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text3, "field 'tv_text3' and method 'onClick'");
    target.tv_text3 = Utils.castView(view, R.id.tv_text3, "field 'tv_text3'", TextView.class);
    tvText3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text4, "field 'tv_text4' and method 'onClick'");
    target.tv_text4 = Utils.castView(view, R.id.tv_text4, "field 'tv_text4'", TextView.class);
    tvText4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text5, "field 'tv_text5' and method 'onClick'");
    target.tv_text5 = Utils.castView(view, R.id.tv_text5, "field 'tv_text5'", TextView.class);
    tvText5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text6, "field 'tv_text6' and method 'onClick'");
    target.tv_text6 = Utils.castView(view, R.id.tv_text6, "field 'tv_text6'", TextView.class);
    tvText6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text7, "field 'tv_text7' and method 'onClick'");
    target.tv_text7 = Utils.castView(view, R.id.tv_text7, "field 'tv_text7'", TextView.class);
    tvText7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_Btn is cast to ImageView, matching its field type in SignUp2.
    view = Utils.findRequiredView(source, R.id.tv_Btn, "field 'tv_Btn' and method 'onClick'");
    target.tv_Btn = Utils.castView(view, R.id.tv_Btn, "field 'tv_Btn'", ImageView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignUp2 target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means any later call hits the check above.
    this.target = null;

    target.iv_back = null;
    target.tv_text1 = null;
    target.tv_text2 = null;
    target.tv_text3 = null;
    target.tv_text4 = null;
    target.tv_text5 = null;
    target.tv_text6 = null;
    target.tv_text7 = null;
    target.tv_Btn = null;

    // Removing each listener releases the anonymous classes that hold a reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvText1View.setOnClickListener(null);
    tvText1View = null;
    tvText2View.setOnClickListener(null);
    tvText2View = null;
    tvText3View.setOnClickListener(null);
    tvText3View = null;
    tvText4View.setOnClickListener(null);
    tvText4View = null;
    tvText5View.setOnClickListener(null);
    tvText5View = null;
    tvText6View.setOnClickListener(null);
    tvText6View = null;
    tvText7View.setOnClickListener(null);
    tvText7View = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
  }
}
