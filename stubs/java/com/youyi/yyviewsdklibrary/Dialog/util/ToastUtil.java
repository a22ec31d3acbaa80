/*
 * Stand-in for the maker's ToastUtil (com.youyi.yyviewsdklibrary, not served by any registry):
 * each call shows a plain Toast.
 */
package com.youyi.yyviewsdklibrary.Dialog.util;

import android.widget.Toast;

import com.rensalia.sdautoread.AD.MyApp;

public class ToastUtil {

    public static void success(String msg) {
        show(msg);
    }

    public static void err(String msg) {
        show(msg);
    }

    public static void warning(String msg) {
        show(msg);
    }

    private static void show(String msg) {
        Toast.makeText(MyApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
