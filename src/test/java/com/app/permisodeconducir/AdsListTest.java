/*
 * Checks how the signal list adapter mixes ad rows in among its items. It builds 14 signals from
 * JSON and counts the adapter's rows. It finds the ad rows by comparing each row's view type with
 * row 0's, and maps every other row back to a list index. Last, it creates an ad row's holder and
 * checks that the row is hidden.
 */
package com.app.permisodeconducir;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.app.permisodeconducir.model.Signal;
import com.app.permisodeconducir.ui.activity.MainActivity;
import com.app.permisodeconducir.ui.adapter.SignalListAdapter;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Every fifth row of a list is an ad row, every item still gets its row, and with no ad served
 * the ad row stays hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsListTest {

    @Test
    public void everyFifthRowIsAnAdAndNoItemIsLost() {
        // openMain(0) gives the adapter a real activity as its context; with section 0 the drawer
        // is left alone.
        MainActivity main = MainScreenTest.openMain(0);
        List<Signal> signals = new ArrayList<>();
        for (int i = 0; i < 14; i++) {
            // Gson fills only title and type; the numbered titles keep the signals distinct.
            signals.add(new Gson().fromJson("{\"title\":\"Señal " + i + "\",\"type\":1}", Signal.class));
        }
        SignalListAdapter adapter = new SignalListAdapter(main, signal -> { }, signals);

        // 14 items plus ads at positions 5, 10 and 15 give 17 rows.
        assertEquals(17, adapter.getItemCount());
        Set<Integer> shown = new HashSet<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Position 0 is an item even though 0 % 5 is 0, so it is excluded.
            boolean ad = position > 0 && position % 5 == 0;
            // Row 0 is always an item, so its view type is the reference that each ad row must
            // differ from.
            assertEquals(ad, adapter.getItemViewType(position) != adapter.getItemViewType(0));
            if (!ad) {
                // A set of real positions shows no index is repeated; with 14 entries, none is
                // skipped either.
                shown.add(adapter.getRealPosition(position));
            }
        }
        assertEquals(14, shown.size());
        // Index 13 is the last item, so the rows after the final ad are mapped too.
        assertTrue(shown.contains(13));

        RecyclerView.ViewHolder adRow = adapter.onCreateViewHolder(new FrameLayout(main), adapter.getItemViewType(5));
        Screens.idle();
        // The visibility is read only after idling, so it is the state the row is in once queued
        // work has run.
        assertEquals(View.GONE, adRow.itemView.getVisibility());
    }
}
