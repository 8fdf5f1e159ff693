package com.ql.sdk.listener;

/**
 * Given to getVerifiedInfo; the SDK calls nothing on it.
 */
public interface OnVerifiedInfoCallback {
}
