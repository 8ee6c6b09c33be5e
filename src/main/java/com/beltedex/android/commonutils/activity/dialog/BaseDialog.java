package com.beltedex.android.commonutils.activity.dialog;

import android.app.Activity;
import android.app.Dialog;

/**
 * Clase General para la creación de los diferentes dialogos que se
 * pueden mostrar
 */
public abstract class BaseDialog extends android.app.AlertDialog {

    protected NoticeDialogListener noticeDialogListener;
    private Activity activity;
    protected int messageRes;

    public BaseDialog(Activity activity, int messageRes) {
        super(activity);
        this.activity = activity;
        this.messageRes = messageRes;
        // onAttach runs inside the constructor, so building a dialog for an activity that does not
        // implement NoticeDialogListener throws ClassCastException right away.
        onAttach();
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Each call builds a fresh AlertDialog from a new Builder. That new dialog is the one
     * displayed, not this instance.
     */
    public android.app.AlertDialog onCreateDialog() {
        // Use the Builder class for convenient dialog construction

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());

        return createDialog(builder);
    }

    /**
     * The created dialog is not stored, so every call shows a separate new one.
     */
    public void show() {
        // Create the AlertDialog object and show it
        onCreateDialog().show();
    }

    protected abstract android.app.AlertDialog createDialog(android.app.AlertDialog.Builder builder);

    /**
     * Interface que se debe implementar desde la activticad contenedora del Dialog
     */
    public interface NoticeDialogListener {

        // Accion a realizar al ser presionado el botón positivo
        void onDialogPositiveClick(Dialog dialog);

        // Accion a realizar al ser presionado el botón negativo
        void onDialogNegativeClick(Dialog dialog);

    }

    public void onAttach() {
        // Inicializando la interface para obtener los eventos desde la Activity
        try {
            noticeDialogListener = (NoticeDialogListener) getActivity();
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString() + " must implement NoticeDialogListener");
        }
    }
}
