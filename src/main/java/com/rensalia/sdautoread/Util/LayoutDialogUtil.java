/*
 * Shows a two-button confirmation and turns the button pressed into a boolean; cancelable and
 * touchOutside decide whether back or an outside tap may close it with no answer at all.
 */
package com.rensalia.sdautoread.Util;

import android.app.AlertDialog;
import android.content.Context;

public class LayoutDialogUtil {

    /**
     * The cancel button answers result(false), the sure button result(true).
     */
    public static void showSureDialog(Context context, String title, String msg, boolean cancelable,
                                      boolean touchOutside, String cancelText, String sureText,
                                      OnResultClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setNegativeButton(cancelText, (d, which) -> listener.result(false))
                .setPositiveButton(sureText, (d, which) -> listener.result(true))
                .create();
        // Set on the built dialog, because the builder has no touch-outside option.
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.show();
    }

    public interface OnResultClickListener {
        void result(boolean cancel);
    }
}
