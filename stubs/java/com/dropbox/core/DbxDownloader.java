// Stand-in for the outside DbxDownloader (not the real SDK): a download's metadata and a
// stream of the local file's bytes, opened on first use.
package com.dropbox.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class DbxDownloader<R> {
    private final R result;
    private final File source;
    private InputStream stream;

    public DbxDownloader(R result, File source) {
        this.result = result;
        this.source = source;
    }

    public R getResult() {
        return result;
    }

    public synchronized InputStream getInputStream() {
        try {
            if (stream == null) {
                stream = new FileInputStream(source);
            }
            return stream;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
