/*
 * Connects an EditProfileAct to its layout. The constructor looks up each required view by id and
 * stores it in the matching field of the target. For the back image, tv_txt2 through tv_txt10 and
 * tv_Btn, it also installs a debouncing click listener that forwards to the target's onClick.
 * Those clickable views are kept in fields here as well, so that unbind can later detach their
 * listeners. unbind clears the target's view fields and these listeners, and it may run only once
 * per binding.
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
 * Holds the bound activity and one reference per clickable view. target becomes null in unbind,
 * and that null is how a repeated unbind is detected.
 */
public class EditProfileAct_ViewBinding implements Unbinder {
  private EditProfileAct target;

  /**
   * Each View field is the same object that is assigned to the target's matching field. It is kept
   * here so its click listener can be removed in unbind without reading back through the target.
   */
  private View backView;

  private View txt2View;

  private View txt3View;

  private View txt4View;

  private View txt5View;

  private View txt6View;

  private View txt7View;

  private View txt8View;

  private View txt9View;

  private View txt10View;

  private View tvBtnView;

  /**
   * Uses the window's decor view as the root to search, so the activity's content view must
   * already be set before this runs, or the required lookups throw.
   */
  public EditProfileAct_ViewBinding(EditProfileAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditProfileAct_ViewBinding(final EditProfileAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source, and the description string is
    // used only in that error message. The view is fetched once and reused for both the typed
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven clickable views share this one handler, target.onClick, which receives the
        // clicked view.
        target.onClick(p0);
      }
    });
    // tv_title and tv_txt1 get no listener, so they need no View field here, and only their target
    // fields are cleared in unbind.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_txt1 = Utils.findRequiredViewAsType(source, R.id.tv_txt1, "field 'tv_txt1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_txt2, "field 'tv_txt2' and method 'onClick'");
    target.tv_txt2 = Utils.castView(view, R.id.tv_txt2, "field 'tv_txt2'", TextView.class);
    txt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_txt3, "field 'tv_txt3' and method 'onClick'");
    target.tv_txt3 = Utils.castView(view, R.id.tv_txt3, "field 'tv_txt3'", TextView.class);
    txt3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_txt4, "field 'tv_txt4' and method 'onClick'");
    target.tv_txt4 = Utils.castView(view, R.id.tv_txt4, "field 'tv_txt4'", TextView.class);
    txt4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_txt5, "field 'tv_txt5' and method 'onClick'");
    target.tv_txt5 = Utils.castView(view, R.id.tv_txt5, "field 'tv_txt5'", TextView.class);
    txt5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_txt6, "field 'tv_txt6' and method 'onClick'");
    target.tv_txt6 = Utils.castView(view, R.id.tv_txt6, "field 'tv_txt6'", TextView.class);
    txt6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_txt7, "field 'tv_txt7' and method 'onClick'");
    target.tv_txt7 = Utils.castView(view, R.id.tv_txt7, "field 'tv_txt7'", TextView.class);
    txt7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_txt8, "field 'tv_txt8' and method 'onClick'");
    target.tv_txt8 = Utils.castView(view, R.id.tv_txt8, "field 'tv_txt8'", TextView.class);
    txt8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_txt9, "field 'tv_txt9' and method 'onClick'");
    target.tv_txt9 = Utils.castView(view, R.id.tv_txt9, "field 'tv_txt9'", TextView.class);
    txt9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_txt10, "field 'tv_txt10' and method 'onClick'");
    target.tv_txt10 = Utils.castView(view, R.id.tv_txt10, "field 'tv_txt10'", TextView.class);
    txt10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Btn, "field 'tv_Btn' and method 'onClick'");
    target.tv_Btn = Utils.castView(view, R.id.tv_Btn, "field 'tv_Btn'", TextView.class);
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
    // Copies target to a local and nulls the field before clearing anything. A second unbind then
    // hits the null check and throws IllegalStateException instead of touching views that were
    // already released.
    EditProfileAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view, including the two that had no listener.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_txt1 = null;
    target.tv_txt2 = null;
    target.tv_txt3 = null;
    target.tv_txt4 = null;
    target.tv_txt5 = null;
    target.tv_txt6 = null;
    target.tv_txt7 = null;
    target.tv_txt8 = null;
    target.tv_txt9 = null;
    target.tv_txt10 = null;
    target.tv_Btn = null;

    // Removing each listener breaks the path from the view back to the target, which the anonymous
    // listener captured; the local reference is then released too.
    backView.setOnClickListener(null);
    backView = null;
    txt2View.setOnClickListener(null);
    txt2View = null;
    txt3View.setOnClickListener(null);
    txt3View = null;
    txt4View.setOnClickListener(null);
    txt4View = null;
    txt5View.setOnClickListener(null);
    txt5View = null;
    txt6View.setOnClickListener(null);
    txt6View = null;
    txt7View.setOnClickListener(null);
    txt7View = null;
    txt8View.setOnClickListener(null);
    txt8View = null;
    txt9View.setOnClickListener(null);
    txt9View = null;
    txt10View.setOnClickListener(null);
    txt10View = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
  }
}
