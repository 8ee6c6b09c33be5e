/*
 * Hosts the main screen, where a navigation drawer swaps one content fragment at a time into
 * R.id.content_main. A fixed two-tab strip drives the signs fragment's pager, and a floating
 * button opens the exam screen. The drawer header is filled from the user name, email and photo
 * stored in LocalInfo. fragment and fragmentTag track the fragment being shown, and the tag is
 * saved with instance state so a recreated activity reuses that fragment. Tabs only move a pager
 * once setupWithViewPager has linked them to a SignalTypeViewPagerFragment.
 */
package com.app.permisodeconducir.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.app.permisodeconducir.R;
import com.app.permisodeconducir.ui.activity.base.BaseAppActivity;
import com.app.permisodeconducir.ui.fragment.ExamListFragment;
import com.app.permisodeconducir.ui.fragment.SignalTypeViewPagerFragment;
import com.app.permisodeconducir.ui.fragment.TheoryListFragment;
import com.app.permisodeconducir.ui.fragment.VideoListFragment;
import com.app.permisodeconducir.util.LocalInfo;
import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.beltedex.android.commonutils.fragment.BaseFragment;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity extends BaseAppActivity {

    private DrawerLayout mDrawer;
    /**
     * Current content fragment, paired with fragmentTag, the tag it was launched under.
     */
    private BaseFragment fragment;
    /**
     * Pager of the linked signs fragment. It is null until setupWithViewPager finds one, and it is
     * left unchanged when another fragment is shown.
     */
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private String fragmentTag;
    private FloatingActionButton takeExamFb;

    public MainActivity() {
        super(R.layout.activity_main, true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the shown fragment's tag so initComponents can look the fragment up again after
        // recreation.
        outState.putString("fragmentTag", fragmentTag);
    }

    @Override
    protected void initComponents(Bundle savedInstanceState) {
        // The tab strip, drawer and floating button are set up before any fragment is launched or
        // linked, because setupWithViewPager and selectDrawerItem use them.
        initTabLayout();
        initDrawer();
        initTakeExamFb();
        fragment = SignalTypeViewPagerFragment.create();
        fragmentTag = "signalTypeViewpagerFragmentTag";
        // After recreation the fragment is fetched by its saved tag and relinked to the tabs,
        // instead of using the fresh signs fragment made above. For example, if the device is
        // rotated while on exams, the saved tag is examListFragmentTag, so the exam list is reused
        // and setupWithViewPager does nothing.
        if (savedInstanceState != null && savedInstanceState.containsKey("fragmentTag")) {
            fragmentTag = savedInstanceState.getString("fragmentTag");
            fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
            setupWithViewPager(fragment);
        }
        launcherFragment(R.id.content_main, fragment, fragmentTag);
    }

    private void initTabLayout() {
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.restrictive)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.preventive)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Tab position is used directly as the page index: tab 0 (restrictive) selects item 0 and
        // tab 1 (preventive) selects item 1. The null check ignores selections made before a pager
        // is linked.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (viewPager != null)
                    viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initTakeExamFb() {
        takeExamFb = findViewById(R.id.takeExam_fab);
        takeExamFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launcherActivity(new Intent(MainActivity.this, ExamActivity.class));
            }
        });
    }

    /**
     * Public so other classes can show or hide the tab strip; the View visibility constant is
     * passed straight through.
     */
    public void setVisibilityTabLayout(int visibility) {
        tabLayout.setVisibility(visibility);
    }

    /**
     * Picks the fragment, tag, tab visibility and floating button state for the chosen drawer
     * item, then launches that fragment and links its pager. Only the exams item shows the
     * floating button.
     */
    private void selectDrawerItem(MenuItem menuItem) {
        // Tabs are hidden by default. Only the signs fragment shows them again, because only that
        // fragment has a pager.
        setVisibilityTabLayout(View.GONE);
        switch (menuItem.getItemId()) {
            case R.id.nav_signs:
                fragment = SignalTypeViewPagerFragment.create();
                fragmentTag = "signalTypeViewpagerFragmentTag";
                setVisibilityTabLayout(View.VISIBLE);
                takeExamFb.hide();
                break;
            case R.id.nav_exam:
                fragment = ExamListFragment.create();
                fragmentTag = "examListFragmentTag";
                takeExamFb.show();
                break;
            case R.id.nav_theory:
                fragment = TheoryListFragment.create();
                fragmentTag = "theoryFragmentTag";
                takeExamFb.hide();
                break;
            case R.id.nav_videos:
                fragment = VideoListFragment.create();
                fragmentTag = "videoFragmentTag";
                takeExamFb.hide();
                break;
            // The about and sign-out items leave fragment and fragmentTag at their previous
            // values, so the block below relaunches the fragment already shown, with its tabs.
            case R.id.nav_about:
                // The shown fragment stays, so tabs reappear only if it is the signs fragment. For
                // example, opening about from the video list keeps them hidden.
                setVisibilityTabLayout(fragment instanceof SignalTypeViewPagerFragment ? View.VISIBLE : View.GONE);
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.nav_sign_out:
                // Clears both the Firebase session and the local login flag, so the splash screen
                // sends the user to login on the next start.
                FirebaseAuth.getInstance().signOut();
                LocalInfo.setUserLogin(this, false);
                launcherActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }

        // Skips relaunching when no fragment or tag is known. The linking step after it only acts
        // on the signs fragment.
        if (fragment != null && fragmentTag != null) {
            launcherFragment(R.id.content_main, fragment, fragmentTag);
            setupWithViewPager(fragment);
        }
        // Highlight the selected item
        menuItem.setChecked(true);
        // Close the navigation drawer
        mDrawer.closeDrawers();
    }

    private void setupDrawerContent(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(
                menuItem -> {
                    // Returning true tells NavigationView the selection was handled, so it shows
                    // the item as selected.
                    selectDrawerItem(menuItem);
                    return true;
                });
    }

    private ActionBarDrawerToggle setupDrawerToggle() {
        // NOTE: Make sure you pass in a valid toolbar reference.  ActionBarDrawToggle() does not require it
        // and will not render the hamburger icon without it.
        return new ActionBarDrawerToggle(this, mDrawer, toolbar, R.string.drawer_open, R.string.drawer_close) {

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();// Creates call to onPrepareOptionsMenu()
            }


            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                invalidateOptionsMenu();// Creates call to onPrepareOptionsMenu()
            }
        };
    }

    private void initDrawer(){
        mDrawer = findViewById(R.id.drawer_dl);
        NavigationView navigationView = findViewById(R.id.navigation_nv);
        navigationView.getMenu().getItem(0).setChecked(true); // Defaults to signal option.

        String userPhotoUrl = LocalInfo.getUserPhotoUrl(this);
        String userName = LocalInfo.getUserName(this);
        String userEmail = LocalInfo.getUserEmail(this);

        final CircleImageView userImageCiv = navigationView.getHeaderView(0)
                .findViewById(R.id.drawer_header_layout_user_photo);

        // The same account icon is used as placeholder and error image, so a photo URL that fails
        // to load still shows a generic avatar.
        Glide.with(this)
                .load(userPhotoUrl)
                .centerCrop()
                .placeholder(VectorDrawableCompat.create(getResources(), R.drawable.ic_account_circle, null))
                .error(VectorDrawableCompat.create(getResources(), R.drawable.ic_account_circle, null))
                .crossFade()
                .animate(android.R.anim.fade_in)
                .into(userImageCiv);

        final TextView userNameTv = navigationView.getHeaderView(0)
                .findViewById(R.id.drawer_header_layout_user_name);
        // TextUtils.isEmpty treats null and "" alike, so a missing name or email hides its line
        // instead of leaving a blank row.
        userNameTv.setVisibility(!TextUtils.isEmpty(userName) ? View.VISIBLE : View.GONE);
        userNameTv.setText(userName);

        final TextView userEmailTv = navigationView.getHeaderView(0)
                .findViewById(R.id.drawer_header_layout_user_email);
        userEmailTv.setVisibility(!TextUtils.isEmpty(userEmail) ? View.VISIBLE : View.GONE);
        userEmailTv.setText(userEmail);

        ActionBarDrawerToggle drawerToggle = setupDrawerToggle();
        // Tie DrawerLayout events to the ActionBarToggle
        mDrawer.setDrawerListener(drawerToggle);
        // syncState matches the toolbar icon to the drawer's current open or closed state. The
        // item listener is attached last, after the header is filled.
        drawerToggle.syncState();
        // Setup drawer view
        setupDrawerContent(navigationView);
    }

    /**
     * Links the tab strip to the pager of a SignalTypeViewPagerFragment. Any other fragment, null
     * included, is ignored, so viewPager and the tabs stay as they were.
     */
    public void setupWithViewPager(Fragment fragment) {
        if (fragment instanceof SignalTypeViewPagerFragment) {
            viewPager = ((SignalTypeViewPagerFragment) fragment).getViewPager();
            tabLayout.setupWithViewPager(viewPager);
        }
    }
}
