/*
 * Base subscriber whose completion does nothing and whose onError only logs the display message of
 * an ApiException. Any other Throwable is ignored, and subclasses must still supply onNext.
 */
package com.dradefen.mature.cougar.http.transformers;

import android.util.Log;

import com.dradefen.mature.cougar.http.exception.ApiException;

import rx.Subscriber;

public abstract class SimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {}

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            Log.e("TAG", ((ApiException) e).getDisplayMessage());
        }
    }
}
