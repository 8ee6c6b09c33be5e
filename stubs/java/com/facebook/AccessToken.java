// Stand-in for the outside AccessToken (not the real SDK): the token string of a login.
package com.facebook;

public final class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
