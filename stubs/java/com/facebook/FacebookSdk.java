// Stand-in for the outside FacebookSdk (not the real SDK): only the request code used for
// login results.
package com.facebook;

public final class FacebookSdk {
    private static final int CALLBACK_REQUEST_CODE_OFFSET = 64206;

    public static int getCallbackRequestCodeOffset() {
        return CALLBACK_REQUEST_CODE_OFFSET;
    }
}
