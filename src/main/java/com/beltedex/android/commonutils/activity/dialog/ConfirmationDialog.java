/*
 * Two-button confirmation dialog: when BaseDialog shows it, this method sets the message resource
 * plus positive and negative buttons. Each click is forwarded to the NoticeDialogListener that
 * BaseDialog cast from the Activity.
 */
package com.beltedex.android.commonutils.activity.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.beltedex.android.commonutils.R;

/**
 * Dialogo de tipo Confirmación
 */
public class ConfirmationDialog extends BaseDialog {

    public ConfirmationDialog(Activity activity, int messageResource) {
        super(activity, messageResource);
    }

    /**
     * Same as the constructor, so the Activity must implement NoticeDialogListener or BaseDialog
     * throws ClassCastException.
     */
    public static ConfirmationDialog create(Activity activity, int messageResource) {
        return new ConfirmationDialog(activity, messageResource);
    }

    @Override
    protected android.app.AlertDialog createDialog(android.app.AlertDialog.Builder builder) {
        builder.setMessage(messageRes)
                .setPositiveButton(R.string.positive_button_dialog, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        noticeDialogListener.onDialogPositiveClick(ConfirmationDialog.this);
                    }
                })
                .setNegativeButton(R.string.negative_button_dialog, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // As with the positive button, the listener gets this wrapper, not the
                        // dialog actually on screen.
                        noticeDialogListener.onDialogNegativeClick(ConfirmationDialog.this);
                    }
                });

        return builder.create();
    }

}
