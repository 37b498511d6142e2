package com.dradefen.mature.cougar.http.exception;

/**
 * A request failure as ExceptionEngine reports it: the original cause and a text for the user.
 */
public class ApiException extends Exception {
    private final String displayMessage;

    public ApiException(Throwable cause, String displayMessage) {
        super(displayMessage, cause);
        this.displayMessage = displayMessage;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
