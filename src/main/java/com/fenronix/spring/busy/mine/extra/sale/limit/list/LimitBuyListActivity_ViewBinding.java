/*
 * Connects the activity's annotated view fields to views in the inflated layout, and clears them
 * again later. The constructor runs the base binding first, then looks up each view by id and
 * casts it to the field's type. Butter Knife's required lookups throw if an id is missing or has
 * the wrong type. unbind nulls every field, refuses a second call, and then lets the base clear
 * its own fields.
 */
package com.fenronix.spring.busy.mine.extra.sale.limit.list;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.flyco.tablayout.GreatSlidingTabLayout;
import com.fenronix.library.widget.ClearEditText;
import com.fenronix.spring.R;
import com.fenronix.spring.extend.BaseSwipeBackRefreshListActivity_ViewBinding;
import com.fenronix.spring.widget.FilterSlidingTabLayout;

public class LimitBuyListActivity_ViewBinding extends BaseSwipeBackRefreshListActivity_ViewBinding {
    private LimitBuyListActivity target;

    public LimitBuyListActivity_ViewBinding(LimitBuyListActivity target, View source) {
        super(target, source);
        this.target = target;

        // The quoted text names the field in the error message when the lookup fails.
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", ClearEditText.class);
        target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
        target.filterSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.filter_sliding_tab_layout, "field 'filterSlidingTabLayout'", FilterSlidingTabLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", GreatSlidingTabLayout.class);
        // Bound as a plain View, so no type cast is needed.
        target.categoryRootView = Utils.findRequiredView(source, R.id.category_root_view, "field 'categoryRootView'");
    }

    @Override
    public void unbind() {
        LimitBuyListActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search = null;
        target.searchView = null;
        target.category = null;
        target.filterSlidingTabLayout = null;
        target.tabLayout = null;
        target.categoryRootView = null;

        super.unbind();
    }
}
