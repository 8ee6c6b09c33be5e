package com.app.permisodeconducir.util;

import java.util.Collection;

public class Utils {

    /**
     * True for a null or empty collection.
     */
    public static boolean isEmpty(final Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * True when value is one of values; no values gives false.
     */
    public static boolean contains(final int value, final Integer... values) {
        if (values != null) {
            for (Integer item : values) {
                if (item != null && item == value) {
                    return true;
                }
            }
        }
        return false;
    }
}
