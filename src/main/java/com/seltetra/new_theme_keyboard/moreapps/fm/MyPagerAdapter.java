/*
 * Gives the more-apps top pager a fixed set of four pages and makes a new fragment for each
 * position the FragmentManager asks for. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
 * visible page reaches the resumed state.
 */
package com.seltetra.new_theme_keyboard.moreapps.fm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The four cards of the more-apps top pager; each card shows one of the first four promoted apps.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    public MyPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new FirstFragment();
            case 1:
                return new SecondFragment();
            case 2:
                return new ThreeFragment();
            // Any position other than 0 to 2 falls through to FourFragment, so getCount must stay
            // at 4.
            default:
                return new FourFragment();
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
