package com.app.permisodeconducir;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.app.permisodeconducir.ui.activity.SplashActivity;
import com.beltedex.android.commonutils.activity.dialog.ConfirmationDialog;
import com.beltedex.android.commonutils.activity.dialog.ProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * L1: the library's dialogs that the app does not show itself work with their resources.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void confirmationAndProgressDialogsShowAndReport() {
        // Offline, the launch screen waits on its alert, so only the confirmation can finish it.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        SplashActivity host = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.idle();

        new ProgressDialog(host, "Cargando").show();
        assertEquals("Cargando",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(com.beltedex.android.commonutils.R.id.message))
                        .getText().toString());

        ConfirmationDialog.create(host, R.string.message_exit_exam_description).show();
        AlertDialog confirmation = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(host.getString(R.string.negative_button_dialog),
                confirmation.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertFalse(host.isFinishing());
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(host.isFinishing());
    }
}
