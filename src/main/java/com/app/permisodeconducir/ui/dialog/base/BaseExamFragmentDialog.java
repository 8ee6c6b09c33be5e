/*
 * Base dialog for exam answer feedback: it inflates one layout holding an icon, a title, a message
 * and a single button. Subclasses call createDialog first and then fill the views through the
 * three setters. A press on the button is forwarded to noticeDialogListener as a positive click
 * carrying this dialog, and this is how the host learns that the user has moved on.
 */
package com.app.permisodeconducir.ui.dialog.base;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.permisodeconducir.R;
import com.beltedex.android.commonutils.fragment.dialog.BaseFragmentDialog;

/**
 * Dialog base for the notification of the correct or incorrect answer by the user.
 *
 */
public abstract class BaseExamFragmentDialog extends BaseFragmentDialog {

    /**
     * These four view fields are bound in createDialog and stay null before it runs.
     */
    private ImageView icon;
    private Button button;
    private TextView title;
    private TextView message;

    @Override
    protected Dialog createDialog(AlertDialog.Builder builder, LayoutInflater inflate) {
        View dialogView = inflate.inflate(R.layout.dialog_exam_message_layout, null);
        icon = dialogView.findViewById(R.id.dialog_exam_icon);
        button = dialogView.findViewById(R.id.dialog_exam_button);
        title = dialogView.findViewById(R.id.dialog_exam_title);
        message = dialogView.findViewById(R.id.dialog_exam_description);

        // The only way out of the dialog; the listener receives this dialog, so one handler can
        // serve both the success and fail subclasses.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noticeDialogListener.onDialogPositiveClick(BaseExamFragmentDialog.this);
            }
        });

        builder.setView(dialogView);
        return builder.create();
    }

    /**
     * The setters take resource ids and need createDialog to have run already; otherwise the view
     * field is null.
     */
    public void setIconDrawable(int resource) {
        this.icon.setImageDrawable(getResources().getDrawable(resource));
    }

    public void setTitle(int title) {
        this.title.setText(title);
    }

    public void setMessage(int message) {
        this.message.setText(message);
    }
}
