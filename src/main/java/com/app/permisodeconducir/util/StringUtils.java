/*
 * Trims a string, returning null or empty input unchanged.
 */
package com.app.permisodeconducir.util;

import android.text.TextUtils;

public class StringUtils {
    public static String trim(final String text) {
        return !TextUtils.isEmpty(text) ? text.trim() : text;
    }
}
