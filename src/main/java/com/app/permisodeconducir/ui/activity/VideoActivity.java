/*
 * Shows a VideoViewPagerFragment for the videos list and the selected video from the extras, with
 * one tab per video titled by getTitle. It also manages the video player's lifecycle: every player
 * is released on pause, and both back paths first give the player a chance to handle the press.
 * The fragment tag is saved, so after recreation the existing fragment is reused and its pager
 * relinked to the tabs. Dialog callbacks are implemented but do nothing.
 */
package com.app.permisodeconducir.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.app.permisodeconducir.R;
import com.app.permisodeconducir.model.Video;
import com.app.permisodeconducir.ui.activity.base.BaseAppChildrenActivity;
import com.app.permisodeconducir.ui.fragment.VideoViewPagerFragment;
import com.beltedex.android.commonutils.fragment.BaseFragment;
import com.beltedex.android.commonutils.fragment.dialog.BaseFragmentDialog;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class VideoActivity extends BaseAppChildrenActivity implements BaseFragmentDialog.NoticeDialogListener {

    private static final String TAG = VideoActivity.class.getSimpleName();
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private String fragmentTag;

    public VideoActivity() {
        super(R.layout.activity_video, true);
    }

    /**
     * The back key and the toolbar home button share one handler, so each first lets the player
     * react.
     */
    @Override
    public void onBackPressed() {
        prepareBehaviorOnBackPressed();
    }

    @Override
    public void onBackPressedHomeButton() {
        prepareBehaviorOnBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player whenever the activity leaves the foreground, so playback stops.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("videoViewpagerFragmentTag", fragmentTag);
    }

    @Override
    protected void initComponents(Bundle savedInstanceState) {
        setHomeButtonEnabled(true);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            Log.e(TAG, "Error extras object is null.");
            return;
        }
        Video video = extras.getParcelable("video");
        ArrayList<Video> videos = extras.getParcelableArrayList("videos");
        // Tabs are created first because setupWithViewPager uses tabLayout.
        initTabLayout(videos);
        BaseFragment fragment = VideoViewPagerFragment.create(video, videos);
        fragmentTag = "videoViewpagerFragmentTag";
        // On recreation the existing fragment is fetched by its saved tag and linked, replacing
        // the new one made above.
        if (savedInstanceState != null && savedInstanceState.containsKey("videoViewpagerFragmentTag")) {
            fragmentTag = savedInstanceState.getString("videoViewpagerFragmentTag");
            fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
            setupWithViewPager(fragment);
        }
        launcherFragment(R.id.content_main, fragment, fragmentTag);
    }

    public void setupWithViewPager(Fragment fragment) {
        if (fragment instanceof VideoViewPagerFragment) {
            viewPager = ((VideoViewPagerFragment) fragment).getViewPager();
            tabLayout.setupWithViewPager(viewPager);
        }
    }


    /**
     * Adds one tab per video in list order. Once a pager is linked, TabLayout rebuilds its tabs
     * from the adapter's titles.
     */
    private void initTabLayout(List<Video> videos) {
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setVisibility(View.VISIBLE);
        for (Video video : videos) {
            tabLayout.addTab(tabLayout.newTab().setText(video.getTitle()));
        }
    }

    private void prepareBehaviorOnBackPressed() {
        // backPress returns true when the player used the press; only otherwise does the activity
        // go back. super.onBackPressed runs the base class method, not the override above, so this
        // does not loop.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Dialog button clicks are received but ignored.
     */
    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {

    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {

    }
}
