package com.beltedex.android.commonutils.fragment;

import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the fragments: inflates the given layout and hands it to initComponents.
 *
 * @param <T> type of the current application
 */
public abstract class BaseFragment<T extends Application> extends Fragment {

    // Id del layout del Fragment
    private int layoutId;

    public BaseFragment(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        initComponents(view);
        return view;
    }

    // Initializes the views of the inflated layout
    protected abstract void initComponents(View view);

    public AppCompatActivity getSupportActivity() {
        return (AppCompatActivity) getActivity();
    }

    public ActionBar getSupportActionBar() {
        return getSupportActivity().getSupportActionBar();
    }

    public FragmentManager getSupportFragmentManager() {
        return getSupportActivity().getSupportFragmentManager();
    }
}
