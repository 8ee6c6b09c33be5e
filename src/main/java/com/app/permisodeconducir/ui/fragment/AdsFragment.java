package com.app.permisodeconducir.ui.fragment;

import android.view.View;

import com.app.permisodeconducir.DLRDApplication;
import com.app.permisodeconducir.R;
import com.app.permisodeconducir.util.AdManager;
import com.beltedex.android.commonutils.fragment.BaseFragment;

/**
 * Fragment with 1 view where to show an advertisement.
 *
 */
public class AdsFragment extends BaseFragment<DLRDApplication> {

    public static final String TAG = AdsFragment.class.getName();

    /**
     * Create and instance of my Fragment
     *
     * @return my Fragment implement
     */
    public static AdsFragment create() {
        return new AdsFragment();
    }

    /**
     * Constructor default.
     */
    public AdsFragment() {
        super(R.layout.fragment_ads);
    }

    @Override
    protected void initComponents(View view) {

        // Loads the ad into the layout's AdView when the view is set up.
        new AdManager(getContext()).adLoad(null, view.findViewById(R.id.adView));

        view.findViewById(R.id.ads_layout_continueBtn)
                .setOnClickListener(btn -> {
                    // Continue leaves through the activity's back handling, the same way as the
                    // system back key.
                    getSupportActivity().onBackPressed();
                });
    }
}
