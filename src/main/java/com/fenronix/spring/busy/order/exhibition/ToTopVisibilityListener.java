/*
 * Turns an ItemClickListener callback into show-or-hide calls on one OrderExhibitionFragment's
 * scroll-to-top button.
 */
package com.fenronix.spring.busy.order.exhibition;

import com.fenronix.library.widget.ItemClickListener;

public final class ToTopVisibilityListener implements ItemClickListener {

    private final OrderExhibitionFragment fragment;

    public ToTopVisibilityListener(OrderExhibitionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(Object data) {
        // data must be a Boolean; any other type throws ClassCastException.
        fragment.setToTopVisible((Boolean)data);
    }
}
