/*
 * Holds one string constant whose value equals its own name.
 */
package com.pelsarix.allhs;

public class Constant {
    public static final String ON_LINE = "ON_LINE";
}
