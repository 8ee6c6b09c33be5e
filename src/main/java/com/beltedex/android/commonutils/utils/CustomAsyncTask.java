package com.beltedex.android.commonutils.utils;

import android.app.Activity;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * An AsyncTask started from an activity; it keeps only a weak reference, so a running task does
 * not hold a closed screen in memory.
 */
public abstract class CustomAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    protected final WeakReference<Activity> activityReference;

    public CustomAsyncTask(Activity activity) {
        this.activityReference = new WeakReference<>(activity);
    }
}
