/*
 * Pages through a list of videos, starting at the one the user picked. create puts the chosen
 * Video and the full list into the arguments; initComponents reads both back, sets the action bar
 * title, builds a VideoPagerAdapter over the list and moves to the chosen video's position. It
 * then registers itself with the host, which must be a VideoActivity, and getViewPager exposes the
 * pager to it.
 */
package com.app.permisodeconducir.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.app.permisodeconducir.DLRDApplication;
import com.app.permisodeconducir.R;
import com.app.permisodeconducir.model.Video;
import com.app.permisodeconducir.ui.activity.VideoActivity;
import com.app.permisodeconducir.ui.adapter.VideoPagerAdapter;
import com.app.permisodeconducir.util.Constants.Global;
import com.beltedex.android.commonutils.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that show a view pager with all videos.
 */
public class VideoViewPagerFragment extends BaseFragment<DLRDApplication> {
    private static final String TAG = VideoViewPagerFragment.class.getName();

    private Video video;
    private List<Video> videos;
    private ViewPager viewPager;

    public VideoViewPagerFragment() {
        super(R.layout.viewpager);
    }

    public static VideoViewPagerFragment create(@NonNull final Video video,
                                                @NonNull final ArrayList<Video> videos) {
        final Bundle args = new Bundle();
        args.putParcelable(Global.VIDEO, video);
        args.putParcelableArrayList(Global.VIDEOS, videos);

        final VideoViewPagerFragment fragment = new VideoViewPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null until initComponents has run with arguments present.
     */
    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void initComponents(final View view) {
        final Bundle args = getArguments();
        // Without arguments nothing is set up: the title, the pager and the activity hookup are
        // all skipped.
        if(args == null) {
            Log.e(TAG, "Error args object is null.");
            return;
        }

        video = args.getParcelable(Global.VIDEO);
        videos = args.getParcelableArrayList(Global.VIDEOS);

        setTitle();
        initViewPager(view);
    }

    private void setTitle() {
        getSupportActionBar().setTitle(getString(R.string.video));
    }

    private void initViewPager(final View view) {
        viewPager = view.findViewById(R.id.view_pager);
        final VideoPagerAdapter pagerAdapter = new VideoPagerAdapter(getSupportFragmentManager(), videos);
        viewPager.setAdapter(pagerAdapter);
        setCurrentVideoInViewPager();

        ((VideoActivity) getSupportActivity()).setupWithViewPager(this);
    }

    private void setCurrentVideoInViewPager() {
        // indexOf relies on Video.equals; if the chosen video is not in the list it returns -1,
        // and ViewPager clamps a negative index to the first page.
        final int position = videos.indexOf(video);
        viewPager.setCurrentItem(position);
    }
}
