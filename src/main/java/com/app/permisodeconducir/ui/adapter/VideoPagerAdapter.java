/*
 * Pages through a list of videos. It builds one VideoFragment per page on demand through
 * FragmentStatePagerAdapter and uses each video's title as the page title. getCount reports no
 * pages for a null list, so getItem and getPageTitle are only asked for indices inside the list.
 */
package com.app.permisodeconducir.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.app.permisodeconducir.model.Video;
import com.app.permisodeconducir.ui.fragment.VideoFragment;

import java.util.List;

public class VideoPagerAdapter extends FragmentStatePagerAdapter {

    private List<Video> videos;

    public VideoPagerAdapter(FragmentManager fm, List<Video> videos) {
        super(fm);
        this.videos = videos;
    }

    @Override
    public Fragment getItem(int position) {
        return VideoFragment.create(videos.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return String.valueOf(videos.get(position).getTitle());
    }

    @Override
    public int getCount() {
        return (videos == null) ? 0 : videos.size();
    }
}
