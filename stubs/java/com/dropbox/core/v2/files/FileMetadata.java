// Stand-in for the outside FileMetadata (not the real SDK): a file's size in bytes.
package com.dropbox.core.v2.files;

public class FileMetadata {
    private final long size;

    public FileMetadata(long size) {
        this.size = size;
    }

    public long getSize() {
        return size;
    }
}
