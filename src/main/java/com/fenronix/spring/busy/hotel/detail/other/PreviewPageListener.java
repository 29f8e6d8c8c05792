/*
 * Banner click listener that opens the full-screen image preview at the tapped page; the Object
 * position must be an Integer, as ProductImagePagerAdapter passes it, or the cast throws
 * ClassCastException.
 */
package com.fenronix.spring.busy.hotel.detail.other;

import com.hitomi.tilibrary.transfer.TransferConfig;
import com.fenronix.library.widget.ItemClickListener;

public final class PreviewPageListener implements ItemClickListener {

    public final ProductDetailActivity activity;
    public final TransferConfig previewHolder;

    public PreviewPageListener(ProductDetailActivity activity, TransferConfig previewHolder) {
        this.activity = activity;
        this.previewHolder = previewHolder;
    }

    @Override
    public final void onItemClick(Object position) {
        activity.showPreviewAt(previewHolder, (Integer) position);
    }
}
