/*
 * Holds one process-wide Dropbox client: init builds it once from the given access token over an
 * OkHttp requestor, and getClient returns it.
 */
package com.app.permisodeconducir.util;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.http.OkHttp3Requestor;
import com.dropbox.core.v2.DbxClientV2;

/**
 * Wrap building a dropbox client in a static getClient() method.
 */
public class DropboxClientFactory {
    private static DbxClientV2 sDbxClient;

    public static void init(final String accessToken) {
        // Later calls do nothing, even with a different token, so the first token stays in use.
        if (sDbxClient == null) {
            final DbxRequestConfig config = DbxRequestConfig
                    .newBuilder("licencia-de-conducir-rd-v1d")
                    .withHttpRequestor(new OkHttp3Requestor(OkHttp3Requestor.defaultOkHttpClient()))
                    .build();
            sDbxClient = new DbxClientV2(config, accessToken);
        }
    }

    public static DbxClientV2 getClient() {
        // Calling getClient before init throws IllegalStateException.
        if (sDbxClient == null) {
            throw new IllegalStateException("Client not initialized.");
        }
        return sDbxClient;
    }
}
