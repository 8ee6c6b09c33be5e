/*
 * Pages through a list of signals. It builds one SignalFragment per page on demand through
 * FragmentStatePagerAdapter and uses each signal's title as the page title. getCount reports no
 * pages for a null list, so getItem and getPageTitle are only asked for indices inside the list.
 */
package com.app.permisodeconducir.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.app.permisodeconducir.model.Signal;
import com.app.permisodeconducir.ui.fragment.SignalFragment;

import java.util.List;

public class SignalPagerAdapter extends FragmentStatePagerAdapter {

    private List<Signal> signals;

    public SignalPagerAdapter(FragmentManager fm, List<Signal> signals) {
        super(fm);
        this.signals = signals;
    }

    @Override
    public Fragment getItem(int position) {
        return SignalFragment.create(signals.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return String.valueOf(signals.get(position).getTitle());
    }

    @Override
    public int getCount() {
        return (signals == null) ? 0 : signals.size();
    }
}
