package com.fenronix.spring.busy.life.sku;

import com.hitomi.tilibrary.transfer.Transferee;

/**
 * When dismissed, switches the activity back to a light status bar.
 */
class TransferDismissListener
implements j.b
{
    final SkuDetailActivity activity;

    TransferDismissListener(SkuDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void b()
    {
    }

    @Override
    public void onDismiss()
    {
        this.activity.setLightStatusBar(true);
    }
}
