/*
 * Checks that the manual links fetched at launch are listed in the theory section, and that
 * tapping one opens the manual in a WebView. The test goes from the splash screen to the main
 * screen to pick up the fetched links. It then opens the theory section from the navigation menu
 * and follows the tapped link.
 */
package com.app.permisodeconducir;

import android.webkit.WebView;

import com.app.permisodeconducir.ui.activity.MainActivity;
import com.app.permisodeconducir.ui.activity.SplashActivity;
import com.app.permisodeconducir.ui.activity.TheoryActivity;
import com.app.permisodeconducir.util.LocalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The manual links fetched at launch are listed, and a tap opens the manual in a WebView.
 */
@RunWith(RobolectricTestRunner.class)
public class TheoryTest {

    @Test
    public void manualLinksFromLaunchOpenInTheWebView() {
        // A logged-in user is expected to go from the splash screen straight to the main screen.
        LocalInfo.setUserLogin(RuntimeEnvironment.getApplication(), true);
        // Built directly because there is no intent to pass; the splash screen is where the links
        // are fetched.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.idle();
        MainActivity main = Screens.next(splash);
        // Opens the theory section as a tap on that menu item would.
        main.<android.support.design.widget.NavigationView>findViewById(R.id.navigation_nv)
                .getMenu().performIdentifierAction(R.id.nav_theory, 0);
        Screens.idle();

        List<String> texts = Screens.texts(main);
        assertTrue(texts.contains("Enlace Manual Licencia Categoría 02"));
        assertEquals("Teoría", main.getSupportActionBar().getTitle().toString());
        Screens.click(main, "Enlace Manual Permiso de Aprendizaje");

        TheoryActivity theory = Screens.next(main);
        WebView webView = theory.findViewById(R.id.web_view);
        // The PDF link is expected to be wrapped in an embedded document viewer URL, read from the
        // shadow's last loaded URL.
        assertEquals("https://docs.google.com/gview?embedded=true&url=https://example.org/manuales/aprendizaje.pdf",
                shadowOf(webView).getLastLoadedUrl());
    }
}
