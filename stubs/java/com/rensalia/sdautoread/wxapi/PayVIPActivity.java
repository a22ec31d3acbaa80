/*
 * Stand-in for the VIP purchase screen of the account service, which can't be had here.
 */
package com.rensalia.sdautoread.wxapi;

import com.rensalia.sdautoread.Activity.TextActivity;

public class PayVIPActivity extends TextActivity {

    @Override
    protected String text() {
        return "此环境中没有会员购买服务。";
    }
}
