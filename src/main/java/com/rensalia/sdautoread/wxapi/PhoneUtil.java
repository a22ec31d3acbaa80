/*
 * Static facts about the device and this app: brand, model and Android release from Build, the
 * device's Android ID, and the version name read through MyApp's context, so getVersion needs
 * MyApp created first.
 */
package com.rensalia.sdautoread.wxapi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.rensalia.sdautoread.AD.MyApp;

public class PhoneUtil {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * A stable ID of this device, used as the user ID (Android gives apps no IMEI).
     */
    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAPPVersion() {
        return getVersion();
    }

    public static String getVersion() {
        try {
            Context context = MyApp.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returned instead of throwing, so callers can join the version into text directly.
            return "";
        }
    }
}
