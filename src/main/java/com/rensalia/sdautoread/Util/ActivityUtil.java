/*
 * Starts the given activity class through an explicit intent that carries no extras.
 */
package com.rensalia.sdautoread.Util;

import android.content.Context;
import android.content.Intent;

public class ActivityUtil {

    public static void skipActivity(Context context, Class<?> activity) {
        context.startActivity(new Intent(context, activity));
    }
}
