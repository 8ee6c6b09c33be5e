package com.app.permisodeconducir.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.app.permisodeconducir.model.Signal;
import com.app.permisodeconducir.ui.fragment.SignalListFragment;
import com.app.permisodeconducir.util.Constants.SignalTypeIndex;

/**
 * A fixed two-tab pager that splits signals by type.
 */
public class SignalTypePagerAdapter extends FragmentStatePagerAdapter {

    private static final int NUMBER_PAGE = 2;
    private Context mContext;

    public SignalTypePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        // Page positions start at 0 but are compared as position + 1 against the SignalTypeIndex
        // constants, so page 0 maps to the type whose index is 1. The restrictive and preventive
        // cases each build a SignalListFragment for their type.
        switch (position + 1) {
            case SignalTypeIndex.RESTRICTIVE:
                fragment = SignalListFragment.create(Signal.SignalType.RESTRICTIVE);
                break;
            case SignalTypeIndex.PREVENTIVE:
                fragment = SignalListFragment.create(Signal.SignalType.PREVENTIVE);
                break;
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The same shift by one picks the Signal.SignalType, and its name resource becomes the tab
        // title, so titles and pages line up.
        Signal.SignalType signalType = Signal.SignalType.get(position + 1);
        return mContext.getString(signalType.getNameRes());
    }

    @Override
    public int getCount() {
        // A fixed count, so the pager only requests positions 0 and 1.
        return NUMBER_PAGE;
    }
}
