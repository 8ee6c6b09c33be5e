// Stand-in for Firebase's GoogleAuthProvider (not the real SDK): wraps a Google token as a credential.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    /** Uses the ID token; the app passes no access token. */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential("google", idToken);
    }
}
