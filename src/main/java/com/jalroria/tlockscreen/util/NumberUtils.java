/*
 * Parses an object's string form as an int, returning 0 for null, decimals, overflow or any other
 * failure.
 */
package com.jalroria.tlockscreen.util;

public final class NumberUtils {

    public static Integer parseInt(Object object) {
        Integer result = 0;
        try {
            result = Integer.valueOf(String.valueOf(object));
        } catch (Exception ex) {
            result = 0;
        } catch (Throwable ex) {
            result = 0;
        }
        return result;
    }


}
