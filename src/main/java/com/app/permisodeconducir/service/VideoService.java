/*
 * Declares video lookups, all videos or one by id, each answered through a Callback.
 */
package com.app.permisodeconducir.service;

import android.content.Context;

import com.app.permisodeconducir.model.Video;
import com.beltedex.android.commonutils.utils.Callback;

public interface VideoService {

    void getAllVideos(Context context,Callback<Video> callback);

    void getVideoById(Long idVideo, Callback<Video> callback);
}
