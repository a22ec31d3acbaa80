/*
 * Joins the values of getSessionID, getLoginByWx, getWxNickName, getVip and getOffTime, one per
 * labelled line, as they read when the screen is created.
 */
package com.rensalia.sdautoread.Activity;

import com.rensalia.sdautoread.wxapi.YYPaySDK;

/**
 * Developer screen of debug builds: the account state that YYPaySDK holds.
 */
public class sudianswiupYYUserActivity001 extends TextActivity {

    @Override
    protected String text() {
        return "会话：" + YYPaySDK.getSessionID(this)
                + "\n微信登录：" + YYPaySDK.getLoginByWx(this)
                + "\n昵称：" + YYPaySDK.getWxNickName(this)
                + "\n会员：" + YYPaySDK.getVip(this)
                + "\n到期时间：" + YYPaySDK.getOffTime(this);
    }
}
