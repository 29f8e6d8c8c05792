// Stand-in for LRecyclerView 1.5's IRefreshHeader (com.github.jdsjlzx, library not served).
package com.github.jdsjlzx.interfaces;

import android.view.View;

/** A pull-to-refresh header: the list reports the drag to it and asks it when to refresh. */
public interface IRefreshHeader {
    /** Back to the idle state, collapsed. */
    void onReset();

    /** Shows the refreshing state, held open. */
    void onRefreshing();

    /** The finger moved by offSet (sumOffSet since the gesture began). */
    void onMove(float offSet, float sumOffSet);

    /** The finger was lifted: true when this release starts a refresh. */
    boolean onRelease();

    /** The refresh ended: shows "done", then collapses. */
    void refreshComplete();

    View getHeaderView();

    int getVisibleHeight();

    /** Adds to the height the drag must pass to trigger a refresh. */
    void setMeasuredHeightOff(int offset);
}
