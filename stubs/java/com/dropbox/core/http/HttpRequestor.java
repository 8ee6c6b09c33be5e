// Stand-in for the outside HttpRequestor (not the real SDK): a placeholder type; files are read
// locally, so no HTTP is spoken.
package com.dropbox.core.http;

public abstract class HttpRequestor {
}
