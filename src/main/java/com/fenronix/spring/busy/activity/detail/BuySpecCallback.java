/*
 * Turns a click on a spec row into ActivitySkuActivity.onBuyClick, passing the detail bean
 * captured at construction together with the clicked item. Long clicks are handed to
 * ItemClickHelper unchanged.
 */
package com.fenronix.spring.busy.activity.detail;

import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.api.bean.v3.ActivitySkuDetailBean;
import com.fenronix.spring.api.bean.v3.SkuSpecsBean;

public final class BuySpecCallback implements ItemClickListener {
    public final ActivitySkuActivity mActivity;
    public final ActivitySkuDetailBean mDetailBean;

    public BuySpecCallback(ActivitySkuActivity activitySkuActivity, ActivitySkuDetailBean activitySkuDetailBean) {
        mActivity = activitySkuActivity;
        mDetailBean = activitySkuDetailBean;
    }

    @Override // com.fenronix.library.widget.ItemClickListener
    public final void onItemClick(Object spec) {
        // The clicked object is cast to SkuSpecsBean, so a listener fed any other type throws
        // ClassCastException here.
        mActivity.onBuyClick(mDetailBean, (SkuSpecsBean) spec);
    }

    @Override // com.fenronix.library.widget.ItemClickListener
    public void onItemLongClick(Object data) {
        ItemClickHelper.onItemLongClick(this, data);
    }
}
