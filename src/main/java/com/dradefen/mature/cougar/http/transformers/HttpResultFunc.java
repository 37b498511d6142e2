/*
 * Turns any upstream error into an error Observable that carries whatever
 * ExceptionEngine.handleException returns. Subscribers after onErrorResumeNext therefore see the
 * converted exception instead of the raw one.
 */
package com.dradefen.mature.cougar.http.transformers;

import com.dradefen.mature.cougar.http.exception.ExceptionEngine;

import rx.Observable;
import rx.functions.Func1;

/**
 *  用作onErrorResumeNext方法中的返回结果
 *  用于对ExceptionEngine处理后的异常进行分发
 */

public class HttpResultFunc<T> implements Func1<Throwable, Observable<T>> {

    @Override
    public Observable<T> call(Throwable throwable) {
        return Observable.error(ExceptionEngine.handleException(throwable));
    }
}
