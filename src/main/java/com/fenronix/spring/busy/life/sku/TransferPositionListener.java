/*
 * Item click listener that asks the activity to show the image at the clicked position in a
 * Transferee viewer, using the config it was built with. Long clicks go on to ItemClickHelper.
 */
package com.fenronix.spring.busy.life.sku;

import com.hitomi.tilibrary.transfer.TransferConfig;
import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;

public final class TransferPositionListener
implements ItemClickListener
{
    public final SkuDetailActivity activity;
    public final TransferConfig transfer;

    public TransferPositionListener(SkuDetailActivity activity, TransferConfig transfer)
    {
        this.activity = activity;
        this.transfer = transfer;
    }

    @Override
    public final void onItemClick(Object object)
    {
        // The clicked object must be an Integer position, or the cast throws ClassCastException.
        this.activity.transferImage(this.transfer, (Integer)object);
    }

    @Override
    public void onItemLongClick(Object object)
    {
        ItemClickHelper.onItemLongClick(this, object);
    }
}
