/*
 * isEmpty treats null and whitespace-only text alike, so "  " counts as empty.
 */
package com.jalroria.tlockscreen.util;

public final class StringUtils {

    /**
     * null 或空白字符串
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
