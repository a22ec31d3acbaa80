/*
 * Stand-in for the account deletion screen of the account service, which can't be had here.
 */
package com.rensalia.sdautoread.wxapi;

import com.rensalia.sdautoread.Activity.TextActivity;

public class DelUserActivity extends TextActivity {

    @Override
    protected String text() {
        return "此环境中没有账号注销服务。";
    }
}
