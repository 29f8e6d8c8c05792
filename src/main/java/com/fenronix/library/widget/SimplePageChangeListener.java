package com.fenronix.library.widget;

import androidx.viewpager.widget.ViewPager;

/**
 * A page change listener whose callbacks do nothing until overridden.
 */
public abstract class SimplePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
}
