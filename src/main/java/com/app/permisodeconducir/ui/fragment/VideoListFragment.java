/*
 * Lists every video from the video service and opens the chosen one in VideoActivity. The base
 * list fragment calls showData to fetch the items and then loadData to build the adapter. loadData
 * also keeps the list, so onClick can send the whole set along with the chosen item and the next
 * screen can page through them.
 */
package com.app.permisodeconducir.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.app.permisodeconducir.DLRDApplication;
import com.app.permisodeconducir.R;
import com.app.permisodeconducir.model.Video;
import com.app.permisodeconducir.service.ServiceLocator;
import com.app.permisodeconducir.ui.activity.MainActivity;
import com.app.permisodeconducir.ui.activity.VideoActivity;
import com.app.permisodeconducir.ui.adapter.VideoListAdapter;
import com.app.permisodeconducir.util.Constants.Global;
import com.beltedex.android.commonutils.adapters.AdsBaseListAdapter;
import com.beltedex.android.commonutils.fragment.BaseListFragment;
import com.beltedex.android.commonutils.utils.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that show list of all videos.
 */
public class VideoListFragment extends BaseListFragment<Video, VideoListAdapter, DLRDApplication>
        implements AdsBaseListAdapter.ItemViewListener<Video> {

    /**
     * Filled by loadData and handed to VideoActivity on each click.
     */
    private ArrayList<Video> videos;

    public VideoListFragment() {
        super(R.layout.fragment_list, R.string.no_data_to_display, R.drawable.ic_circle_video_black_and_white);
    }

    public static VideoListFragment create() {
        return new VideoListFragment();
    }

    @Override
    protected void setupListRecyclerView(final View view) {
        super.setupListRecyclerView(view);
        getSupportActionBar().setTitle(getString(R.string.videos));
    }

    @Override
    protected VideoListAdapter loadData(@NonNull final List<Video> items) {
        // The cast requires the base class to pass an ArrayList, because
        // putParcelableArrayListExtra accepts only that type.
        videos = (ArrayList<Video>) items;
        return new VideoListAdapter(getActivity(), this, items);
    }

    @Override
    protected void showData(final Callback<Video> callback) {
        ServiceLocator.getVideoService().getAllVideos(getActivity(), callback);
    }

    @Override
    public void onClick(@NonNull final Video item) {
        final Intent intent = new Intent(getActivity(), VideoActivity.class);
        intent.putExtra(Global.VIDEO, item);
        // The full list travels with the chosen video, so the receiving screen can start at this
        // item and page through the rest.
        intent.putParcelableArrayListExtra(Global.VIDEOS, videos);
        ((MainActivity) getSupportActivity()).launcherActivity(intent);
    }
}
