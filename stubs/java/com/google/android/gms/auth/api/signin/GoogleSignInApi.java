// Stand-in for the outside Google sign-in helper (not the real SDK). The sign-in intent has a
// fixed action that nothing handles here; whoever plays the sign-in screen returns an intent
// with a String extra "idToken".
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.common.api.GoogleApiClient;

public final class GoogleSignInApi {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN);
    }

    /** Null data (cancelled) or a missing token gives an unsuccessful result. */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String token = data == null ? null : data.getStringExtra("idToken");
        if (TextUtils.isEmpty(token)) {
            return new GoogleSignInResult(null);
        }
        return new GoogleSignInResult(new GoogleSignInAccount(token));
    }
}
