/*
 * Builds a yes/no dialog from two string resource ids and forwards each button to the host
 * activity as a positive or negative click.
 */
package com.beltedex.android.commonutils.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;

import com.beltedex.android.commonutils.R;

/**
 * A title and a question with accept and cancel buttons, reported to the host as positive and
 * negative clicks.
 */
public class ConfirmationFragmentDialog extends BaseFragmentDialog {

    private static final String TITLE = "title";
    private static final String MESSAGE = "message";

    /**
     * Both arguments are string resource ids, kept in the arguments bundle so the dialog can be
     * rebuilt after the fragment is recreated.
     */
    public static ConfirmationFragmentDialog create(int title, int message) {
        ConfirmationFragmentDialog dialog = new ConfirmationFragmentDialog();
        Bundle args = new Bundle();
        args.putInt(TITLE, title);
        args.putInt(MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected Dialog createDialog(AlertDialog.Builder builder, LayoutInflater inflate) {
        // The fragment itself is passed to the listener, so a host that shows several dialogs can
        // tell which one answered. Dismissing the dialog without pressing a button sends neither
        // callback.
        return builder.setTitle(getArguments().getInt(TITLE))
                .setMessage(getArguments().getInt(MESSAGE))
                .setPositiveButton(R.string.positive_button_dialog,
                        (dialog, id) -> noticeDialogListener.onDialogPositiveClick(this))
                .setNegativeButton(R.string.negative_button_dialog,
                        (dialog, id) -> noticeDialogListener.onDialogNegativeClick(this))
                .create();
    }
}
