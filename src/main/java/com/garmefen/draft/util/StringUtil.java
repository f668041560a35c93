/*
 * Null-or-empty check, and a test for a non-negative integer that fits in an int.
 */
package com.garmefen.draft.util;

/**
 * 字符串判断。
 */
public class StringUtil {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 是否为 int 能容纳的非负整数，调用方随后会 Integer.parseInt。
     */
    public static boolean isNumeric(CharSequence str) {
        // At most 10 digits fits in a long, so parseLong cannot overflow. "2147483648" passes the
        // digit loop but fails the final bound.
        if (str == null || str.length() == 0 || str.length() > 10) return false;
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) return false;
        }
        return Long.parseLong(str.toString()) <= Integer.MAX_VALUE;
    }
}
