/*
 * Builds one line each for version name, debug flag, launch-time screen size, status bar height
 * and accessibility connection, labelled in Chinese, for TextActivity to show.
 */
package com.rensalia.sdautoread.Activity;

import com.rensalia.sdautoread.AD.MyApp;
import com.rensalia.sdautoread.AsSDK.ActionAsSDK;
import com.rensalia.sdautoread.Util.DebugUtil;
import com.rensalia.sdautoread.Util.StateBarUtil;
import com.rensalia.sdautoread.wxapi.PhoneUtil;

/**
 * Developer screen of debug builds: the app's debug facts.
 */
public class sdappswipDevActivity001 extends TextActivity {

    @Override
    protected String text() {
        // The connection line is true only while ActionAsSDK holds a connected service.
        return "版本：" + PhoneUtil.getVersion()
                + "\n调试版：" + DebugUtil.isDebugVersion(this)
                + "\n屏幕：" + MyApp.mWidth + "x" + MyApp.mHeight
                + "\n状态栏高度：" + StateBarUtil.getStatusBarHeight(this)
                + "\n无障碍已连接：" + ActionAsSDK.getInstance().checkAs(this);
    }
}
