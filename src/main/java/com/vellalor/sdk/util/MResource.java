package com.vellalor.sdk.util;

import android.content.Context;

/**
 * Finds a resource by its type and name in the app's package, so the SDK's code needs no R class.
 */
public class MResource {

    public static int getIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
