/*
 * Turns an item click into ActivitySkuActivity.showImageTransfer, using the TransferConfig
 * captured at construction and the clicked position; long clicks go to ItemClickHelper.
 */
package com.fenronix.spring.busy.activity.detail;

import com.hitomi.tilibrary.transfer.TransferConfig;
import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;

public final class TransferPositionCallback implements ItemClickListener {
    public final ActivitySkuActivity mActivity;
    public final TransferConfig mTransfer;

    public TransferPositionCallback(ActivitySkuActivity activitySkuActivity, TransferConfig transfer) {
        mActivity = activitySkuActivity;
        mTransfer = transfer;
    }

    @Override // com.fenronix.library.widget.ItemClickListener
    public final void onItemClick(Object position) {
        // The clicked object must be an Integer position; any other type throws ClassCastException
        // at this cast.
        mActivity.showImageTransfer(mTransfer, (Integer) position);
    }

    @Override // com.fenronix.library.widget.ItemClickListener
    public void onItemLongClick(Object data) {
        ItemClickHelper.onItemLongClick(this, data);
    }
}
