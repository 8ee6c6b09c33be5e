/*
 * Checks the traffic signs: the main screen's tabs by sign type, opening one sign on its own page
 * with description and image, lookup by id, and the image folder for an unknown type. The sign
 * data comes from the database, and the images come from the file store, read through the sign DAO
 * and service. Work finished through callbacks is awaited with Screens.idle before the result is
 * read.
 */
package com.app.permisodeconducir;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.permisodeconducir.model.Signal;
import com.app.permisodeconducir.model.dao.SignalDAO;
import com.app.permisodeconducir.service.ServiceLocator;
import com.app.permisodeconducir.ui.activity.MainActivity;
import com.app.permisodeconducir.ui.activity.SignalActivity;
import com.beltedex.android.commonutils.utils.Callback;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The signs by type from the database, and one sign with its image from the file store.
 */
@RunWith(RobolectricTestRunner.class)
public class SignalsTest {

    @Test
    public void signTabsListTheSignsOfEachType() {
        // The main screen is expected to open on the sign tabs when no menu item is passed.
        MainActivity main = MainScreenTest.openMain(0);

        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Tab titles are the sign type names, with restrictive first.
        assertEquals("Restrictivas", tabs.getTabAt(0).getText().toString());
        assertEquals("Preventivas", tabs.getTabAt(1).getText().toString());
        List<String> texts = Screens.texts(main);
        assertTrue(texts.contains("Pare"));
        assertTrue(texts.contains("Zona escolar"));
        // The empty-list message must not appear once the signs have loaded.
        assertFalse(texts.contains(main.getString(R.string.no_data_to_display)));

        tabs.getTabAt(1).select();
        Screens.idle();
        // Selecting a tab moves the pager to the same index.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void tappedSignOpensOnItsPageWithImageAndDescription() {
        MainActivity main = MainScreenTest.openMain(0);
        Screens.click(main, "Prohibido estacionar");

        // The intent is read here because its "signal" extra is needed below, and Screens.next
        // would consume it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        SignalActivity signalActivity = Screens.start(intent);
        ViewPager pager = signalActivity.findViewById(R.id.view_pager);
        // The sign opens at its own position, the fourth of the 7 restrictive signs, and the title
        // names its type.
        assertEquals(3, pager.getCurrentItem());
        assertEquals(7, ((TabLayout) signalActivity.findViewById(R.id.tab_layout)).getTabCount());
        assertEquals("Restrictivas", signalActivity.getSupportActionBar().getTitle().toString());

        // For an existing position, instantiateItem hands back the fragment the adapter already
        // made, so its views are the ones on screen.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 3);
        // The description shown must equal the one carried by the intent.
        Signal signal = intent.getParcelableExtra("signal");
        assertEquals(signal.getDescription(),
                ((TextView) page.getView().findViewById(R.id.description_tv)).getText().toString());
        ImageView image = page.getView().findViewById(R.id.signal_src_iv);
        // The image arrives later; the loop idles up to 40 rounds until the SVG has been turned
        // into a PictureDrawable.
        for (int i = 0; i < 40 && !(image.getDrawable() instanceof PictureDrawable); i++) {
            Screens.idle();
        }
        assertTrue(image.getDrawable() instanceof PictureDrawable);
    }

    @Test
    public void signIsFoundByIdAndBundledMediaByItsResourceUri() {
        // A one-slot array lets the anonymous callback hand its result out.
        Signal[] found = new Signal[1];
        ServiceLocator.getSignalService().getSignalById(3L, new Callback<Signal>() {
            @Override
            public void onCallBackSuccess(Signal result) {
                found[0] = result;
            }
        });
        Screens.idle();
        assertEquals("Prohibido estacionar", found[0].getTitle());

        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // A raw resource URI carries the app's package name as its authority.
        assertEquals(activity.getPackageName(), new SignalDAO().getRawUri(activity, "intro").getAuthority());
    }

    @Test
    public void unknownSignTypeTakesTheRestrictiveImages() {
        // Gson gives the sign type 3, which has no image folder of its own.
        Signal unknown = new Gson().fromJson("{\"title\":\"X\",\"path\":\"r01.svg\",\"type\":3}", Signal.class);
        Uri[] uri = new Uri[1];

        // No context is passed; the path is built from the sign alone.
        new SignalDAO().getPath(null, unknown, new Callback<Uri>() {
            @Override
            public void onCallBackSuccess(Uri result) {
                uri[0] = result;
            }
        });
        Screens.idle();

        // An unknown type falls back to the restrictive images folder.
        assertTrue(uri[0].getPath().endsWith("/images/restrictive/r01.svg"));
    }
}
