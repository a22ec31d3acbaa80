/*
 * Helpers that need no accessibility service: a portrait check from the current configuration and
 * a jump to the system accessibility settings, where the user can turn AutoReadService on.
 */
package com.rensalia.sdautoread.AsSDK;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.provider.Settings;

public class ActionNormalSDK {
    private static final ActionNormalSDK sInstance = new ActionNormalSDK();

    public static ActionNormalSDK getInstance() {
        return sInstance;
    }

    public boolean isScreenPortrait(Context context) {
        // Landscape and undefined orientations both read as false.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Started as a new task, since callers pass the application context.
     */
    public void gotoAsSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
