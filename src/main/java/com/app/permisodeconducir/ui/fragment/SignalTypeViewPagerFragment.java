/*
 * Hosts a ViewPager with the signal-type adapter, sets the action bar title, and hands itself to
 * MainActivity so the activity can reach the pager through getViewPager.
 */
package com.app.permisodeconducir.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.app.permisodeconducir.DLRDApplication;
import com.app.permisodeconducir.R;
import com.app.permisodeconducir.ui.activity.MainActivity;
import com.app.permisodeconducir.ui.adapter.SignalTypePagerAdapter;
import com.beltedex.android.commonutils.fragment.BaseFragment;

public class SignalTypeViewPagerFragment extends BaseFragment<DLRDApplication> {

    private ViewPager viewPager;


    public static BaseFragment create() {
        return new SignalTypeViewPagerFragment();
    }

    public SignalTypeViewPagerFragment(){
        super(R.layout.viewpager);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void initComponents(View view) {

        getSupportActionBar().setTitle(getString(R.string.signals));

        initViewPager(view);

    }

    /**
     * The adapter is set before the fragment is handed to the activity, so the pager already has
     * pages when the activity reads it; the cast requires MainActivity as host.
     */
    private void initViewPager(View view) {
        viewPager = view.findViewById(R.id.view_pager);
        SignalTypePagerAdapter adapter = new SignalTypePagerAdapter(getSupportFragmentManager(), getSupportActivity());
        viewPager.setAdapter(adapter);
        ((MainActivity) getSupportActivity()).setupWithViewPager(this);
    }

}
