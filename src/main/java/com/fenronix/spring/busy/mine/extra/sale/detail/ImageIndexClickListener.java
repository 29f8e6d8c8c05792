package com.fenronix.spring.busy.mine.extra.sale.detail;

import com.hitomi.tilibrary.transfer.h_2;
import com.fenronix.library.widget.ItemClickListener;

/**
 * The clicked object must be an Integer image index, or the cast throws ClassCastException.
 */
public final class ImageIndexClickListener implements ItemClickListener {
    public final ActivitySkuDetailActivity activity;
    public final h_2 transfer;

    public ImageIndexClickListener(ActivitySkuDetailActivity activity, h_2 transfer) {
        this.activity = activity;
        this.transfer = transfer;
    }

    @Override
    public final void onItemClick(Object object) {
        activity.showImageTransfer(transfer, (Integer) object);
    }
}
