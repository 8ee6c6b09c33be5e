// Stand-in for the outside OkHttp3Requestor (not the real SDK): a trivial placeholder. No HTTP
// is spoken, so the "client" is just an opaque object.
package com.dropbox.core.http;

public class OkHttp3Requestor extends HttpRequestor {
    public OkHttp3Requestor(Object client) {
    }

    public static Object defaultOkHttpClient() {
        return new Object();
    }
}
