/*
 * Reacts to a Transferee image viewer's state changes: showing does nothing, and dismissing
 * restores the activity's light status bar.
 */
package com.fenronix.spring.busy.life.sku;

import com.hitomi.tilibrary.transfer.Transferee;

class TransferDismissListener
implements Transferee.OnTransfereeStateChangeListener
{
    final SkuDetailActivity activity;

    TransferDismissListener(SkuDetailActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Left empty because only dismissal needs handling.
     */
    @Override
    public void onShow()
    {
    }

    @Override
    public void onDismiss()
    {
        this.activity.setLightStatusBar(true);
    }
}
