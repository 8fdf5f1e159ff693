/*
 * Hears a payment's outcome; both branches carry a result code and message.
 */
package com.ql.sdk.listener;

public interface OnPayCallback {
    void paySuccess(int code, String msg);

    void payError(int code, String msg);
}
