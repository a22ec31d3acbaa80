/*
 * Stand-in for the account and payment SDK (WeChat sign-in and VIP purchase), which can't be had
 * here. It reads only its own stored account: nobody is logged in and nobody has paid unless a
 * test's own call stores an account in the "YYPaySDK" preferences.
 */
package com.rensalia.sdautoread.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.rensalia.sdautoread.AD.MyApp;
import com.rensalia.sdautoread.Util.LayoutDialogUtil;

public class YYPaySDK {
    private static final YYPaySDK sInstance = new YYPaySDK();

    public static YYPaySDK getInstance() {
        return sInstance;
    }

    private static SharedPreferences account(Context context) {
        return context.getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE);
    }

    public static boolean getVip(Context context) {
        return account(context).getBoolean("vip", false);
    }

    public static String getSessionID(Context context) {
        return account(context).getString("sessionID", "");
    }

    public static boolean getLoginByWx(Context context) {
        return account(context).getBoolean("loginByWx", false);
    }

    public static String getWxNickName(Context context) {
        return account(context).getString("wxNickName", "");
    }

    public static String getWxImg(Context context) {
        return account(context).getString("wxImg", "");
    }

    public static String getOffTime(Context context) {
        return account(context).getString("offTime", "");
    }

    /**
     * Opens the login screen and returns true when there is no session.
     */
    public boolean checkLogin(Activity activity) {
        if (TextUtils.isEmpty(getSessionID(activity))) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return true;
        }
        return false;
    }

    public void loginOut() {
        account(MyApp.getContext()).edit().clear().apply();
    }

    public void showSureDialog(Activity activity, boolean isSystem, String title, String msg, boolean cancelable,
                               boolean touchOutside, String cancelText, String sureText, OnResultClickListener listener) {
        LayoutDialogUtil.showSureDialog(activity, title, msg, cancelable, touchOutside, cancelText, sureText, listener::result);
    }

    public interface OnResultClickListener {
        void result(boolean cancel);
    }
}
