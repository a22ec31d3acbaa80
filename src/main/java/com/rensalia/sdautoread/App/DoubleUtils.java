/*
 * Coordinates the keep-alive wallpaper: showTip asks consent, open copies the system wallpaper
 * into a private PNG, records its path and asks the system to set KeepAliveWallpaperService,
 * isRunning checks that it is active and stop removes it. The saved path and the consent answer
 * live in the "DoubleUtils" preferences, which the wallpaper engine reads back through
 * getSaveBitmap.
 */
package com.rensalia.sdautoread.App;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.rensalia.sdautoread.AD.MyApp;
import com.rensalia.sdautoread.Util.LayoutDialogUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Background keep-alive: the app's own live wallpaper shows the user's wallpaper, and while it is
 * the current wallpaper the system keeps the app running.
 */
public class DoubleUtils {
    private static final DoubleUtils sInstance = new DoubleUtils();

    public static DoubleUtils getInstance() {
        return sInstance;
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("DoubleUtils", Context.MODE_PRIVATE);
    }

    /**
     * A static image wallpaper has no WallpaperInfo, so that case reads as not running.
     */
    public boolean isRunning(Context context, String packageName) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && info.getPackageName().equals(packageName);
    }

    /**
     * Saves the current wallpaper for the live wallpaper to draw, then opens the system's chooser on
     * the app's wallpaper.
     */
    public void open(Activity activity) {
        try {
            // The same name every time, so each open overwrites the earlier copy.
            File file = new File(activity.getFilesDir(), "wallpaper.png");
            try (ParcelFileDescriptor wallpaper = WallpaperManager.getInstance(activity)
                    .getWallpaperFile(WallpaperManager.FLAG_SYSTEM);
                 FileOutputStream out = new FileOutputStream(file)) {
                // The whole image is decoded into memory first; PNG is lossless, so the quality
                // 100 has no effect.
                BitmapFactory.decodeFileDescriptor(wallpaper.getFileDescriptor())
                        .compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Reached only after the write succeeded, so a failed copy leaves the previously
            // recorded path in place.
            setSaveBitmap(activity, file.getPath());
        } catch (Exception e) {
            // Without a wallpaper file to read (the built-in one, or no permission) the live
            // wallpaper stays black.
            e.printStackTrace();
        }
        // Runs even when the copy failed; the system preview still waits for the user to confirm.
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(activity, KeepAliveWallpaperService.class));
        activity.startActivity(intent);
    }

    /**
     * Removes the app's live wallpaper, and only that.
     */
    public void stop() {
        Context context = MyApp.getContext();
        try {
            // Clearing only when this package owns the live wallpaper leaves a wallpaper the user
            // chose elsewhere untouched.
            if (isRunning(context, context.getPackageName())) {
                WallpaperManager.getInstance(context).clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setSaveBitmap(Context context, String path) {
        sp(context).edit().putString("SaveBitmap", path).apply();
    }

    public static String getSaveBitmap(Context context) {
        return sp(context).getString("SaveBitmap", "");
    }

    public static boolean getShowTip(Context context) {
        return sp(context).getBoolean("ShowTip", false);
    }

    public static void setShowTip(Context context, boolean accepted) {
        sp(context).edit().putBoolean("ShowTip", accepted).apply();
    }

    /**
     * Neither back nor an outside tap closes the dialog, so listener always gets true for 开启 or
     * false for 取消.
     */
    public static void showTip(Activity activity, OnResultClickListener listener) {
        LayoutDialogUtil.showSureDialog(activity, "后台保活",
                "开启后，本软件的动态壁纸会显示您当前的壁纸，画面不变；动态壁纸在用时，系统不会关闭本软件，自动阅读也就不会中断。",
                false, false, "取消", "开启", listener::result);
    }

    public interface OnResultClickListener {
        void result(boolean isOpen);
    }
}
