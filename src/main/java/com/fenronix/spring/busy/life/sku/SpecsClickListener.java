package com.fenronix.spring.busy.life.sku;

import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;

/**
 * Buys the tapped spec through the activity once the user is logged in. The clicked item must be
 * a SkuSpecsBean, or the cast throws.
 */
public final class SpecsClickListener
implements ItemClickListener
{
    public final SkuDetailActivity activity;

    public SpecsClickListener(SkuDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(Object object)
    {
        this.activity.buyNowAfterLogin((SkuSpecsBean)object);
    }

    @Override
    public void onItemLongClick(Object object)
    {
        ItemClickHelper.onItemLongClick(this, object);
    }
}
