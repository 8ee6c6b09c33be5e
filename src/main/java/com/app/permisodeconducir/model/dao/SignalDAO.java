/*
 * Resolves where a signal image or a raw app resource lives. getPath picks a remote folder from
 * the signal's type and hands the signal's path to the download service, which reports the
 * resulting Uri through the callback. getRawUri builds an android.resource Uri for a file in the
 * app's raw resources.
 */
package com.app.permisodeconducir.model.dao;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;

import com.app.permisodeconducir.model.Signal;
import com.app.permisodeconducir.service.DownloadFileService;
import com.app.permisodeconducir.service.DownloadFileServiceImpl;
import com.app.permisodeconducir.util.Constants.SignalTypeIndex;
import com.app.permisodeconducir.util.Constants.SignalTypePath;
import com.beltedex.android.commonutils.utils.Callback;

import java.io.File;

public class SignalDAO {

    private DownloadFileService downloadFileService;

    public SignalDAO() {
        downloadFileService = new DownloadFileServiceImpl();
    }

    public void getPath(Activity activity, Signal signal, Callback<Uri> callback) {
        String path;
        // 1 = restrictive, 2 = preventive
        switch (signal.getType()) {
            case SignalTypeIndex.RESTRICTIVE:
                path = SignalTypePath.RESTRICTIVE;
                break;
            case SignalTypeIndex.PREVENTIVE:
                path = SignalTypePath.PREVENTIVE;
                break;
            // Any type other than the two known indices falls back to the restrictive folder.
            default:
                path = SignalTypePath.RESTRICTIVE;
                break;
        }
        // Any result or failure reaches the caller only through the callback, with whatever timing
        // the download service uses.
        downloadFileService.downloadImageURL(signal.getPath(), path, callback);
    }

    public Uri getRawUri(Activity activity, String resource) {
        // File.pathSeparator is ":" and File.separator is "/" on Android. For resource "intro"
        // this builds "android.resource://" + package name + "/raw/intro".
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                File.pathSeparator + File.separator + File.separator + activity.getPackageName() + "/raw/" + resource);
    }

}
