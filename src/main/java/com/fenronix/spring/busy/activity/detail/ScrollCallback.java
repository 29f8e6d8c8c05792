package com.fenronix.spring.busy.activity.detail;

import android.view.View;

import com.fenronix.library.widget.AScrollView;
import com.fenronix.library.widget.ScrollChangeHelper;

/**
 * Routes scroll position changes to the activity's tab switching.
 */
public final class ScrollCallback implements AScrollView.ScrollChangeListener {
    public final ActivitySkuActivity mActivity;

    public ScrollCallback(ActivitySkuActivity activitySkuActivity) {
        mActivity = activitySkuActivity;
    }

    @Override // com.fenronix.library.widget.AScrollView.ScrollChangeListener
    public final void onScrollChanged2(View view, int i, int i2, int i3, int i4) {
        // All four scroll values are passed on unchanged, in the order received.
        mActivity.onScrollSwitchTab(view, i, i2, i3, i4);
    }

    @Override // com.fenronix.library.widget.AScrollView.ScrollChangeListener
    public void onScrollStateChanged(int i) {
        // State changes are not sent to the activity. They go only to ScrollChangeHelper.
        ScrollChangeHelper.onScrollStateChanged(this, i);
    }
}
