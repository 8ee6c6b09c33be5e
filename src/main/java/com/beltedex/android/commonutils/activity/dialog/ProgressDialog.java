/*
 * Dialog that swaps the standard AlertDialog content for a custom progress layout in onCreate,
 * ignores outside touches, and shows an optional text message.
 */
package com.beltedex.android.commonutils.activity.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.beltedex.android.commonutils.R;

/**
 * Clase que maneja la interfaz para se va a utilizar en el Progreso
 * que se muestra durante un proceso
 */
public class ProgressDialog extends android.app.AlertDialog {


    /**
     * Set only by the (Context, String) constructor; with the others it stays null and the message
     * view is left as the layout declares it.
     */
    private String message;

    public ProgressDialog(Context context) {
        super(context);
    }

    public ProgressDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    public ProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public ProgressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_dialog_layout);
        // Only outside touches are ignored here; the back key still follows the dialog's
        // cancelable setting.
        setCanceledOnTouchOutside(false);

        // Must run after setContentView, because it looks up R.id.message in that layout.
        initMessage();
    }

    private void initMessage() {
        // Seteando mensaje
        if (!TextUtils.isEmpty(message)) {
            TextView message = findViewById(R.id.message);
            message.setText(this.message);
            // An empty or null message skips this block, so the view is never made visible.
            message.setVisibility(View.VISIBLE);
        }
    }
}
