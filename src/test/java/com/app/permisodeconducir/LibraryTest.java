package com.app.permisodeconducir;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.app.permisodeconducir.ui.activity.SplashActivity;
import com.beltedex.android.commonutils.activity.dialog.ConfirmationDialog;
import com.beltedex.android.commonutils.activity.dialog.ProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * L1: the library's dialogs that the app does not show itself work with their resources.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void confirmationAndProgressDialogsShowAndReport() {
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
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(host.isFinishing());
    }
}
