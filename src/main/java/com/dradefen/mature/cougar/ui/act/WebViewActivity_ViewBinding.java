/*
 * Connects WebViewActivity's annotated fields to its layout's views and sends clicks on the back
 * view to the activity's onClick. Every view is required, and a missing id or wrong type fails
 * during construction. unbind nulls the three fields and removes the click listener, and it may be
 * called only once.
 */
package com.dradefen.mature.cougar.ui.act;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View ivBackView;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Searches from the decor view, so ids anywhere in the activity window are found.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // Rapid repeated taps on back are dropped, so a double tap does not step back twice in the
    // page history.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.main_web = Utils.findRequiredViewAsType(source, R.id.main_web, "field 'main_web'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.main_web = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
