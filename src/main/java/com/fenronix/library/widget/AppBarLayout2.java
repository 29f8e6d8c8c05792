/*
 * AppBarStateChangeListener, added as an offset listener, maps each vertical offset to a state and
 * calls onStateChanged only on a change, so repeated offsets in the same range stay silent.
 */
package com.fenronix.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * An AppBarLayout whose listeners can follow its state: expanded, collapsed or in between.
 */
public class AppBarLayout2 extends AppBarLayout {

    public AppBarLayout2(Context context) {
        super(context);
    }

    public AppBarLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract static class AppBarStateChangeListener implements OnOffsetChangedListener {
        public enum State {
            EXPANDED, COLLAPSED, IDLE
        }

        /**
         * Starts at IDLE, so a first in-between offset sends nothing, while a first offset of 0
         * reports EXPANDED.
         */
        private State currentState = State.IDLE;

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            State state;
            if (verticalOffset == 0) {
                state = State.EXPANDED;
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                state = State.COLLAPSED;
            } else {
                state = State.IDLE;
            }
            if (state != currentState) {
                currentState = state;
                onStateChanged(appBarLayout, state);
            }
        }

        /**
         * Empty by default; onOffsetChanged is final, so subclasses override this instead.
         */
        public void onStateChanged(AppBarLayout appBarLayout, State state) {
        }
    }
}
