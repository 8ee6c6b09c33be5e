// Stand-in for Firebase's FirebaseUser (not the real SDK): a signed-in account. Stand-in accounts
// have no profile, so name and photo are null.
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {
    private final String uid;
    private final String email;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return null;
    }

    /** The account's e-mail; null for provider (Google/Facebook) sign-ins. */
    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return null;
    }
}
