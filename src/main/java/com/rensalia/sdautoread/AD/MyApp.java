/*
 * Everything static is filled in onCreate, so getInstance, getContext, mWidth and mHeight give
 * null or 0 until the application object exists; screens enter the weak set through addActivity
 * and leave it when exit runs or the collector drops them.
 */
package com.rensalia.sdautoread.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Holds the application context, the real screen size and every screen opened, so exit() can
 * close them all.
 */
public class MyApp extends Application {
    private static MyApp sInstance;
    /**
     * Assigned only in onCreate from getRealMetrics, so both include the system bars and keep the
     * orientation the device had at launch.
     */
    public static int mWidth;
    public static int mHeight;
    // Weakly held, so a closed screen isn't kept for exit().
    private final Set<Activity> mActivities = Collections.newSetFromMap(new WeakHashMap<>());

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;
    }

    public static MyApp getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void exit() {
        for (Activity activity : mActivities) {
            activity.finish();
        }
        mActivities.clear();
    }
}
