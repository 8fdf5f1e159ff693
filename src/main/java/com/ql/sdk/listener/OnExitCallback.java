/*
 * Called when exit goes ahead; the tests see it only after confirming.
 */
package com.ql.sdk.listener;

public interface OnExitCallback {
    void success();
}
