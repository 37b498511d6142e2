/*
 * Wires LoginRegsingnActivity's back button, two text buttons and head image to its fields. Clicks
 * from the three buttons go through debouncing listeners to the activity's single onClick, which
 * tells them apart by view id. unbind clears the fields and detaches those listeners.
 */
package com.dradefen.mature.cougar.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.views.RoundImageView;

public class LoginRegsingnActivity_ViewBinding implements Unbinder {
    private LoginRegsingnActivity target;

    /**
     * These three fields keep the clickable views so unbind can still reach them after the
     * activity's own references are nulled.
     */
    private View view7f080123;
    private View view7f0802c0;
    private View view7f0802c1;

    @UiThread
    public LoginRegsingnActivity_ViewBinding(LoginRegsingnActivity target) {
        // Uses the decor view as the search root, so ids are looked up across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginRegsingnActivity_ViewBinding(final LoginRegsingnActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view7f080123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The local view variable is reused for each clickable view, and its current value is
        // stored in a field before it is reassigned.
        view = Utils.findRequiredView(source, R.id.tv_btn1, "field 'tv_btn1' and method 'onClick'");
        target.tv_btn1 = Utils.castView(view, R.id.tv_btn1, "field 'tv_btn1'", TextView.class);
        view7f0802c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn2, "field 'tv_btn2' and method 'onClick'");
        target.tv_btn2 = Utils.castView(view, R.id.tv_btn2, "field 'tv_btn2'", TextView.class);
        view7f0802c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The head image has no click handler, so only its field is set and no listener field is
        // kept.
        target.searchHeadImg = Utils.findRequiredViewAsType(source, R.id.searchHeadImg, "field 'searchHeadImg'", RoundImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginRegsingnActivity target = this.target;
        // Throws on a second call, since the first sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_btn1 = null;
        target.tv_btn2 = null;
        target.searchHeadImg = null;

        // Listeners are detached from the stored views, because the activity fields were already
        // cleared above.
        view7f080123.setOnClickListener(null);
        view7f080123 = null;
        view7f0802c0.setOnClickListener(null);
        view7f0802c0 = null;
        view7f0802c1.setOnClickListener(null);
        view7f0802c1 = null;
    }
}
