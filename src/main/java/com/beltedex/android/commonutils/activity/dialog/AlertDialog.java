/*
 * One-button alert: BaseDialog passes a fresh builder here when shown, and the positive click is
 * forwarded to the listener BaseDialog took from the Activity.
 */
package com.beltedex.android.commonutils.activity.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.beltedex.android.commonutils.R;

/**
 * Dialogo de tipo Alerta
 */
public class AlertDialog extends BaseDialog {


    public AlertDialog(Activity activity, int messageResource) {
        super(activity, messageResource);
    }

    @Override
    protected android.app.AlertDialog createDialog(android.app.AlertDialog.Builder builder) {
        builder.setMessage(messageRes)
                .setPositiveButton(R.string.positive_button_dialog, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The listener receives this wrapper, not the dialog built and shown by
                        // the builder.
                        noticeDialogListener.onDialogPositiveClick(AlertDialog.this);
                    }
                });
        return builder.create();
    }

}
