/*
 * Hears a login's outcome: the full result, or a failure's code and message.
 */
package com.ql.sdk.listener;

public interface OnLoginCallback {
    void onLoginSuccess(LoginResultParam param);

    void onLoginFailure(int code, String msg);
}
