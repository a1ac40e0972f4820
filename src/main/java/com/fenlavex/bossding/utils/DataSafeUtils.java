package com.fenlavex.bossding.utils;

/**
 * Null and emptiness checks.
 */
public class DataSafeUtils {

    /** True for null and for an empty text. */
    public static boolean isEmpty(Object value) {
        // Only null and zero-length text count. "  " and empty collections are not empty.
        return value == null || value instanceof CharSequence && ((CharSequence) value).length() == 0;
    }
}
