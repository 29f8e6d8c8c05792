package com.fenronix.library.widget;

/**
 * The default of {@link AScrollView.ScrollChangeListener#onScrollStateChanged}, for listeners
 * that forward to it.
 */
public final class ScrollChangeHelper {
    private ScrollChangeHelper() {
    }

    public static void onScrollStateChanged(AScrollView.ScrollChangeListener listener, int state) {
    }
}
