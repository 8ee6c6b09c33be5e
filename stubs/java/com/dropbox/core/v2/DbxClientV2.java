// Stand-in for the outside DbxClientV2 (not the real SDK): file requests are answered from a
// local folder instead of the remote service.
package com.dropbox.core.v2;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.v2.files.DbxUserFilesRequests;

public class DbxClientV2 {
    private final DbxUserFilesRequests files = new DbxUserFilesRequests();

    public DbxClientV2(DbxRequestConfig config, String accessToken) {
    }

    public DbxUserFilesRequests files() {
        return files;
    }
}
