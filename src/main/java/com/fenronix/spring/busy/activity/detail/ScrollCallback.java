/*
 * Relays every scroll position change of an AScrollView to ActivitySkuActivity.onScrollSwitchTab,
 * and passes scroll state changes on to ScrollChangeHelper.
 */
package com.fenronix.spring.busy.activity.detail;

import android.view.View;

import com.fenronix.library.widget.AScrollView;
import com.fenronix.library.widget.ScrollChangeHelper;

public final class ScrollCallback implements AScrollView.ScrollChangeListener {
    public final ActivitySkuActivity mActivity;

    public ScrollCallback(ActivitySkuActivity activitySkuActivity) {
        mActivity = activitySkuActivity;
    }

    @Override // com.fenronix.library.widget.AScrollView.ScrollChangeListener
    public final void onScrollChanged(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // All four coordinates go through in the order received: current x and y, then the old x
        // and y.
        mActivity.onScrollSwitchTab(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    @Override // com.fenronix.library.widget.AScrollView.ScrollChangeListener
    public void onScrollStateChanged(int state) {
        ScrollChangeHelper.onScrollStateChanged(this, state);
    }
}
