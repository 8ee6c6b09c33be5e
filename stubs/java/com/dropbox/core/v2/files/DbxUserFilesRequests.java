// Stand-in for the outside DbxUserFilesRequests (not the real SDK). Paths such as
// "/videos/video01.mp4" are resolved under the folder named by the system property
// "stubs.files" (default "stubs/files", relative to the working directory).
package com.dropbox.core.v2.files;

import android.net.Uri;

import com.dropbox.core.DbxDownloader;
import com.dropbox.core.DbxException;

import java.io.File;

public class DbxUserFilesRequests {

    public GetTemporaryLinkResult getTemporaryLink(String path) throws DbxException {
        File file = resolve(path);
        return new GetTemporaryLinkResult(Uri.fromFile(file).toString());
    }

    public DbxDownloader<FileMetadata> download(String path) throws DbxException {
        File file = resolve(path);
        return new DbxDownloader<>(new FileMetadata(file.length()), file);
    }

    /** Maps a path to an existing file under the root, or throws. */
    private static File resolve(String path) throws DbxException {
        File file = new File(System.getProperty("stubs.files", "stubs/files"), path).getAbsoluteFile();
        if (!file.isFile()) {
            throw new DbxException("Not found: " + path);
        }
        return file;
    }
}
