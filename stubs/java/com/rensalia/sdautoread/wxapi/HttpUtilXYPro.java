/*
 * Stand-in for the client of the maker's account server, which can't be had here: every lookup
 * answers that there is no server, and a session never goes offline.
 */
package com.rensalia.sdautoread.wxapi;

import com.rensalia.sdautoread.AD.OnBasicListener;

public class HttpUtilXYPro {
    private static final HttpUtilXYPro sInstance = new HttpUtilXYPro();

    public static HttpUtilXYPro getInstance() {
        return sInstance;
    }

    public void findUserBean(OnBasicListener listener, OnOffLine onOffLine) {
        listener.result(false, "此环境中没有账号服务器");
    }

    public interface OnOffLine {
        void result(boolean offLine);
    }
}
