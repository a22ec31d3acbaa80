/*
 * Callback reporting a boolean outcome together with a text message.
 */
package com.rensalia.sdautoread.AD;

public interface OnBasicListener {
    void result(boolean result, String message);
}
