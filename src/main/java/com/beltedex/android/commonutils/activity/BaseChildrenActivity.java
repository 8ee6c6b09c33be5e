package com.beltedex.android.commonutils.activity;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

/**
 * Clase principal que deben extender las actividades anidadas que contiene
 * Toolbar especialmente con el comportamiento de la ActionBar
 */
public abstract class BaseChildrenActivity<T extends Application> extends BaseActivity<T> {

    // Constructores
    public BaseChildrenActivity(int layoutId) {
        super(layoutId);
    }

    public BaseChildrenActivity(int layoutId, boolean enableToolbar) {
        super(layoutId, enableToolbar);
    }

    /*Metodos necesarios para el comportaminto de la Actividad Anidada*/

    /**
     * Controlador de cuando un elemento del menu ha sido seleccionado
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // Returning true marks the home item as handled, so it acts as Back and gets no
                // further default handling.
                onBackPressedHomeButton();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Controlador para interceptar la accion del boton del home y generar
     * una nueva instancia de la activity a la cual se debe conectar
     *
     * @return intent a la actividad padre
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public Intent getParentActivityIntent() {
        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing parent in the task
        // instead of stacking a new copy on top.
        return super.getParentActivityIntent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * Habilitar y deshabilitar los botones del home desde el ActionBar
     *
     * @param enabled la intención booleana para habilitar o deshabilitar el botón desde el ActionBar
     */
    protected void setHomeButtonEnabled(boolean enabled) {
        // This does nothing when the activity has no support action bar, for example when no
        // toolbar was set as one.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
            actionBar.setHomeButtonEnabled(enabled);
        }
    }

    /**
     * Controlador para el click out del Home Button del ActionBar;
     */
    protected void onBackPressedHomeButton() {
        // Intercepción a la acción de retroceso (boton)
        super.onBackPressed();
    }

}
