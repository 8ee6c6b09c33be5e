/*
 * Shows a message from a string resource with one button, and tells the host activity when that
 * button is pressed.
 */
package com.beltedex.android.commonutils.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;

import com.beltedex.android.commonutils.R;

/**
 * A message with one button, reported to the host as a positive click.
 */
public class AlertFragmentDialog extends BaseFragmentDialog {

    private static final String MESSAGE = "message";

    /**
     * message is a string resource id; keeping it in the arguments lets the dialog be rebuilt
     * after the fragment is recreated.
     */
    public static AlertFragmentDialog create(int message) {
        AlertFragmentDialog dialog = new AlertFragmentDialog();
        Bundle args = new Bundle();
        args.putInt(MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected Dialog createDialog(AlertDialog.Builder builder, LayoutInflater inflate) {
        // There is no negative button, so closing the dialog any other way sends no callback.
        return builder.setMessage(getArguments().getInt(MESSAGE))
                .setPositiveButton(R.string.positive_button_dialog,
                        (dialog, id) -> noticeDialogListener.onDialogPositiveClick(this))
                .create();
    }
}
