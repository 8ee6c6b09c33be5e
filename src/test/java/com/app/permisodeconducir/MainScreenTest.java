/*
 * Tests the main screen and provides openMain, which the other test classes also use to get a
 * logged-in main screen. One test signs up through the login form to check the drawer header and
 * signing out. The others open the about section to read the version and open the home fragment to
 * tap its video button.
 */
package com.app.permisodeconducir;

import android.app.Application;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.permisodeconducir.ui.activity.AboutActivity;
import com.app.permisodeconducir.ui.activity.LoginActivity;
import com.app.permisodeconducir.ui.activity.MainActivity;
import com.app.permisodeconducir.ui.fragment.HomeFragment;
import com.app.permisodeconducir.util.LocalInfo;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drawer with the stored user, its sections, signing out and the about screen;
 * the home screen's buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private final Application context = RuntimeEnvironment.getApplication();

    /** Opens the main screen of a logged-in user and picks a drawer section, as a tap would. */
    static MainActivity openMain(int section) {
        // The login flag is set before the activity is built, so main opens for a logged-in user.
        LocalInfo.setUserLogin(RuntimeEnvironment.getApplication(), true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle();
        // Section 0 means no drawer item is picked.
        if (section != 0) {
            NavigationView navigation = main.findViewById(R.id.navigation_nv);
            // performIdentifierAction runs the item's action as a tap would; 0 passes no extra
            // flags.
            navigation.getMenu().performIdentifierAction(section, 0);
            Screens.idle();
        }
        return main;
    }

    @Test
    public void drawerShowsTheLoggedInUserAndSignsOut() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.idle();
        Screens.click(login, context.getString(R.string.do_not_have_an_account));
        ((EditText) login.findViewById(R.id.login_layout_email)).setText("ana@correo.com");
        ((EditText) login.findViewById(R.id.login_layout_password)).setText("clave1234");
        ((EditText) login.findViewById(R.id.login_layout_confirmation_password)).setText("clave1234");
        login.findViewById(R.id.login_layout_create_btn).performClick();
        Screens.idle();
        // The main screen that the completed sign-up opened.
        MainActivity main = Screens.next(login);

        NavigationView navigation = main.findViewById(R.id.navigation_nv);
        View header = navigation.getHeaderView(0);
        // An e-mail account has no name: the login stores none and the header hides its row.
        assertEquals(View.GONE, header.findViewById(R.id.drawer_header_layout_user_name).getVisibility());
        assertEquals("ana@correo.com", text(header, R.id.drawer_header_layout_user_email));
        // The signs section is the checked item when main first opens.
        assertTrue(navigation.getMenu().findItem(R.id.nav_signs).isChecked());

        // Choosing sign-out must open login, finish main, clear the flag and sign out of Firebase.
        navigation.getMenu().performIdentifierAction(R.id.nav_sign_out, 0);
        Screens.idle();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(LocalInfo.isUserLogin(context));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void aboutShowsTheVersionAndTheSignsKeepTheirTabs() {
        MainActivity main = openMain(R.id.nav_about);
        // The tabs stay visible while the about screen opens over main.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_layout).getVisibility());

        AboutActivity about = Screens.next(main);

        // The exact text is looked for among all the texts on the about screen.
        assertTrue(Screens.texts(about).contains("v3.1.2 - 79"));
    }

    @Test
    public void homeButtonsOpenTheirSections() {
        MainActivity main = openMain(0);
        // The home fragment is placed in content_main under its tag before its button is tapped.
        main.launcherFragment(R.id.content_main, HomeFragment.create(), "homeFragmentTag");

        main.findViewById(R.id.gotoVideo_fab).performClick();
        Screens.idle();

        // A fragment found under the video tag shows the button switched the content.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("videoFragmentTag"));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
