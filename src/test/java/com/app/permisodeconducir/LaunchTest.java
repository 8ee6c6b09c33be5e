/*
 * Launches the splash screen and checks where it leads. It opens the login screen by default,
 * opens the main screen when the stored login flag is set, and opens nothing but shows an alert
 * when the data fetch fails or the device is offline. It also checks that the launch stores the
 * exam settings in LocalInfo and fills the application's theory links. A last test syncs
 * ClockService with a server time one minute behind the device.
 */
package com.app.permisodeconducir;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.app.permisodeconducir.service.ClockService;
import com.app.permisodeconducir.ui.activity.LoginActivity;
import com.app.permisodeconducir.ui.activity.MainActivity;
import com.app.permisodeconducir.ui.activity.SplashActivity;
import com.app.permisodeconducir.util.LocalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher screen stores remote config and routes by the stored login flag; the clock
 * synced with the server.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final Application context = RuntimeEnvironment.getApplication();

    private SplashActivity launch() {
        // Starts the splash with the same intent the home screen would send for this package.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup drives the activity through create, start and resume.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Screens.idle();
        return splash;
    }

    @Test
    public void launchStoresRemoteConfigAndOpensLogin() {
        SplashActivity splash = launch();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(5L, (long) LocalInfo.getCountQuestionExam(context));
        // The exam time is read back in milliseconds: 10 minutes is 10 * 60 * 1000 = 600000.
        assertEquals(10L * 60 * 1000, (long) LocalInfo.getMinuteExam(context));
        assertEquals(8L, (long) LocalInfo.getCountQuestion(context));
        // The launch also fills the static theoryLinks list, whose first link must end in
        // "aprendizaje.pdf".
        assertEquals(4, DLRDApplication.theoryLinks.size());
        assertTrue(DLRDApplication.theoryLinks.get(0).getLink().endsWith("aprendizaje.pdf"));
    }

    @Test
    public void loggedInUserGoesToMain() {
        LocalInfo.setUserLogin(context, true);

        Intent next = shadowOf(launch()).getNextStartedActivity();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void failedFetchOrOfflineShowsAnAlertAndOpensNothing() {
        String data = System.getProperty("stubs.data");
        // With ".missing" appended the data fetch fails; the finally block restores the value for
        // the offline check and later tests.
        System.setProperty("stubs.data", data + ".missing");
        try {
            assertNull(shadowOf(launch()).getNextStartedActivity());
            assertAlert(R.string.get_date_fail);
        } finally {
            System.setProperty("stubs.data", data);
        }

        // Clearing the active network info makes the device look offline.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SplashActivity offline = launch();
        assertNull(shadowOf(offline).getNextStartedActivity());
        assertAlert(R.string.internet_connection_fail);
        // Confirming the offline alert finishes the splash, so the user cannot get past it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(offline.isFinishing());
    }

    @Test
    public void clockSyncedWithALateServerCountsDownToServerTime() {
        // A server clock one minute behind the device.
        long serverNow = System.currentTimeMillis() - 60_000;
        ClockService.getInstance().syncClock(serverNow);

        // Asked about a server moment 5 s after the synced one, it must give about 5000; the 1000
        // ms delta allows for the time between the sync and the check.
        assertEquals(5_000, ClockService.getInstance().getSyncTime(serverNow + 5_000), 1_000);
    }

    private void assertAlert(int message) {
        // Takes the most recent alert and fails unless it is showing with the expected message.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
