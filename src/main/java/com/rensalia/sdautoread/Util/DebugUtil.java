/*
 * Reads FLAG_DEBUGGABLE from this app's own ApplicationInfo, which the build's debuggable setting
 * decides.
 */
package com.rensalia.sdautoread.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtil {

    /**
     * True for a debuggable build, as Android's debug builds are.
     */
    public static boolean isDebugVersion(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
