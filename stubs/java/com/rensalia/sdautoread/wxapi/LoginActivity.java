/*
 * Stand-in for the sign-in screen of the account service, which can't be had here.
 */
package com.rensalia.sdautoread.wxapi;

import com.rensalia.sdautoread.Activity.TextActivity;

public class LoginActivity extends TextActivity {

    @Override
    protected String text() {
        return "此环境中没有登录服务。";
    }
}
