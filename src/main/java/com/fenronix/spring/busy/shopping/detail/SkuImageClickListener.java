/*
 * Forwards an image item click to the activity, which shows the image transfer view using the
 * stored config at the clicked position.
 */
package com.fenronix.spring.busy.shopping.detail;

import com.hitomi.tilibrary.transfer.TransferConfig;
import com.fenronix.library.widget.ItemClickListener;

public final class SkuImageClickListener implements ItemClickListener {

    public final TransferConfig config;
    public final ShoppingSkuActivity activity;

    public SkuImageClickListener(ShoppingSkuActivity activity, TransferConfig config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public final void onItemClick(Object position) {
        // The click payload must be an Integer position, or the cast throws ClassCastException.
        activity.showImageTransfer(config, (Integer) position);
    }
}
