/*
 * Decides whether a video plays from local storage or must be downloaded. Downloaded videos are
 * recorded by id in the downloaded_video table, with the video's path stored as the name, and the
 * file is expected under that name in the app's private files directory. getPath checks both the
 * table and the file. It either returns the local Uri at once or delegates to the download
 * service, which answers through the same callback.
 */
package com.app.permisodeconducir.model.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.app.permisodeconducir.data.DLRDContract;
import com.app.permisodeconducir.data.DLRDDbHelper;
import com.app.permisodeconducir.model.Video;
import com.app.permisodeconducir.service.DownloadFileService;
import com.app.permisodeconducir.service.DownloadFileServiceImpl;
import com.beltedex.android.commonutils.utils.Callback;

public class VideoDAO {

    private DownloadFileService downloadFileService;

    private DLRDDbHelper dlrdDbHelper;
    private Context context;

    public VideoDAO(Context context) {
        this.context = context;
        dlrdDbHelper = new DLRDDbHelper(context);
        downloadFileService = new DownloadFileServiceImpl();
    }

    /**
     * Only records the download and does not check for an existing row, so calling it twice for
     * one id adds a second row. isDownloaded only needs a count above zero, so duplicates do not
     * change its result.
     */
    public void putDownloadVideo(Video video) {
        SQLiteDatabase database = dlrdDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DLRDContract.VideoDownloadedEntry.VIDEO_ID, video.getId());
        values.put(DLRDContract.VideoDownloadedEntry.VIDEO_NAME, video.getPath());
        database.insert(DLRDContract.VideoDownloadedEntry.TABLE_NAME, null, values);
    }

    public boolean isDownloaded(Video video) {
        boolean isDownloaded = false;
        if(video != null) {
            SQLiteDatabase database = dlrdDbHelper.getReadableDatabase();
            Cursor cursor = database.query(DLRDContract.VideoDownloadedEntry.TABLE_NAME,
                    null,
                    DLRDContract.VideoDownloadedEntry.VIDEO_ID + " = ?",
                    new String[]{String.valueOf(video.getId())},
                    null,
                    null,
                    null
            );
            // Both conditions must hold: a table row for the id and the file in getFileStreamPath.
            // A row whose file was deleted counts as not downloaded.
            isDownloaded = cursor.getCount() > 0 && context.getFileStreamPath(video.getPath()).exists();
            cursor.close();
        }
        return isDownloaded;
    }

    /**
     * When the file is present, the callback runs synchronously on the calling thread; otherwise
     * its timing depends on the download service.
     */
    public void getPath(Video video, Callback<Uri> callback) {
        if (isDownloaded(video)) {
            callback.onCallBackSuccess(getLocalPath(video));
        } else {
            downloadFileService.downloadVideoURL(video.getPath(), callback);
        }
    }

    public Uri getLocalPath(Video video) {
        // Parses a plain absolute file path, so the resulting Uri has no scheme.
        return Uri.parse(context.getFileStreamPath(video.getPath()).getAbsolutePath());
    }

}
