package com.beltedex.android.commonutils.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import com.beltedex.android.commonutils.fragment.BaseFragment;

/**
 * Clase General para el Comportamiento que va a tener la Actividad
 * Principal
 *
 * @param <T> tipo de Aplicación actual (Custom o por defecto) y debe ser extendida de {@link Application}
 **/
public abstract class BaseActivity<T extends Application> extends AppCompatActivity {

    // Id del layout de la Actividad
    private int layoutId;
    // Atributo que Almacena la Instancía de la Aplicación Actual
    private T mApplication;
    // Atributo que indica si la activity soporta Acciones del Toolbar
    private boolean enableToolbar = false;
    // Toolbar de la Activity
    protected Toolbar toolbar;

    /**
     * With this constructor setupToolbar is never called.
     */
    public BaseActivity(int layoutId) {
        this.layoutId = layoutId;
    }

    public BaseActivity(int layoutId, boolean enableToolbar) {
        this.layoutId = layoutId;
        this.enableToolbar = enableToolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obteniendo la Aplicación al estar dentro del ciclo de Vida de la Activity Actual
        mApplication = (T) getApplication();

        // The layout is set before setupToolbar and initComponents, so both can look up views in
        // it.
        setContentView(layoutId);
        if (enableToolbar) {
            setupToolbar();
        }
        initComponents(savedInstanceState);
    }

    // Iniciliza los componentes requeridos en la Activity y es llamado luego que se obtiene
    // la Referencia de al Actividad Actual y se coloca el layout correspondiente
    protected abstract void initComponents(Bundle savedInstanceState);

    /**
     * Inicializando Toolbar
     **/
    public void setupToolbar() {

    }

    /**
     * Retornado La Instancía de la Aplicación
     *
     * @return objecto con la instancia de la Aplicación
     **/
    public T getSupportApplication() {
        // Null until onCreate has run. The cast to T is unchecked, so a mismatched type only fails
        // where the caller uses the result.
        return mApplication;
    }

    /**
     * Reemplazando un fragmento dentro de la misma actividad que actual
     *
     * @param layoutId id del Layaout donde se va a colocar el fragment
     * @param fragment el Fragment a Añadir dentro de la activity actual
     **/
    public void launcherFragment(@IdRes int layoutId, Fragment fragment, String TAG) {
        // A null fragment or an empty tag does nothing, and the container keeps its current
        // fragment.
        if (fragment == null || TextUtils.isEmpty(TAG)) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(layoutId, fragment, TAG);

        fragmentTransaction.commit();
        // This runs the commit at once, so findFragmentByTag finds the new fragment as soon as
        // this method returns.
        fragmentManager.executePendingTransactions();
    }

    public void launcherActivity() {
        /**
         * Falta desarrollar de manera general
         * */
    }

    /**
     * Lanzar una nueva actividad
     *
     * @param intent contiene los datos a enviar a la Actividad a Iniciar
     **/
    public void launcherActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * Retorna el Fragment que coincida con el TAG pasado por parámetro
     *
     * @param TAG el valor del TAG del fragmento a Buscar
     **/
    public BaseFragment findFragmentByTag(String TAG) {
        if (getSupportFragmentManager() == null) {
            return null;
        }
        // Returns null when no fragment has this tag, and throws ClassCastException when the
        // tagged fragment is not a BaseFragment.
        return (BaseFragment) getSupportFragmentManager().findFragmentByTag(TAG);
    }

    /**
     * Interface para poder controlar acciones de retroceso desde
     * los fragments
     */
    public interface OnBackPressedFromFragment<T> {

        /**
         * Lets a fragment hand a back action to its host, with T as the value the host receives.
         */
        void onBackPressedHandle(T t);
    }

    /**
     * Retornando una referencia de tipo {@link BaseActivity}
     *
     * @return la Actividad Actual de tipo BaseActivity
     **/
    public BaseActivity getSupportActivity() {
        return this;
    }

}
