// Stand-in for the outside AdRequest (not the real SDK): no ad is ever served, so test devices
// are accepted and change nothing.
package com.google.android.gms.ads;

public final class AdRequest {
    /** Error code reported for every load: there is no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
