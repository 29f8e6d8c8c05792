/*
 * Pager adapter over a fixed list of lazy fragments, built in the mode that resumes only the
 * visible page, so each page's onResume drives its first lazy load. getItemPosition returns
 * POSITION_NONE, so notifyDataSetChanged treats every page as changed. destroyItem does nothing,
 * so pages scrolled away are not detached.
 */
package com.fenronix.spring.base;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class LazyFragmentPagerAdapter<F extends BaseXLazyLoadFragment> extends FragmentPagerAdapter {

    private ArrayList<F> fragments;

    public LazyFragmentPagerAdapter(FragmentManager fm, ArrayList<F> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁Fragment
    }
}
