/*
 * Declares a download of a video to local storage and lookups of temporary video and image links,
 * each answered through a Callback; the path constants prefix the remote names.
 */
package com.app.permisodeconducir.service;

import android.content.Context;
import android.net.Uri;

import com.beltedex.android.commonutils.utils.Callback;

public interface DownloadFileService {
    String VIDEO_PATH = "/videos/";
    String IMAGE_PATH = "/images/";

    void downloadVideo(Context context, String urlVideo, Callback callback);

    void downloadVideoURL(String urlVideo, Callback<Uri> callback);

    void downloadImageURL(String name, String type, Callback<Uri> callback);
}
