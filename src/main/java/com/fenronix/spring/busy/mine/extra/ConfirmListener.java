/*
 * Adapts the agreement check's item callback to the activity, casting the value to Boolean and
 * handing it to onAgreementConfirmed, which starts submission.
 */
package com.fenronix.spring.busy.mine.extra;

import com.fenronix.library.widget.ItemClickListener;

public final class ConfirmListener implements ItemClickListener {
    public final ApplyDistributorActivity activity;

    @Override
    public void onItemClick(Object confirmed) {
        this.activity.onAgreementConfirmed((Boolean) confirmed);
    }

    public ConfirmListener(ApplyDistributorActivity activity) {
        this.activity = activity;
    }
}
