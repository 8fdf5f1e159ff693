/*
 * Hears that the player has been logged out; it carries no data.
 */
package com.ql.sdk.listener;

public interface OnLogoutCallback {
    void onSuccess();
}
