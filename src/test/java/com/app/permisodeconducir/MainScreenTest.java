package com.app.permisodeconducir;

import android.app.Application;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.app.permisodeconducir.ui.activity.AboutActivity;
import com.app.permisodeconducir.ui.activity.LoginActivity;
import com.app.permisodeconducir.ui.activity.MainActivity;
import com.app.permisodeconducir.util.LocalInfo;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J6 and J18: the drawer with the stored user, its sections, signing out and the about screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private final Application context = RuntimeEnvironment.getApplication();

    /** Opens the main screen of a logged-in user and picks a drawer section, as a tap would. */
    static MainActivity openMain(int section) {
        LocalInfo.setUserLogin(RuntimeEnvironment.getApplication(), true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle();
        if (section != 0) {
            NavigationView navigation = main.findViewById(R.id.navigation_nv);
            navigation.getMenu().performIdentifierAction(section, 0);
            Screens.idle();
        }
        return main;
    }

    @Test
    public void drawerShowsTheUserAndTheSectionsAndSignsOut() {
        LocalInfo.setUserName(context, "Ana Pérez");
        LocalInfo.setUserEmail(context, "ana@correo.com");
        MainActivity main = openMain(0);

        View header = ((NavigationView) main.findViewById(R.id.navigation_nv)).getHeaderView(0);
        assertEquals("Ana Pérez", text(header, R.id.drawer_header_layout_user_name));
        assertEquals("ana@correo.com", text(header, R.id.drawer_header_layout_user_email));
        Menu menu = ((NavigationView) main.findViewById(R.id.navigation_nv)).getMenu();
        assertEquals(6, menu.size());
        assertEquals(R.id.nav_signs, menu.getItem(0).getItemId());
        assertTrue(menu.getItem(0).isChecked());

        NavigationView navigation = main.findViewById(R.id.navigation_nv);
        navigation.getMenu().performIdentifierAction(R.id.nav_sign_out, 0);
        Screens.idle();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(LocalInfo.isUserLogin(context));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void aboutShowsTheVersion() {
        MainActivity main = openMain(R.id.nav_about);

        AboutActivity about = Screens.next(main);

        assertTrue(Screens.texts(about).contains("v3.1.2 - 79"));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
