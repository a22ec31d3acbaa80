/*
 * Stand-in for the maker's OnPerListener (com.youyi.yypermissionlibrary, not served by any registry).
 */
package com.youyi.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean isAgree, String msg);
}
