package com.fenronix.spring.busy.life.sku;

import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;

/**
 * Adds the tapped spec to the activity's cart. The clicked item must be a SkuSpecsBean, or the
 * cast throws.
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
        this.activity.addSpecsToCart((SkuSpecsBean)object);
    }

    @Override
    public void onItemLongClick(Object object)
    {
        ItemClickHelper.onItemLongClick(this, object);
    }
}
