// Stand-in for the outside DbxException (not the real SDK): a failed file request, such as a
// missing file or a bad path. Checked, and not an IOException.
package com.dropbox.core;

public class DbxException extends Exception {
    public DbxException(String message) {
        super(message);
    }
}
