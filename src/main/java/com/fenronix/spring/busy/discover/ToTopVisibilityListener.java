/*
 * Turns the ItemClickListener callback into a to-top visibility switch: the object is read as a
 * Boolean and passed to DiscoverFragment.setToTopVisible.
 */
package com.fenronix.spring.busy.discover;

import com.fenronix.library.widget.ItemClickListener;

public final class ToTopVisibilityListener implements ItemClickListener {
    public final DiscoverFragment fragment;

    public ToTopVisibilityListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * @see DiscoverFragment#setToTopVisible(Boolean)
     */
    @Override
    public final void onItemClick(Object object) {
        // An argument that is not a Boolean throws ClassCastException here.
        fragment.setToTopVisible((Boolean)object);
    }
}
