/*
 * A stateless singleton around an AlertDialog with one EditText; inputType picks the keyboard and
 * allowed characters, e.g. InputType.TYPE_CLASS_NUMBER for counts.
 */
package com.rensalia.sdautoread.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

public class EditDialogUtil {
    private static final EditDialogUtil sInstance = new EditDialogUtil();

    public static EditDialogUtil getInstance() {
        return sInstance;
    }

    /**
     * One field filled with value; OK hands its text on, cancel does nothing.
     */
    public void edit(Context context, int inputType, String title, String message, String hint, String value,
                     EditMethod method) {
        EditText editText = new EditText(context);
        editText.setInputType(inputType);
        editText.setHint(hint);
        editText.setText(value);
        // The text is read when OK is tapped, not when the dialog opens, and is passed on
        // unchecked, even when empty; context must be one that can show a dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> method.edit(editText.getText().toString()))
                .show();
    }

    public interface EditMethod {
        void edit(String edit);
    }
}
