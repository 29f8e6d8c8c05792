/*
 * Opens the image viewer at the clicked index, using the TransferConfig given at construction.
 */
package com.fenronix.spring.busy.mine.extra.sale.detail;

import com.hitomi.tilibrary.transfer.TransferConfig;
import com.fenronix.library.widget.ItemClickListener;

public final class ImageIndexClickListener implements ItemClickListener {
    public final ActivitySkuDetailActivity activity;
    public final TransferConfig transfer;

    public ImageIndexClickListener(ActivitySkuDetailActivity activity, TransferConfig transfer) {
        this.activity = activity;
        this.transfer = transfer;
    }

    @Override
    public final void onItemClick(Object object) {
        // The clicked item must be an Integer index; any other type fails the cast.
        activity.showImageTransfer(transfer, (Integer) object);
    }
}
