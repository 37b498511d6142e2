/*
 * Maps any failure from a request chain to an ApiException whose display message depends on the
 * failure's type, tested from the most specific type to the most general.
 */
package com.dradefen.mature.cougar.http.exception;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns any failure of a request chain into an ApiException with a display message.
 */
public class ExceptionEngine {

    public static ApiException handleException(Throwable e) {
        // An ApiException passes through unchanged, so handling an already mapped error again
        // keeps its message.
        if (e instanceof ApiException) {
            return (ApiException) e;
        } else if (e instanceof HttpException) {
            // The HTTP status goes into the text, so a 404 response gives "Network error (404)".
            return new ApiException(e, "Network error (" + ((HttpException) e).code() + ")");
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            return new ApiException(e, "Data parsing error");
        } else if (e instanceof SocketTimeoutException) {
            return new ApiException(e, "Connection timed out");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ApiException(e, "Network connection failed");
        } else if (e instanceof IOException) {
            // Comes after the timeout and connection checks because those exceptions are also
            // IOExceptions and would otherwise get this general message.
            return new ApiException(e, "Network error");
        }
        return new ApiException(e, "Unknown error");
    }
}
