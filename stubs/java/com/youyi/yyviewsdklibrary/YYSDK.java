/*
 * Stand-in for the maker's YYSDK (com.youyi.yyviewsdklibrary, not served by any registry). It
 * cannot know the maker's signing certificate, so isRightSign always refuses.
 */
package com.youyi.yyviewsdklibrary;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

public class YYSDK {
    private static final YYSDK sInstance = new YYSDK();

    public static YYSDK getInstance() {
        return sInstance;
    }

    public static void toast(YToastEnum type, String msg) {
        ToastUtil.warning(msg);
    }

    public boolean isRightSign(SignEnum sign) {
        return false;
    }

    public enum YToastEnum {
        warn
    }
}
