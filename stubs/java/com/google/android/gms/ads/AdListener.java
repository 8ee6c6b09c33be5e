// Stand-in for the outside AdListener (not the real SDK): ad load events, empty by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
