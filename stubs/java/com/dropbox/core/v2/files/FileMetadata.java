// Stand-in for the outside FileMetadata (not the real SDK): a file's name and size in bytes.
package com.dropbox.core.v2.files;

public class FileMetadata {
    private final String name;
    private final long size;

    public FileMetadata(String name, long size) {
        this.name = name;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }
}
