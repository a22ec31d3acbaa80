/*
 * Text screen showing the app name and, on the next line, its version name.
 */
package com.rensalia.sdautoread.wxapi;

import com.rensalia.sdautoread.Activity.TextActivity;
import com.rensalia.sdautoread.R;

public class AboutUsActivity extends TextActivity {

    @Override
    protected String text() {
        return getString(R.string.app_name) + "\n版本：" + PhoneUtil.getVersion();
    }
}
