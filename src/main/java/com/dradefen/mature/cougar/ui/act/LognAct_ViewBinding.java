/*
 * Binds the login screen's views into a LognAct and routes their taps to it. The one-argument
 * constructor uses the activity window's decor view as the root, and the two-argument constructor
 * looks up each required view by id under that root, casts it to the field's type and stores it on
 * the target. Six of the views get a debouncing click listener that forwards every tap to the
 * target's single onClick, so that method has to branch on the view id. unbind undoes all of this
 * once and throws if it is called again.
 */
package com.dradefen.mature.cougar.ui.act;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;

/**
 * 登录界面
 */
public class LognAct_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    private LognAct target;

    /**
     * Each clickable view is also kept here, so unbind can still remove its listener after the
     * target's fields have been cleared.
     */
    private View view7f080123;
    private View view7f0802ba;
    private View view7f080139;
    private View view7f0802bf;
    private View view7f0802c0;
    private View view7f0802c1;

    @UiThread
    public LognAct_ViewBinding(LognAct target) {
        // The decor view only holds the login views once the activity has set its content view, so
        // this constructor must run after that or every lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LognAct_ViewBinding(final LognAct target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException if the id is not found under source; the
        // description string names the field and method in that message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        // castView throws if the found view is not an ImageView, so the layout and the field type
        // must agree.
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view7f080123 = view;
        // The debouncing listener ignores a second tap that arrives before the previous one has
        // been re-enabled on the main thread, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The two text fields only supply input and get no listener, so no view reference is kept
        // for them.
        target.et_text1 = Utils.findRequiredViewAsType(source, R.id.et_text1, "field 'et_text1'", EditText.class);
        target.et_text2 = Utils.findRequiredViewAsType(source, R.id.et_text2, "field 'et_text2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_Signbtn, "field 'tv_Signbtn' and method 'onClick'");
        // The layout element for tv_Signbtn must be an ImageView; a TextView there would make this
        // cast throw.
        target.tv_Signbtn = Utils.castView(view, R.id.tv_Signbtn, "field 'tv_Signbtn'", ImageView.class);
        view7f0802ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_look, "field 'iv_look' and method 'onClick'");
        target.iv_look = Utils.castView(view, R.id.iv_look, "field 'iv_look'", ImageView.class);
        view7f080139 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'onClick'");
        target.tv_btn = Utils.castView(view, R.id.tv_btn, "field 'tv_btn'", TextView.class);
        view7f0802bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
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
    }

    @Override
    public void unbind() {
        LognAct target = this.target;
        // Guards against unbinding twice: the second call finds target already null and throws
        // instead of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields keeps the activity from holding views after unbind; the activity
        // must not use them afterwards.
        target.iv_back = null;
        target.et_text1 = null;
        target.et_text2 = null;
        target.tv_Signbtn = null;
        target.iv_look = null;
        target.tv_btn = null;
        target.tv_btn1 = null;
        target.tv_btn2 = null;

        // Listeners are removed through the saved references in the same order they were added,
        // then each reference is dropped.
        view7f080123.setOnClickListener(null);
        view7f080123 = null;
        view7f0802ba.setOnClickListener(null);
        view7f0802ba = null;
        view7f080139.setOnClickListener(null);
        view7f080139 = null;
        view7f0802bf.setOnClickListener(null);
        view7f0802bf = null;
        view7f0802c0.setOnClickListener(null);
        view7f0802c0 = null;
        view7f0802c1.setOnClickListener(null);
        view7f0802c1 = null;
    }
}
