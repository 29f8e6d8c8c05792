// Stand-in for LRecyclerView 1.5's AppBarStateChangeListener (com.github.jdsjlzx, library not served).
package com.github.jdsjlzx.recyclerview;

import com.google.android.material.appbar.AppBarLayout;

/** Reports when an AppBarLayout becomes fully expanded, fully collapsed or in between. */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        State state;
        if (offset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
