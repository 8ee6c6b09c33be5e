/*
 * Displays a SignalViewPagerFragment built from the signals list and the selected signal passed as
 * extras, with one tab per signal titled by getTitle. The fragment's tag is saved with instance
 * state, so after recreation the existing fragment is reused and its pager is relinked to the
 * tabs.
 */
package com.app.permisodeconducir.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.app.permisodeconducir.R;
import com.app.permisodeconducir.model.Signal;
import com.app.permisodeconducir.ui.activity.base.BaseAppChildrenActivity;
import com.app.permisodeconducir.ui.fragment.SignalViewPagerFragment;
import com.beltedex.android.commonutils.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SignalActivity extends BaseAppChildrenActivity {

    private static final String TAG = "SignalActivity";
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private String fragmentTag;

    public SignalActivity() {
        super(R.layout.activity_signal, true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("signalViewpagerFragmentTag", fragmentTag);
    }

    @Override
    public void initComponents(Bundle savedInstanceState) {
        setHomeButtonEnabled(true);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            Log.e(TAG, "Error extras object is null.");
            return;
        }
        Signal signal = extras.getParcelable("signal");
        ArrayList<Signal> signals = extras.getParcelableArrayList("signals");
        // Tabs are built first because setupWithViewPager needs tabLayout to be set.
        initTabLayout(signals);
        BaseFragment fragment = SignalViewPagerFragment.create(signal, signals);
        fragmentTag = "signalViewpagerFragmentTag";
        // Only a restored fragment is linked here; a newly created one is launched with the tabs
        // built by hand.
        if (savedInstanceState != null && savedInstanceState.containsKey("signalViewpagerFragmentTag")) {
            fragmentTag = savedInstanceState.getString("signalViewpagerFragmentTag");
            fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
            setupWithViewPager(fragment);
        }
        launcherFragment(R.id.content_main, fragment, fragmentTag);
    }

    /**
     * Adds one tab per signal in list order, so three signals give three tabs. Once a pager is
     * linked, TabLayout rebuilds its tabs from the pager adapter's titles.
     */
    private void initTabLayout(List<Signal> signals) {
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setVisibility(View.VISIBLE);
        for (Signal signal : signals) {
            tabLayout.addTab(tabLayout.newTab().setText(signal.getTitle()));
        }
    }

    /**
     * Links the tabs only to a SignalViewPagerFragment's pager; anything else, null included, is
     * ignored.
     */
    public void setupWithViewPager(Fragment fragment) {
        if (fragment instanceof SignalViewPagerFragment) {
            viewPager = ((SignalViewPagerFragment) fragment).getViewPager();
            tabLayout.setupWithViewPager(viewPager);
        }
    }
}
