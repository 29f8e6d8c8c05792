/*
 * Receives a clicked spec item and asks the activity to buy the stored SKU with that spec.
 */
package com.fenronix.spring.busy.shopping.detail;

import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.api.bean.v3.ActivitySkuDetailBean;
import com.fenronix.spring.api.bean.v3.SkuSpecsBean;

public final class SkuSpecClickListener implements ItemClickListener {
    public final ShoppingSkuActivity activity;
    public final ActivitySkuDetailBean skuBean;

    public SkuSpecClickListener(ShoppingSkuActivity activity, ActivitySkuDetailBean skuBean) {
        this.activity = activity;
        this.skuBean = skuBean;
    }

    @Override
    public final void onItemClick(Object spec) {
        // The payload must be a SkuSpecsBean, or the cast throws ClassCastException.
        activity.buyWithSpec(skuBean, (SkuSpecsBean) spec);
    }
}
