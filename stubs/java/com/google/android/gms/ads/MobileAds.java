// Stand-in for the outside MobileAds (not the real SDK): no ad is ever served, so there is
// nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
