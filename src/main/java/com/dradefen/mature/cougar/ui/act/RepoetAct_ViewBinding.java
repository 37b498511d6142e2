/*
 * Binds the report screen's views into a RepoetAct. The back and submit views get debouncing
 * listeners that call the target's onClick. The four reason checkboxes, the detail field and the
 * title are bound as plain fields. Construction throws if any id is missing or has the wrong type,
 * and unbind may run only once.
 */
package com.dradefen.mature.cougar.ui.act;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;

/**
 * 举报
 */
public class RepoetAct_ViewBinding implements Unbinder {
    /**
     * Bound activity; null after unbind.
     */
    private RepoetAct target;

    /**
     * Back and submit views, kept so unbind can remove their listeners.
     */
    private View view7f080123;
    private View view7f0802bf;

    @UiThread
    public RepoetAct_ViewBinding(RepoetAct target) {
        // Requires the activity's content view to be set already, since the lookups start at the
        // decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RepoetAct_ViewBinding(final RepoetAct target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view7f080123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The checkboxes get no listener here; RepoetAct reads their checked state only when
        // submit is tapped.
        target.rb_1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb_1'", CheckBox.class);
        target.rb_2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb_2'", CheckBox.class);
        target.rb_3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb_3'", CheckBox.class);
        target.rb_4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'rb_4'", CheckBox.class);
        target.et_txt = Utils.findRequiredViewAsType(source, R.id.et_txt, "field 'et_txt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'onClick'");
        target.tv_btn = Utils.castView(view, R.id.tv_btn, "field 'tv_btn'", TextView.class);
        view7f0802bf = view;
        // A debounced tap on submit runs RepoetAct's validation and confirmation dialog only once
        // per quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RepoetAct target = this.target;
        // A second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so a late callback that reads rb_1 to
        // rb_4 or et_txt would fail.
        target.iv_back = null;
        target.tv_title = null;
        target.rb_1 = null;
        target.rb_2 = null;
        target.rb_3 = null;
        target.rb_4 = null;
        target.et_txt = null;
        target.tv_btn = null;

        view7f080123.setOnClickListener(null);
        view7f080123 = null;
        view7f0802bf.setOnClickListener(null);
        view7f0802bf = null;
    }
}
