/**
 * Stand-in for the in-house text utility.
 */
package com.mivatec.mivatecUtil.text;

public class TextUtil {

    /** True for null and "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
