/*
 * Keeps one offset between the device clock and a server clock. syncClock stores device time minus
 * the given server time, and getSyncTime subtracts the server's estimated current time from a
 * given server timestamp.
 */
package com.app.permisodeconducir.service;

import com.beltedex.android.commonutils.utils.TimeUtils;

public class ClockService {
    private static ClockService instance;
    private static long clockDiff;

    private ClockService() {
    }

    public static ClockService getInstance() {
        if (instance == null) {
            instance = new ClockService();
        }
        return instance;
    }

    public synchronized void syncClock(long serverTime) {
        clockDiff = TimeUtils.getCurrentTimestamp() - serverTime;
    }

    public synchronized long getSyncTime(long serverTime) {
        // Device time minus clockDiff estimates the server's time now. If the device was 500 ahead
        // at sync and 100 has passed since, a serverTime 300 past the sync point gives 300 - 100 =
        // 200.
        return serverTime - (TimeUtils.getCurrentTimestamp() - clockDiff);
    }
}
