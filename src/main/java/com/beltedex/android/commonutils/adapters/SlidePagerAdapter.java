package com.beltedex.android.commonutils.adapters;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Clase personalizada para poder ser utilizada en las diferentes demos
 * deslizantes entre los SlidePages
 */
public abstract class SlidePagerAdapter extends FragmentStatePagerAdapter {


    /**
     * FragmentStatePagerAdapter destroys fragments of pages that leave the window and keeps only
     * their saved state.
     */
    public SlidePagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
