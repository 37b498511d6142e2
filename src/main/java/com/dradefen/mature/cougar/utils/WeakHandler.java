package com.dradefen.mature.cougar.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the main looper; it holds no reference to an activity.
 */
public class WeakHandler extends Handler {

    public WeakHandler() {
        super(Looper.getMainLooper());
    }
}
