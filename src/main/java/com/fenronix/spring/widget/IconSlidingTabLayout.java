/*
 * A tab bar whose tab titles come from a list of rights entries. The titles go, with the pager and
 * fragments, to the library's own setViewPager.
 */
package com.fenronix.spring.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fenronix.spring.api.bean.RightsBean;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A sliding tab bar over a pager of fragments, one tab a rights entry, titled with the entry's title.
 */
public class IconSlidingTabLayout extends SlidingTabLayout {
    public IconSlidingTabLayout(Context context) {
        super(context);
    }

    public IconSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Titles follow the rights list in order: entries titled Hotel and Ticket give {"Hotel",
     * "Ticket"}. The array is as long as rights, and an empty list gives no titles.
     */
    public void setViewPager(ViewPager viewPager, FragmentActivity activity, ArrayList<Fragment> fragments, List<RightsBean> rights) {
        String[] titles = new String[rights.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = rights.get(i).getTitle();
        }
        setViewPager(viewPager, titles, activity, fragments);
    }
}
