/*
 * Base for the app's activities built on BaseActivity. onCreate fetches the FirebaseAnalytics
 * instance before the parent's onCreate runs. setupToolbar installs the layout's toolbar as the
 * action bar. sendEvent forwards events to analytics, so it can only be used once onCreate has set
 * the instance.
 */
package com.app.permisodeconducir.ui.activity.base;

import android.os.Bundle;
import android.text.TextUtils;

import com.app.permisodeconducir.DLRDApplication;
import com.app.permisodeconducir.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltedex.android.commonutils.activity.BaseActivity;

public abstract class BaseAppActivity extends BaseActivity<DLRDApplication> {

    private FirebaseAnalytics mFirebaseAnalytics;

    public BaseAppActivity(int layoutId) {
        super(layoutId);
    }

    public BaseAppActivity(int layoutId, boolean replaceFragment) {
        super(layoutId, replaceFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The analytics field is already assigned here, so sendEvent works even if it is called
        // while the parent's onCreate runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    public void sendEvent(final String eventName, final Bundle params) {

        // An event with a null or empty name, or with no parameter Bundle, is dropped silently
        // rather than logged.
        if(TextUtils.isEmpty(eventName) || params == null)
            return;

        mFirebaseAnalytics.logEvent(eventName, params);
    }

}
