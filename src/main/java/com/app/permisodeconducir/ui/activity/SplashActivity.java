/*
 * Decides the first screen. With a connection it fetches remote configuration, stores the exam
 * settings in LocalInfo and the theory links in DLRDApplication.theoryLinks, and then opens the
 * main screen for a logged-in user or the login screen otherwise. Without a connection, or if the
 * fetch fails, it shows an alert and stays. A positive click on a dialog closes the activity.
 */
package com.app.permisodeconducir.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.app.permisodeconducir.DLRDApplication;
import com.app.permisodeconducir.R;
import com.app.permisodeconducir.util.LocalInfo;
import com.app.permisodeconducir.util.RemoteConfig;
import com.beltedex.android.commonutils.activity.dialog.AlertDialog;
import com.beltedex.android.commonutils.activity.dialog.BaseDialog;
import com.beltedex.android.commonutils.utils.AndroidUtils;
import com.beltedex.android.commonutils.utils.Callback;

public class SplashActivity extends AppCompatActivity implements BaseDialog.NoticeDialogListener {

    public static final String TAG = "SplashActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initComponents();
    }

    public void initComponents() {
        // Both checks are read before branching. The login flag comes from LocalInfo, which
        // sign-out sets to false.
        boolean isConnection = AndroidUtils.isInternetConnection(this);
        boolean isUserLogin = LocalInfo.isUserLogin(this);
        // Runs on every launch with the app's package name, before the connection check.
        AndroidUtils.generateKeyStore(this, "com.app.permisodeconducir");
        if (isConnection) {
            Intent intent = isUserLogin ?
                    new Intent(SplashActivity.this, MainActivity.class) :
                    new Intent(SplashActivity.this, LoginActivity.class);
            // Only the target screen is chosen here; it is started once the configuration arrives.
            getRemoteConfig(intent);
        } else {
            new AlertDialog(this, R.string.internet_connection_fail).show();
        }
    }

    @Override
    public void onDialogPositiveClick(Dialog dialog) {
        dialog.dismiss();
        finish();
    }

    @Override
    public void onDialogNegativeClick(Dialog dialog) {

    }

    private void getRemoteConfig(final Intent intent) {
        RemoteConfig remoteConfig = new RemoteConfig(this);
        remoteConfig.getRemoteConfigValues(new Callback<RemoteConfig.RemoteConfigValue>() {
            @Override
            public void onCallBackSuccess(RemoteConfig.RemoteConfigValue remoteConfigValue) {
                // Settings are stored before the next activity starts, so they are in place when
                // it opens. finish then removes the splash from the back stack.
                LocalInfo.setCountQuestionExam(SplashActivity.this, remoteConfigValue.getCountQuestionExam());
                LocalInfo.setMinuteExam(SplashActivity.this, remoteConfigValue.getMinuteExam());
                LocalInfo.setCountQuestion(SplashActivity.this, remoteConfigValue.getCountQuestion());
                DLRDApplication.theoryLinks = remoteConfigValue.getTheoryLinks();
                // Start the next activity
                startActivity(intent);
                finish();
            }

            @Override
            public void onCallBackFail() {
                // On failure nothing is started, and the splash stays behind the alert.
                new AlertDialog(SplashActivity.this, R.string.get_date_fail).show();
            }
        });
    }
}
