package com.app.permisodeconducir.util;

import android.content.Context;
import android.view.View;

import com.app.permisodeconducir.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class AdManager {

    /**
     * A null context skips SDK initialization instead of failing.
     */
    public AdManager(final Context context) {
        if (context != null) {
            // Initialize the Mobile Ads SDK.
            MobileAds.initialize(context, context.getString(R.string.ads_unit_id));
        }
    }

    /**
     * adView must not be null. A given parent is hidden at once and shown only after an ad loads.
     * With null, visibility is left alone.
     */
    public void adLoad(final View adParentContainer, final AdView adView) {

        final AdRequest adRequest = new AdRequest.Builder()
                 .addTestDevice("YOUR_TEST_DEVICE_ID").build();

        adView.loadAd(adRequest);

        // Set an AdListener on the AdView to wait for the ad to load and then enable the parent layout.
        if(adParentContainer != null) {
            adParentContainer.setVisibility(View.GONE);
            // Replaces any listener previously set on adView.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adParentContainer.setVisibility(View.VISIBLE);
                }
            });
        }
    }
}
