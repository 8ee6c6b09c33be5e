package com.beltedex.android.commonutils.utils;

import java.util.Locale;

public class TimeUtils {

    public static long getCurrentTimestamp() {
        return System.currentTimeMillis();
    }

    /**
     * Minutes and seconds as "mm:ss": 90,500 ms gives "01:30" and 0 gives "00:00".
     */
    public static String getTimeHumanReadable(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
