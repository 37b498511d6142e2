/*
 * Binds the send-message screen's views into a SendMessageAct. The back button, image button and
 * voice toggle forward taps to the target's onClick through debouncing listeners. The text input,
 * record button, message list and background view are bound without listeners. Lookups start at
 * the decor view when no source is given, missing views make construction throw, and unbind clears
 * everything once.
 */
package com.dradefen.mature.cougar.ui.act;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.dialog.voice.AudioRecordButton;

/**
 * 发信息界面
 */
public class SendMessageAct_ViewBinding implements Unbinder {
    /**
     * Bound activity; null once unbind has run.
     */
    private SendMessageAct target;

    /**
     * Saved clickable views, used by unbind to detach their listeners.
     */
    private View view7f080123;
    private View view7f080137;
    private View view7f080149;

    @UiThread
    public SendMessageAct_ViewBinding(SendMessageAct target) {
        // The decor view must already hold this layout, so the activity sets its content view
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendMessageAct_ViewBinding(final SendMessageAct target, View source) {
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
        view = Utils.findRequiredView(source, R.id.iv_imgBtn, "field 'iv_imgBtn' and method 'onClick'");
        target.iv_imgBtn = Utils.castView(view, R.id.iv_imgBtn, "field 'iv_imgBtn'", ImageView.class);
        view7f080137 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_voiceBtn, "field 'iv_voiceBtn' and method 'onClick'");
        // iv_voiceBtn is a CheckBox, so a tap toggles its checked state and also calls onClick,
        // which can read the new state.
        target.iv_voiceBtn = Utils.castView(view, R.id.iv_voiceBtn, "field 'iv_voiceBtn'", CheckBox.class);
        view7f080149 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The text input is an EditText despite its iv_ prefix.
        target.iv_textView = Utils.findRequiredViewAsType(source, R.id.iv_textView, "field 'iv_textView'", EditText.class);
        // AudioRecordButton is a custom view, so the layout must declare exactly that class.
        target.recordButton = Utils.findRequiredViewAsType(source, R.id.recordButton, "field 'recordButton'", AudioRecordButton.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // v_viewBG is kept as a plain View with no cast, so any view type in the layout satisfies
        // it.
        target.v_viewBG = Utils.findRequiredView(source, R.id.v_viewBG, "field 'v_viewBG'");
    }

    @Override
    public void unbind() {
        SendMessageAct target = this.target;
        // Repeated unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_title = null;
        target.iv_imgBtn = null;
        target.iv_voiceBtn = null;
        target.iv_textView = null;
        target.recordButton = null;
        target.recyclerView = null;
        target.v_viewBG = null;

        // Listeners are detached from the three saved views, then the references are dropped.
        view7f080123.setOnClickListener(null);
        view7f080123 = null;
        view7f080137.setOnClickListener(null);
        view7f080137 = null;
        view7f080149.setOnClickListener(null);
        view7f080149 = null;
    }
}
