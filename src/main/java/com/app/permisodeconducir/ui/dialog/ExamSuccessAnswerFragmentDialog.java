/*
 * Reports a right answer using the shared exam dialog, with its own theme, a check icon and the
 * correct-answer title. The base class builds the views in createDialog, and this class fills them
 * in afterwards.
 */
package com.app.permisodeconducir.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;

import com.app.permisodeconducir.R;
import com.app.permisodeconducir.ui.dialog.base.BaseExamFragmentDialog;

/**
 * Dialog start when the user could answer the question successfully.
 *
 */
public class ExamSuccessAnswerFragmentDialog extends BaseExamFragmentDialog {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Must precede super.onCreate so the value is in place while the base onCreate runs.
        this.themeResId = R.style.ExamSuccessDialog;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Dialog createDialog(AlertDialog.Builder builder, LayoutInflater inflate) {
        // The views exist only after this call returns, which is why the icon and texts are set
        // after it.
        Dialog dialog = super.createDialog(builder, inflate);

        setIconDrawable(R.drawable.ic_circle_check);

        setTitle(R.string.correct_answer);
        setMessage(R.string.message_answer_text);

        return dialog;
    }
}
