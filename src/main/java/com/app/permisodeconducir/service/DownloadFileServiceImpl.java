/*
 * Runs each Dropbox request in its own AsyncTask. Network and file work happens in doInBackground.
 * Progress, success and failure go back to the caller's Callback from the AsyncTask's UI-thread
 * hooks. downloadVideo writes the remote file under the app's files directory. The two link
 * methods only turn a temporary link into a Uri, so the caller streams or loads the content.
 */
package com.app.permisodeconducir.service;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.app.permisodeconducir.util.DropboxClientFactory;
import com.dropbox.core.DbxDownloader;
import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.FileMetadata;
import com.beltedex.android.commonutils.utils.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DownloadFileServiceImpl implements DownloadFileService {
    private static final String TAG = "DownloadFileServiceImpl";

    @Override
    public void downloadVideo(Context context, String name, Callback callback) {
        // The client is taken on the calling thread, before the task starts, and the background
        // work captures it.
        DbxClientV2 dbxClient = DropboxClientFactory.getClient();
        new AsyncTask<Void, Integer, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                try {

                    // The local file takes the same name as the remote one, inside the app's
                    // internal files directory.
                    File file = new File(context.getFilesDir(), name);
                    // When the file already exists, createNewFile just returns false;
                    // FileOutputStream then truncates it, so an old copy is overwritten.
                    file.createNewFile();

                    // One download request gives both the size, from its metadata, and the content.
                    DbxDownloader<FileMetadata> downloader = dbxClient.files().download(VIDEO_PATH + name);
                    long size = downloader.getResult().getSize();

                    InputStream inputStream = downloader.getInputStream();
                    OutputStream outputStream = new FileOutputStream(file);

                    byte[] buffer = new byte[1024];
                    long transferred = 0;
                    int read;
                    while ((read = inputStream.read(buffer)) != -1) {
                        transferred += read;
                        // The product is computed in long before the cast, so large files don't
                        // overflow int. For example, with size 4096, after the first 1024-byte
                        // read progress is 25, and after the last read it is 100.
                        int progress = (int) (100 * transferred / size);
                        // publishProgress hands the value to onProgressUpdate, which AsyncTask
                        // runs on the UI thread.
                        publishProgress(progress);
                        outputStream.write(buffer, 0, read);
                    }

                    // Flush and close streams.
                    outputStream.flush();
                    outputStream.close();
                    inputStream.close();
                    return true;
                } catch (DbxException | IOException e) {
                    Log.e(TAG, "Error getting video.", e);
                    return false;
                }
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                // The reported value is one less than the computed percentage, so a finished
                // download reports 99 and the first chunk of a large file can report -1.
                callback.onCallBackProgress(values[0] - 1);
            }

            @Override
            protected void onPostExecute(Boolean success) {
                // onPostExecute runs on the UI thread, so the callbacks may touch views.
                if (success) {
                    callback.onCallBackSuccess();
                } else {
                    callback.onCallBackFail();
                }
            }

        }.execute();
    }

    @Override
    public void downloadVideoURL(String name, Callback<Uri> callback) {
        DbxClientV2 dbxClient = DropboxClientFactory.getClient();
        new AsyncTask<Void, Boolean, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    // getTemporaryLink returns a link that expires, so the Uri should be used soon
                    // and not stored.
                    return dbxClient.files().getTemporaryLink(VIDEO_PATH + name).getLink();
                } catch (DbxException e) {
                    Log.e(TAG, "Error getting link video.", e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String link) {
                // A null link from the catch block, or an empty one, ends in onCallBackFail rather
                // than a Uri.
                if (!TextUtils.isEmpty(link)) {
                    callback.onCallBackSuccess(Uri.parse(link));
                } else {
                    callback.onCallBackFail();
                }
            }
        }.execute();
    }

    @Override
    public void downloadImageURL(String name, String type, Callback<Uri> callback) {
        DbxClientV2 dbxClient = DropboxClientFactory.getClient();
        new AsyncTask<Void, Boolean, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    // type is joined between IMAGE_PATH and name with no separator. Type
                    // "signals/" and name "stop.png" give "/images/signals/stop.png".
                    return dbxClient.files().getTemporaryLink(IMAGE_PATH + type + name).getLink();
                } catch (DbxException e) {
                    Log.e(TAG, "Error getting link image.", e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String link) {
                if (!TextUtils.isEmpty(link)) {
                    callback.onCallBackSuccess(Uri.parse(link));
                } else {
                    callback.onCallBackFail();
                }
            }
        }.execute();
    }
}
