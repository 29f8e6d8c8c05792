/*
 * Forwards a tapped spec, together with the stored product, to the activity's spec choice.
 */
package com.fenronix.spring.busy.mine.extra.sale.detail;

import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.busy.life.sku.SkuSpecsBean;

public final class SkuSpecClickListener implements ItemClickListener {
    public final ActivitySkuDetailActivity activity;
    public final GoodsActSkuDetailBean bean;

    public SkuSpecClickListener(ActivitySkuDetailActivity activity, GoodsActSkuDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onItemClick(Object object) {
        // The clicked item must be a SkuSpecsBean, as SkuSpecsAdapter passes it.
        SkuSpecsBean skuBean = (SkuSpecsBean) object;
        activity.chooseSpecs(bean, skuBean);
    }
}
