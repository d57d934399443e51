/*
 * Treats null, empty and strings trimming to empty as blank.
 */
package com.talrilio.util.text;

public class StringUtils {

    public static boolean isBlank(String str) {
        return (str == null || "".equals(str.trim()));
    }

}
