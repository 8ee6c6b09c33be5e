// Stand-in for the outside DbxRequestConfig (not the real SDK): no request leaves the device,
// so the client id and HTTP requestor are accepted and not kept.
package com.dropbox.core;

import com.dropbox.core.http.HttpRequestor;

public final class DbxRequestConfig {
    private DbxRequestConfig() {
    }

    public static Builder newBuilder(String clientIdentifier) {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        public Builder withHttpRequestor(HttpRequestor requestor) {
            return this;
        }

        public DbxRequestConfig build() {
            return new DbxRequestConfig();
        }
    }
}
