/*
 * Relays a fragment's go-top callback to the activity: each value is cast to Boolean and passed to
 * setToTopVisible.
 */
package com.fenronix.spring.busy.life;

import com.fenronix.library.widget.ItemClickListener;

final class TopVisibilityListener implements ItemClickListener {
    final LocalProductListActivity activity;

    TopVisibilityListener(LocalProductListActivity localProductListActivity) {
        this.activity = localProductListActivity;
    }

    @Override
    public final void onItemClick(Object visible) {
        this.activity.setToTopVisible((Boolean) visible);
    }

}
