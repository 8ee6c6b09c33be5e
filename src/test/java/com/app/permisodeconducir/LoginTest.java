/*
 * Drives the login screen, with FirebaseAuth signed out before each test. The helpers open the
 * screen, fill its three fields, and click by id followed by an idle step. assertMainOpened checks
 * that the main screen was started, that login finished, and that LocalInfo holds the login flag
 * and a user id. The tests cover sign-up, the form's checks, e-mail log-in with a wrong and then
 * the right password, and Google and Facebook log-in through the activity-result path.
 */
package com.app.permisodeconducir;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.app.permisodeconducir.ui.activity.LoginActivity;
import com.app.permisodeconducir.ui.activity.MainActivity;
import com.app.permisodeconducir.util.LocalInfo;
import com.facebook.FacebookSdk;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-up with the form's checks, e-mail log-in, Google and Facebook log-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Set by open(); every helper reads views from it, so open() must run first in each test.
     */
    private LoginActivity login;

    @Before
    public void signOut() {
        // The FirebaseAuth instance is shared across tests, so a user left signed in would leak
        // into the next one.
        FirebaseAuth.getInstance().signOut();
    }

    private void open() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.idle();
    }

    private EditText field(int id) {
        return login.findViewById(id);
    }

    private void fill(String email, String password, String confirmation) {
        field(R.id.login_layout_email).setText(email);
        field(R.id.login_layout_password).setText(password);
        // The confirmation field is filled even for log-in, where the tests pass an empty string.
        field(R.id.login_layout_confirmation_password).setText(confirmation);
    }

    private void click(int id) {
        login.findViewById(id).performClick();
        Screens.idle();
    }

    private void assertMainOpened() {
        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull("nothing was opened", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(LocalInfo.isUserLogin(context));
        assertNotNull(LocalInfo.getUserUID(context));
    }

    @Test
    public void signUpOpensMainWithTheNewUser() {
        open();
        // Tapping the text that offers sign-up switches the form to account creation.
        Screens.click(login, context.getString(R.string.do_not_have_an_account));
        // A dotted name, a hyphenated domain, a long top-level domain and the keyboard's space.
        fill("nuevo.conductor@correo-vial.info ", "clave1234", "clave1234");
        click(R.id.login_layout_create_btn);

        assertMainOpened();
        // The stored address has no trailing space, so the input was trimmed before it was saved.
        assertEquals("nuevo.conductor@correo-vial.info", LocalInfo.getUserEmail(context));
    }

    @Test
    public void signUpFormChecksEachField() {
        open();
        Screens.click(login, context.getString(R.string.do_not_have_an_account));

        // With every field empty, each one must show the required error.
        fill("", "", "");
        click(R.id.login_layout_create_btn);
        assertEquals(context.getString(R.string.required), field(R.id.login_layout_email).getError().toString());
        assertEquals(context.getString(R.string.required), field(R.id.login_layout_password).getError().toString());
        assertEquals(context.getString(R.string.required),
                field(R.id.login_layout_confirmation_password).getError().toString());

        // One submit with a malformed address and a mismatched confirmation must raise both errors
        // together.
        fill("sin-arroba.com", "clave1234", "otra12345");
        click(R.id.login_layout_create_btn);
        assertEquals(context.getString(R.string.email_invalid_format),
                field(R.id.login_layout_email).getError().toString());
        assertEquals(context.getString(R.string.these_passwords_do_not_match),
                field(R.id.login_layout_confirmation_password).getError().toString());

        fill("debil@correo.com", "soloLetras", "soloLetras");
        click(R.id.login_layout_create_btn);
        // A well-formed address clears the error the previous submit left on the field.
        assertNull(field(R.id.login_layout_email).getError());
        // A password of letters only is rejected even though it is long enough.
        assertEquals(context.getString(R.string.invalid_password), field(R.id.login_layout_password).getError().toString());

        // After three rejected forms, no account exists and nothing was opened.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void logInChecksThePassword() {
        // Creates the account directly, then signs out, so the screen starts with nobody logged
        // in.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("registrado@correo.com", "clave1234");
        Screens.idle();
        FirebaseAuth.getInstance().signOut();
        open();

        fill("registrado@correo.com", "equivocada1", "");
        click(R.id.login_layout_login_btn);
        assertNull(shadowOf(login).getNextStartedActivity());
        // The failure is reported as text on the screen and not by leaving it.
        assertTrue(Screens.texts(login).contains(context.getString(R.string.auth_failed)));

        fill("registrado@correo.com", "clave1234", "");
        click(R.id.login_layout_login_btn);
        assertMainOpened();
    }

    @Test
    public void googleSignInScreenResultLogsIn() {
        open();
        click(R.id.login_layout_google_btn);
        // The Google button starts a screen for a result; that result is fed back with RESULT_OK
        // and an idToken extra.
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();

        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent().putExtra("idToken", "google-id-token"));
        Screens.idle();

        assertMainOpened();
    }

    @Test
    public void facebookLoginResultLogsInAndCancelDoesNot() {
        open();
        click(R.id.login_layout_facebook_btn);
        ShadowActivity.IntentForResult cancelled = shadowOf(login).getNextStartedActivityForResult();
        // The request code must equal the Facebook SDK's callback offset, the code that routes the
        // result to the SDK.
        assertEquals(FacebookSdk.getCallbackRequestCodeOffset(), cancelled.requestCode);
        // A cancelled result with no data must leave the login flag unset.
        shadowOf(login).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null);
        Screens.idle();
        assertFalse(LocalInfo.isUserLogin(context));

        click(R.id.login_layout_facebook_btn);
        ShadowActivity.IntentForResult logIn = shadowOf(login).getNextStartedActivityForResult();
        // The second attempt returns RESULT_OK with an access_token extra, which must log in.
        shadowOf(login).receiveResult(logIn.intent, Activity.RESULT_OK,
                new Intent().putExtra("access_token", "facebook-token"));
        Screens.idle();

        assertMainOpened();
    }
}
