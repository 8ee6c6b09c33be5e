// Stand-in for Firebase's FacebookAuthProvider (not the real SDK): wraps a Facebook token as a credential.
package com.google.firebase.auth;

public class FacebookAuthProvider {
    private FacebookAuthProvider() {
    }

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential("facebook", accessToken);
    }
}
