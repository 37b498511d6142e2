/*
 * Bottom-anchored text input dialog. onCreate stretches the window to full width at the bottom of
 * the screen and reports every edit through onInputTextString. Send passes the text to
 * onClickSend, clears the field and dismisses the dialog. setHint can be called before the dialog
 * is shown, because the hint is stored and applied once the views exist. showKeyboard does nothing
 * until onCreate has run.
 */
package com.dradefen.mature.cougar.dialog.inputmsg;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dradefen.mature.cougar.R;

/**
 * Bottom comment box: an EditText and a Send button. Send hands the text to the listener and
 * closes the box.
 */
public class InputTextMsgDialog extends Dialog {
    private Context mContext;
    private EditText et_input_message;
    private TextView tv_send;
    /**
     * Kept here so that a setHint call made before onCreate still takes effect when the EditText
     * is created.
     */
    private String hint = "";
    private OnTextSendListener mOnTextSendListener;

    public InputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_text_msg);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // Adjust-resize makes the window shrink when the keyboard opens, so the box stays above it
        // instead of being covered.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        et_input_message = findViewById(R.id.et_input_message);
        tv_send = findViewById(R.id.tv_send);
        et_input_message.setHint(hint);
        et_input_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mOnTextSendListener != null) {
                    // Fires on every change, including the clear after Send, so the listener
                    // receives an empty string right after each send.
                    mOnTextSendListener.onInputTextString(s.toString());
                }
            }
        });
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed as is, whether it is empty or only blanks.
                String msg = et_input_message.getText().toString();
                if (mOnTextSendListener != null) {
                    mOnTextSendListener.onClickSend(msg);
                }
                // Clearing happens after onClickSend, so the listener has already received the
                // full text.
                et_input_message.setText("");
                dismiss();
            }
        });
    }

    public void setHint(String text) {
        hint = text;
        if (et_input_message != null) {
            et_input_message.setHint(text);
        }
    }

    public void showKeyboard() {
        // Before onCreate the EditText is still null, so this call has no effect.
        if (et_input_message != null) {
            et_input_message.requestFocus();
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(et_input_message, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    @Override
    public void dismiss() {
        // Hides the keyboard while the window token is still valid, which is before super.dismiss
        // takes the window down.
        if (et_input_message != null) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(et_input_message.getWindowToken(), 0);
            }
        }
        super.dismiss();
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    public interface OnTextSendListener {
        void onClickSend(String msg);

        void onInputTextString(String str);
    }
}
