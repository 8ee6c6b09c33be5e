/*
 * Exercises parts of a shared library directly, outside the app's own screens. The first test
 * builds an anonymous CursorRecyclerViewAdapter over a two-row MatrixCursor for three header and
 * footer layouts. It binds every position and records which adapter positions reach bindView, then
 * swaps in a null cursor and expects a change notice and an empty list. The second test shows a
 * ProgressDialog and a ConfirmationDialog on an offline splash screen and checks their texts and
 * that confirming finishes the host.
 */
package com.app.permisodeconducir;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.permisodeconducir.ui.activity.SplashActivity;
import com.beltedex.android.commonutils.activity.dialog.ConfirmationDialog;
import com.beltedex.android.commonutils.activity.dialog.ProgressDialog;
import com.beltedex.android.commonutils.adapters.CursorRecyclerViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The library's dialogs that the app does not show itself work with their resources, and its
 * cursor list places a header and a footer around the rows.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void cursorListLeavesHeaderAndFooterUnboundAndEmptiesOnANullCursor() {
        // Each pair is {header, footer}: both, header only, footer only.
        boolean[][] layouts = {{true, true}, {true, false}, {false, true}};
        for (boolean[] layout : layouts) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "title"});
            cursor.addRow(new Object[] {1, "uno"});
            cursor.addRow(new Object[] {2, "dos"});
            List<String> bound = new ArrayList<>();
            CursorRecyclerViewAdapter<RecyclerView.ViewHolder> adapter = new CursorRecyclerViewAdapter<RecyclerView.ViewHolder>(
                    RuntimeEnvironment.getApplication(), cursor, layout[0], layout[1], false) {
                // Holds the position passed to onBindViewHolder, because bindView gets only the
                // cursor row and the record needs both.
                private int position;

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    this.position = position;
                    super.onBindViewHolder(holder, position);
                }

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // Holders are never created here; binding is called with a null holder, and
                    // bindView ignores it.
                    return null;
                }

                @Override
                public void bindView(RecyclerView.ViewHolder holder, Context context, Cursor row) {
                    // Column 1 is title, so each entry reads like "1:uno".
                    bound.add(position + ":" + row.getString(1));
                }
            };

            // Every position is bound, header and footer included, but only the two data rows are
            // expected to reach bindView.
            for (int position = 0; position < adapter.getItemCount(); position++) {
                adapter.onBindViewHolder(null, position);
            }
            // With a header the data rows sit at positions 1 and 2, without one at 0 and 1; a
            // footer only adds a position after them.
            int first = layout[0] ? 1 : 0;
            // List equality also fails if a header or footer reached bindView, since the list
            // would then have extra entries.
            assertEquals(List.of(first + ":uno", (first + 1) + ":dos"), bound);

            boolean[] changed = new boolean[1];
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    changed[0] = true;
                }
            });
            // A null cursor must notify observers and leave no items, not even a header or footer.
            adapter.swapCursor(null);
            assertTrue(changed[0]);
            assertEquals(0, adapter.getItemCount());
        }
    }

    @Test
    public void confirmationAndProgressDialogsShowAndReport() {
        // Offline, the launch screen waits on its alert, so only the confirmation can finish it.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        SplashActivity host = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.idle();

        // The message view is found through the library's own R class, since the layout belongs to
        // the library.
        new ProgressDialog(host, "Cargando").show();
        assertEquals("Cargando",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(com.beltedex.android.commonutils.R.id.message))
                        .getText().toString());

        ConfirmationDialog.create(host, R.string.message_exit_exam_description).show();
        AlertDialog confirmation = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button's label comes from the app's string resource.
        assertEquals(host.getString(R.string.negative_button_dialog),
                confirmation.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The host is not finishing before the click, so the finish that follows comes from the
        // confirmation.
        assertFalse(host.isFinishing());
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(host.isFinishing());
    }
}
