/*
 * Shows a short toast with the given text; the enum holds the single instance.
 */
package com.dradefen.mature.cougar.utils;

import android.content.Context;
import android.widget.Toast;

public enum CustomToast {
    INSTANCE;

    public void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
