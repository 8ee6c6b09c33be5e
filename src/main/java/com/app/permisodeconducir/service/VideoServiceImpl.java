/*
 * Reads videos from the Firebase Realtime Database node VIDEOS_COLLECTION through BackendHelper's
 * mDatabaseReference. Each child snapshot is mapped to a Video and delivered through the Callback,
 * with database errors given to onCallBackCancel.
 */
package com.app.permisodeconducir.service;

import android.content.Context;

import com.app.permisodeconducir.model.Video;
import com.app.permisodeconducir.model.dao.VideoDAO;
import com.app.permisodeconducir.service.util.BackendHelper;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.beltedex.android.commonutils.utils.Callback;

import java.util.ArrayList;
import java.util.List;

public class VideoServiceImpl extends BackendHelper implements VideoService {

    @Override
    public void getAllVideos(Context context, Callback<Video> callback) {
        new VideoDAO(context);
        // The listener stays attached, so every change to the first TOP_LIMIT videos sends a new
        // full list to the callback.
        mDatabaseReference.child(VIDEOS_COLLECTION).limitToFirst(TOP_LIMIT).addValueEventListener(new MValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<Video> videoList = new ArrayList<>();
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    Video video = postSnapshot.getValue(Video.class);
                    videoList.add(video);
                }
                callback.onCallBackSuccess(videoList);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                callback.onCallBackCancel(databaseError.toException());
            }
        });

    }

    @Override
    public void getVideoById(Long idVideo, Callback<Video> callback) {
        // Unlike getAllVideos, this matches on the "id" field, keeps LOWER_LIMIT results and fires
        // once before detaching.
        mDatabaseReference.child(VIDEOS_COLLECTION).orderByChild("id").equalTo(idVideo).limitToFirst(LOWER_LIMIT).addListenerForSingleValueEvent(new MValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The match comes as the only child; with none the video is null.
                Video video = null;
                // If more than one child came back, the last one read wins.
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    video = postSnapshot.getValue(Video.class);
                }
                callback.onCallBackSuccess(video);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                callback.onCallBackCancel(databaseError.toException());
            }
        });
    }
}
