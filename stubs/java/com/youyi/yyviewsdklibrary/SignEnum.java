/*
 * Stand-in for the maker's SignEnum (com.youyi.yyviewsdklibrary, not served by any registry).
 */
package com.youyi.yyviewsdklibrary;

public enum SignEnum {
    rensalia
}
