package com.vellalor.sdk.util;

import android.util.Log;

/**
 * The SDK's log, under one tag.
 */
public class MgLog {
    public static final String TAG = "MgLog";

    public static void msg(String msg) {
        Log.i(TAG, msg);
    }
}
