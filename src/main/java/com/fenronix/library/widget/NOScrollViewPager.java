/*
 * Stops a ViewPager from reacting to swipes: while scrollable is false, both touch methods return
 * false, so touches are neither intercepted from child views nor consumed by the pager.
 */
package com.fenronix.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NOScrollViewPager extends ViewPager {
  private boolean scrollable = false;

  public NOScrollViewPager(Context context) {
    super(context);
  }

  public NOScrollViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (scrollable) return super.onInterceptTouchEvent(ev);
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if (scrollable) return super.onTouchEvent(ev);
    return false;
  }

}
