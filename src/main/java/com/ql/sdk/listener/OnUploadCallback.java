package com.ql.sdk.listener;

/**
 * Given with a role report; the SDK calls nothing on it.
 */
public interface OnUploadCallback {
}
