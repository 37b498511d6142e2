/*
 * Callback pair: onNext receives a typed result, onError the failure.
 */
package com.dradefen.mature.cougar.http;

public interface SubscriberOnNextListener<T> {
    void onNext(T t);
    void onError(Throwable throwable);
}
