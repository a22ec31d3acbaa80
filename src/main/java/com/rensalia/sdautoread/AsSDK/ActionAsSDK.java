/*
 * A process-wide holder: AutoReadService stores itself through setService when connected and
 * clears it on unbind, and every caller reads mService to know whether gestures can be sent.
 */
package com.rensalia.sdautoread.AsSDK;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.content.Context;
import android.graphics.Path;

/**
 * Holds the app's accessibility service while the system keeps it connected, and swipes through it.
 */
public class ActionAsSDK {
    private static final ActionAsSDK sInstance = new ActionAsSDK();
    private AccessibilityService mService;

    public static ActionAsSDK getInstance() {
        return sInstance;
    }

    void setService(AccessibilityService service) {
        mService = service;
    }

    /**
     * True only between AutoReadService's onServiceConnected and its onUnbind.
     */
    public boolean checkAs(Context context) {
        return mService != null;
    }

    /**
     * Swipes from (x0, y0) to (x1, y1) in screen pixels over duration ms; false when the service
     * isn't connected or the gesture isn't taken.
     */
    public boolean swipe(int x0, int y0, int x1, int y1, int duration) {
        if (mService == null) {
            return false;
        }
        Path path = new Path();
        path.moveTo(x0, y0);
        path.lineTo(x1, y1);
        // A stroke must last at least 1 ms, so a duration of 0 or less becomes 1: swipe(500, 1500,
        // 500, 500, 0) flicks up in 1 ms.
        GestureDescription gesture = new GestureDescription.Builder()
                .addStroke(new GestureDescription.StrokeDescription(path, 0, Math.max(1, duration)))
                .build();
        return mService.dispatchGesture(gesture, null, null);
    }
}
