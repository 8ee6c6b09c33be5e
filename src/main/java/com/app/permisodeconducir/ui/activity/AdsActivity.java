/*
 * Hosts the ads fragment in content_main, reusing the fragment instance found by its saved tag
 * after the activity is recreated.
 */
package com.app.permisodeconducir.ui.activity;

import android.os.Bundle;

import com.app.permisodeconducir.R;
import com.app.permisodeconducir.ui.activity.base.BaseAppChildrenActivity;
import com.app.permisodeconducir.ui.fragment.AdsFragment;
import com.beltedex.android.commonutils.fragment.BaseFragment;

import java.util.Objects;

public class AdsActivity extends BaseAppChildrenActivity {

    private String fragmentTag;

    public AdsActivity() {
        super(R.layout.activity_result_exam);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the tag under the same key that initComponents checks, so the key's presence marks
        // a restored state.
        outState.putString("adsFragmentTag", fragmentTag);
    }

    @Override
    public void initComponents(Bundle savedInstanceState) {

        BaseFragment current = AdsFragment.create();

        fragmentTag = "adsFragmentTag";

        // On recreation the fragment manager already holds the fragment, so it is looked up by
        // tag; the instance built above is then discarded.
        if (!Objects.isNull(savedInstanceState) && savedInstanceState.containsKey(fragmentTag)) {

            fragmentTag = savedInstanceState.getString(fragmentTag);
            current = (BaseFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
        }

        launcherFragment(R.id.content_main, current, fragmentTag);
    }
}
