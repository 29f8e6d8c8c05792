// Stand-in for Transferee's page index indicator interface.
package com.hitomi.tilibrary.style;

import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public interface IIndexIndicator {
    void attach(FrameLayout parent, ViewPager viewPager);
}
