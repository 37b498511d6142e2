/*
 * Fills SignUp1's eleven view fields from a view tree and routes taps on six of those views to
 * SignUp1.onClick. Each listener passes through a DebouncingOnClickListener first. The constructor
 * does all the lookups, and a missing view or one of the wrong type makes the lookup fail. unbind
 * reverses the work: it nulls the activity's fields and detaches the six listeners. It may run
 * only once, because the cleared target marks the binding as already undone.
 */
package com.dradefen.mature.cougar.ui.act;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;

public class SignUp1_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value here is how a second unbind call is detected.
   */
  private SignUp1 target;

  /**
   * These six fields hold the clickable views only so that unbind can remove their listeners
   * later.
   */
  private View ivLookView;
  private View tvGotoLoginView;
  private View tvTetx1View;
  private View tvTetx2View;
  private View tvBtnView;
  private View ivBackView;

  public SignUp1_ViewBinding(SignUp1 target) {
    // Searches from the window's decor view, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SignUp1_ViewBinding(final SignUp1 target, View source) {
    this.target = target;

    View view;
    // The descriptive string is used in the error message ButterKnife raises when the id is absent
    // or the view has another type.
    target.et_text1 = Utils.findRequiredViewAsType(source, R.id.et_text1, "field 'et_text1'", EditText.class);
    target.iv_img1 = Utils.findRequiredViewAsType(source, R.id.iv_img1, "field 'iv_img1'", ImageView.class);
    target.et_text2 = Utils.findRequiredViewAsType(source, R.id.et_text2, "field 'et_text2'", EditText.class);
    target.et_text3 = Utils.findRequiredViewAsType(source, R.id.et_text3, "field 'et_text3'", EditText.class);
    target.iv_img2 = Utils.findRequiredViewAsType(source, R.id.iv_img2, "field 'iv_img2'", ImageView.class);
    // For each clickable view the lookup runs once, and the result is both cast into the target
    // field and kept locally for unbind.
    view = Utils.findRequiredView(source, R.id.iv_look, "field 'iv_look' and method 'onClick'");
    target.iv_look = Utils.castView(view, R.id.iv_look, "field 'iv_look'", ImageView.class);
    ivLookView = view;
    // The debouncing wrapper drops taps that follow another too quickly, before anything is
    // forwarded to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, and onClick's switch on its id chooses the action.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gotoLogin, "field 'tv_gotoLogin' and method 'onClick'");
    target.tv_gotoLogin = Utils.castView(view, R.id.tv_gotoLogin, "field 'tv_gotoLogin'", TextView.class);
    tvGotoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tetx1, "field 'tv_tetx1' and method 'onClick'");
    target.tv_tetx1 = Utils.castView(view, R.id.tv_tetx1, "field 'tv_tetx1'", TextView.class);
    tvTetx1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tetx2, "field 'tv_tetx2' and method 'onClick'");
    target.tv_tetx2 = Utils.castView(view, R.id.tv_tetx2, "field 'tv_tetx2'", TextView.class);
    tvTetx2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Btn, "field 'tv_Btn' and method 'onClick'");
    target.tv_Btn = Utils.castView(view, R.id.tv_Btn, "field 'tv_Btn'", ImageView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignUp1 target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer references its views after unbinding.
    target.et_text1 = null;
    target.iv_img1 = null;
    target.et_text2 = null;
    target.et_text3 = null;
    target.iv_img2 = null;
    target.iv_look = null;
    target.tv_gotoLogin = null;
    target.tv_tetx1 = null;
    target.tv_tetx2 = null;
    target.tv_Btn = null;
    target.iv_back = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which in
    // turn holds target.
    ivLookView.setOnClickListener(null);
    ivLookView = null;
    tvGotoLoginView.setOnClickListener(null);
    tvGotoLoginView = null;
    tvTetx1View.setOnClickListener(null);
    tvTetx1View = null;
    tvTetx2View.setOnClickListener(null);
    tvTetx2View = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
