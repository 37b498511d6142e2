/*
 * Single-method callback that ProgressDialogHandler accepts and stores at construction.
 */
package com.dradefen.mature.cougar.http;

public interface ProgressCancelListener {
    void onCancelProgress();
}
