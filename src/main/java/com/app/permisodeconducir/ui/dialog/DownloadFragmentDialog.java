/*
 * Shows download progress as a bar plus a percentage label, both taken from the layout inflated in
 * createDialog. Callers push values through setProgress, and those values only reach the views
 * once createDialog has bound them.
 */
package com.app.permisodeconducir.ui.dialog;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.permisodeconducir.R;
import com.beltedex.android.commonutils.fragment.dialog.BaseFragmentDialog;

/**
 * Display a dialog with the progress of the download.
 *
 */
public class DownloadFragmentDialog extends BaseFragmentDialog {

    /**
     * Null until createDialog runs; setProgress checks this before touching the bar.
     */
    private ProgressBar progress;
    private TextView progressPercent;

    @Override
    protected Dialog createDialog(AlertDialog.Builder builder, LayoutInflater inflate) {
        View dialogView = inflate.inflate(R.layout.dialog_download_layout, null);
        builder.setView(dialogView);

        progress = dialogView.findViewById(R.id.dialog_download_progress);
        progressPercent = dialogView.findViewById(R.id.dialog_download_progress_percent);

        // Caps the bar at 100 so the value passed to setProgress reads as a percentage.
        progress.setMax(100);

        return builder.create();
    }

    public void setProgress(int value) {
        // Calls made before createDialog has bound the views are dropped silently.
        if (progress != null && progressPercent != null) {
            progress.setProgress(value);

            // The label shows one more than the bar value, so 0 reads "1%" and 99 reads "100%".
            String text = (value + 1) + "%";
            progressPercent.setText(text);
        }
    }
}
