/*
 * Strict base-10 parse with an optional sign; values beyond int range also throw.
 */
package com.rensalia.sdautoread.Util;

public class MathUtils {

    /**
     * Throws NumberFormatException for empty text, letters or a decimal.
     */
    public static int parseInt(String text) {
        return Integer.parseInt(text);
    }
}
