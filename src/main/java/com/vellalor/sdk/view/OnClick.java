package com.vellalor.sdk.view;

import android.os.SystemClock;
import android.view.View;

/**
 * Wraps a click listener so that a second click within MIN_INTERVAL of the last one is ignored.
 */
public class OnClick {
    private static final long MIN_INTERVAL = 500;

    public static View.OnClickListener setOnClickListener(final View.OnClickListener listener) {
        return new View.OnClickListener() {
            private long lastClick = -MIN_INTERVAL;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (now - lastClick < MIN_INTERVAL) return;
                lastClick = now;
                listener.onClick(v);
            }
        };
    }
}
