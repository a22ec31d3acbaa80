/*
 * Kinds of floating window FloatManager takes; read is the only one.
 */
package com.rensalia.sdautoread.Bean;

public class InitFloatBean {
    public enum FloatType {
        read
    }
}
