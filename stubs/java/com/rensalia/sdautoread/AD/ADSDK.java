/*
 * Stand-in for the app's ad SDK: no ad network can be had here, so no ad is ever watched to the
 * end. HOST, the base of the agreement pages, points at the placeholder pages in assets.
 */
package com.rensalia.sdautoread.AD;

import android.app.Activity;

public class ADSDK {
    public static boolean mIsGDT = false;
    public static String HOST = "file:///android_asset";
    private static final ADSDK sInstance = new ADSDK();

    public static ADSDK getInstance() {
        return sInstance;
    }

    public void showAD(Activity activity, boolean isFull, OnADFinishListener listener) {
        listener.result(false);
    }

    public interface OnADFinishListener {
        void result(boolean result);
    }
}
