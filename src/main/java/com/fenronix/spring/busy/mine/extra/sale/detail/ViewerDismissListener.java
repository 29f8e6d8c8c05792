/*
 * Restores the light status bar when the image viewer is dismissed; showing it does nothing.
 */
package com.fenronix.spring.busy.mine.extra.sale.detail;

import com.hitomi.tilibrary.transfer.Transferee;

class ViewerDismissListener implements Transferee.OnTransfereeStateChangeListener {
    final ActivitySkuDetailActivity activity;

    ViewerDismissListener(ActivitySkuDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setLightStatusBar(true);
    }

    /**
     * Left empty; the status bar is only changed on dismiss.
     */
    @Override
    public void onShow() {

    }
}
