/*
 * Home screen with three floating buttons that open the sign pager, the video list or the exam
 * list inside MainActivity's content area. All three share one listener, which picks the target by
 * the tapped view and hands the fragment and its tag to launcherFragment. Only the sign pager also
 * makes the tab layout visible.
 */
package com.app.permisodeconducir.ui.fragment;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import com.app.permisodeconducir.DLRDApplication;
import com.app.permisodeconducir.R;
import com.app.permisodeconducir.ui.activity.MainActivity;
import com.beltedex.android.commonutils.fragment.BaseFragment;

/**
 * Home fragment.
 *
 */
public class HomeFragment extends BaseFragment<DLRDApplication> {

    /**
     * Bound in initComponents; the shared listener compares taps against these references.
     */
    private FloatingActionButton gotoSignFB;
    private FloatingActionButton gotoVideoFB;
    private FloatingActionButton gotoImageFB;

    /**
     * Create and instance of my Fragment
     *
     * @return my Fragment implement
     */
    public static HomeFragment create() {
        return new HomeFragment();
    }

    /**
     * Constructor default.
     */
    public HomeFragment() {
        super(R.layout.fragment_home);
    }

    @Override
    protected void initComponents(View view) {
        getSupportActionBar().setTitle(R.string.home);
        gotoSignFB = view.findViewById(R.id.gotoSign_fab);
        gotoVideoFB = view.findViewById(R.id.gotoVideo_fab);
        gotoImageFB = view.findViewById(R.id.gotoImage_fab);
        setOnClickListenerFB();
    }

    /**
     * Must run after the fields are bound, because the listener tells the buttons apart by
     * reference.
     */
    private void setOnClickListenerFB() {
        gotoImageFB.setOnClickListener(onClickListenerFB);
        gotoSignFB.setOnClickListener(onClickListenerFB);
        gotoVideoFB.setOnClickListener(onClickListenerFB);
    }

    /**
     * Matches by view identity: the sign and video buttons are checked explicitly, and any other
     * view, which in practice is the image button, opens the exam list.
     */
    private View.OnClickListener onClickListenerFB = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            BaseFragment fragment;
            String tag;
            if(view.equals(gotoSignFB)) {
                fragment = SignalTypeViewPagerFragment.create();

                ((MainActivity)getSupportActivity()).setVisibilityTabLayout(View.VISIBLE);
                // Each fragment gets its own tag so MainActivity can tell the screens apart.
                tag = "signalTypeViewpagerFragmentTag";

            } else if(view.equals(gotoVideoFB)) {
                fragment = VideoListFragment.create();
                tag = "videoFragmentTag";
            } else {
                fragment = ExamListFragment.create();
                tag = "examListFragmentTag";
            }

            ((MainActivity)getSupportActivity()).launcherFragment(R.id.content_main, fragment, tag);
        }
    };
}
