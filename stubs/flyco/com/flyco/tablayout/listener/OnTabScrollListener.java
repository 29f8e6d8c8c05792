// Stand-in for the FlycoTabLayout fork's listener told of the tab to scroll to when no pager is set.
package com.flyco.tablayout.listener;

public interface OnTabScrollListener {
    void onTabScroll(int position);
}
