package com.beltedex.android.commonutils.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;

/**
 * Base of the dialog fragments: builds an AlertDialog with themeResId and reports its buttons to
 * the host activity, which must implement NoticeDialogListener.
 */
public abstract class BaseFragmentDialog extends DialogFragment {

    // Style of the dialog; 0 takes the theme's default
    protected int themeResId;
    protected NoticeDialogListener noticeDialogListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            noticeDialogListener = (NoticeDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement NoticeDialogListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), themeResId);
        return createDialog(builder, getActivity().getLayoutInflater());
    }

    protected abstract Dialog createDialog(AlertDialog.Builder builder, LayoutInflater inflate);

    /**
     * Implemented by the activity that shows the dialog.
     */
    public interface NoticeDialogListener {

        void onDialogPositiveClick(DialogFragment dialog);

        void onDialogNegativeClick(DialogFragment dialog);
    }
}
