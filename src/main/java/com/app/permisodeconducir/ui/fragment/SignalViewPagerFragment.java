/*
 * Pages through a list of signals, opening at the chosen one. initComponents reads the signal and
 * the list from the arguments, titles the action bar from the signal's type, builds the pager
 * adapter over the list, moves to the chosen signal's page, and finally hands itself to
 * SignalActivity, which reaches the pager through getViewPager.
 */
package com.app.permisodeconducir.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.app.permisodeconducir.DLRDApplication;
import com.app.permisodeconducir.R;
import com.app.permisodeconducir.model.Signal;
import com.app.permisodeconducir.ui.activity.SignalActivity;
import com.app.permisodeconducir.ui.adapter.SignalPagerAdapter;
import com.beltedex.android.commonutils.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SignalViewPagerFragment extends BaseFragment<DLRDApplication> {

    public static final String TAG = SignalViewPagerFragment.class.getSimpleName();
    private ViewPager viewPager;

    private Signal signal;
    /**
     * The full list shown in the pager; the chosen signal is located in it by equality.
     */
    private List<Signal> signals;


    public static SignalViewPagerFragment create(Signal signal, ArrayList<Signal> signals) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("signal", signal);
        bundle.putParcelableArrayList("signals", signals);
        SignalViewPagerFragment fragment = new SignalViewPagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public SignalViewPagerFragment() {
        super(R.layout.viewpager);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void initComponents(View view) {
        Bundle args = getArguments();
        // Without arguments the pager is never created and getViewPager returns null.
        if (args == null) {
            Log.e(TAG, "Error args object is null.");
            return;
        }
        signal = args.getParcelable("signal");
        signals = args.getParcelableArrayList("signals");

        setTitle(signal);
        initViewPager(view);

    }

    private void setTitle(Signal signal) {
        // The title comes from the signal that was opened, not from whichever page is shown later.
        int titleRes = Signal.SignalType.get(signal.getType()).getNameRes();
        getSupportActionBar().setTitle(getString(titleRes));

    }

    private void initViewPager(View view) {
        viewPager = view.findViewById(R.id.view_pager);
        SignalPagerAdapter adapter = new SignalPagerAdapter(getSupportFragmentManager(), signals);
        viewPager.setAdapter(adapter);
        // The page is selected after setAdapter because the pager has no items to move to before
        // an adapter is set.
        setCurrentSignalInViewPager();
        ((SignalActivity) getSupportActivity()).setupWithViewPager(this);
    }

    private void setCurrentSignalInViewPager() {
        // indexOf relies on Signal.equals; for example, the third entry of the list gives page 2.
        int currentPage = signals.indexOf(signal);
        viewPager.setCurrentItem(currentPage);
    }

}
