package com.beltedex.android.commonutils.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown on the main thread that can be paused and resumed: onTick every countDownInterval
 * with the time left, then onFinish.
 */
public abstract class CountDownTimer {

    private final long millisInFuture;
    private final long countDownInterval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long millisLeft;
    private long stopTimeInFuture;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                running = false;
                millisLeft = 0;
                onFinish();
            } else {
                onTick(millisLeft);
                handler.postDelayed(this, Math.min(millisLeft, countDownInterval));
            }
        }
    };

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * Starts again from the full time.
     */
    public final synchronized void start() {
        cancel();
        millisLeft = millisInFuture;
        resume();
    }

    /**
     * Stops the clock and keeps the time left.
     */
    public final synchronized void pause() {
        if (running) {
            handler.removeCallbacks(tick);
            millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
            running = false;
        }
    }

    /**
     * Goes on from the time left; does nothing while running.
     */
    public final synchronized void resume() {
        if (!running) {
            running = true;
            stopTimeInFuture = SystemClock.elapsedRealtime() + millisLeft;
            handler.post(tick);
        }
    }

    public final synchronized void cancel() {
        handler.removeCallbacks(tick);
        running = false;
        millisLeft = 0;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
