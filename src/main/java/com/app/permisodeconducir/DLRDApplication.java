package com.app.permisodeconducir;

import android.app.Application;

import com.app.permisodeconducir.model.TheoryLink;
import com.app.permisodeconducir.util.DropboxClientFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: builds the file store client once at start, with the access token from the
 * dropbox_access_token setting, and holds the manual links that the launch screen fetched.
 */
public class DLRDApplication extends Application {

    /**
     * Filled by SplashActivity from remote config and read by TheoryListFragment.
     */
    public static List<TheoryLink> theoryLinks = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        DropboxClientFactory.init(getString(R.string.dropbox_access_token));
    }
}
