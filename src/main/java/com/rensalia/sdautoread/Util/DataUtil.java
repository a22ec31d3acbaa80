/*
 * Typed getters and setters over the "DataUtil" preferences, with each default written in its
 * getter; setters use apply, so the disk write happens later but a following get in this process
 * already sees the new value. Changing any key string orphans values already stored under the old
 * one.
 */
package com.rensalia.sdautoread.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored settings. Each swipe path is kept per direction ("up", "down", "left", "right") in
 * screen pixels.
 */
public class DataUtil {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("DataUtil", Context.MODE_PRIVATE);
    }

    /**
     * Key is "SwipPathX0_" plus the direction, e.g. "SwipPathX0_up"; an unset direction reads 0
     * from all four getters, giving a path from (0, 0) to (0, 0).
     */
    public static int getSwipPathX0(Context context, String direction) {
        return sp(context).getInt("SwipPathX0_" + direction, 0);
    }

    public static void setSwipPathX0(Context context, String direction, int value) {
        sp(context).edit().putInt("SwipPathX0_" + direction, value).apply();
    }

    public static int getSwipPathX1(Context context, String direction) {
        return sp(context).getInt("SwipPathX1_" + direction, 0);
    }

    public static void setSwipPathX1(Context context, String direction, int value) {
        sp(context).edit().putInt("SwipPathX1_" + direction, value).apply();
    }

    public static int getSwipPathY0(Context context, String direction) {
        return sp(context).getInt("SwipPathY0_" + direction, 0);
    }

    public static void setSwipPathY0(Context context, String direction, int value) {
        sp(context).edit().putInt("SwipPathY0_" + direction, value).apply();
    }

    public static int getSwipPathY1(Context context, String direction) {
        return sp(context).getInt("SwipPathY1_" + direction, 0);
    }

    public static void setSwipPathY1(Context context, String direction, int value) {
        sp(context).edit().putInt("SwipPathY1_" + direction, value).apply();
    }

    /**
     * When true, FloatManager draws each swipe's path on screen for as long as the swipe lasts.
     */
    public static boolean getShowPath(Context context) {
        return sp(context).getBoolean("ShowPath", false);
    }

    public static void setShowPath(Context context, boolean value) {
        sp(context).edit().putBoolean("ShowPath", value).apply();
    }

    /**
     * The floating control's close word stores false here.
     */
    public static boolean getOpenRead(Context context) {
        return sp(context).getBoolean("OpenRead", false);
    }

    public static void setOpenRead(Context context, boolean value) {
        sp(context).edit().putBoolean("OpenRead", value).apply();
    }

    /**
     * Defaults to true, so a fresh install reads as a first run until false is stored.
     */
    public static boolean getFirstData(Context context) {
        return sp(context).getBoolean("FisrtData", true);
    }

    public static void setFirstData(Context context, boolean value) {
        sp(context).edit().putBoolean("FisrtData", value).apply();
    }

    /**
     * Seconds to wait before each swipe.
     */
    public static int getReadTime(Context context) {
        // No range is enforced; FloatManager multiplies by 1000, and a 0 makes swipes follow one
        // another after only the swipe time.
        return sp(context).getInt("ReadTime", 5);
    }

    public static void setReadTime(Context context, int value) {
        sp(context).edit().putInt("ReadTime", value).apply();
    }

    /**
     * How many pages to swipe.
     */
    public static int getReadNum(Context context) {
        // FloatManager starts a run only when this is above 0 and swipes exactly this many times.
        return sp(context).getInt("ReadNum", 100);
    }

    public static void setReadNum(Context context, int value) {
        sp(context).edit().putInt("ReadNum", value).apply();
    }

    /**
     * Milliseconds that one swipe lasts.
     */
    public static int getSwipTime(Context context) {
        // FloatManager also adds this before the next wait, so one page cycle with the defaults is
        // 500 ms + 5 s = 5.5 s.
        return sp(context).getInt("SwipTime", 500);
    }

    public static void setSwipTime(Context context, int value) {
        sp(context).edit().putInt("SwipTime", value).apply();
    }

    public static boolean getHasUnLockSwipeTime(Context context) {
        return sp(context).getBoolean("HasUnLockSwipeTime", false);
    }

    public static void setHasUnLockSwipeTime(Context context, boolean value) {
        sp(context).edit().putBoolean("HasUnLockSwipeTime", value).apply();
    }
}
