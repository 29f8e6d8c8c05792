/*
 * Tab strip over ProductCategoryBean items. On each tab update it loads the item's image into the
 * tab's iv_indicator view and switches that view's background between a selected and an unselected
 * drawable.
 */
package com.fenronix.spring.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.flyco.tablayout.GreatSlidingTabLayout;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.mine.extra.sale.limit.list.ProductCategoryBean;

public class FilterSlidingTabLayout extends GreatSlidingTabLayout<ProductCategoryBean> {
    public FilterSlidingTabLayout(Context context) {
        super(context);
    }

    public FilterSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean interceptTabUpdate(View tabView, boolean isSelected, ProductCategoryBean data) {
        // A tab with no iv_indicator view is left unchanged; the method returns false in every
        // case.
        ImageView imageView = tabView.findViewById(R.id.iv_indicator);
        if (imageView != null) {
            ImageLoader.load(getContext(), imageView, data.getImageRes());
            imageView.setBackgroundResource(isSelected ? R.drawable.bg_tab_product_cate_selector : R.drawable.bg_radius_tab_item_unselector);
        }
        return false;
    }
}
