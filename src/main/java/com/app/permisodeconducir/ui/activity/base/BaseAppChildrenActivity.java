/*
 * Gives activities built on BaseChildrenActivity the same analytics and toolbar setup as
 * BaseAppActivity. It also keeps a flag that records whether the activity's state has been saved
 * since it last resumed. onSaveInstanceState sets the flag, and onRestoreInstanceState and
 * onResume clear it. isOnSaveInstanceStateCalled exposes the flag so callers can check it before
 * doing work that must happen before state is saved.
 */
package com.app.permisodeconducir.ui.activity.base;

import android.os.Bundle;
import android.text.TextUtils;

import com.app.permisodeconducir.DLRDApplication;
import com.app.permisodeconducir.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltedex.android.commonutils.activity.BaseChildrenActivity;

public abstract class BaseAppChildrenActivity extends BaseChildrenActivity<DLRDApplication> {

    /**
     * This field is protected, so subclasses can log through it directly and skip sendEvent's
     * checks for an empty name or null parameters.
     */
    protected FirebaseAnalytics mFirebaseAnalytics;
    /**
     * True only between onSaveInstanceState and the next onRestoreInstanceState or onResume.
     */
    private boolean isOnSaveInstanceStateCalled = false;

    public BaseAppChildrenActivity(int layoutId) {
        super(layoutId);
    }

    public BaseAppChildrenActivity(int layoutId, boolean replaceFragment) {
        super(layoutId, replaceFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        isOnSaveInstanceStateCalled = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        isOnSaveInstanceStateCalled = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isOnSaveInstanceStateCalled = false;
    }

    public void sendEvent(final String eventName, final Bundle params) {

        if(TextUtils.isEmpty(eventName) || params == null)
            return;

        mFirebaseAnalytics.logEvent(eventName, params);
    }

    public boolean isOnSaveInstanceStateCalled() {
        return isOnSaveInstanceStateCalled;
    }
}
