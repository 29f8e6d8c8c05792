/*
 * Binds SpringFragment's annotated view fields to views found by id in the source view, after the
 * superclass binds its own. If a view is missing or has the wrong type, ButterKnife's findRequired
 * helpers throw an IllegalStateException that names the field. unbind clears the fields and the
 * stored target, so calling it a second time throws.
 */
package com.fenronix.spring.busy.spring.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.extend.BigPicRefreshListFragment_ViewBinding;
import com.fenronix.spring.widget.HotelListFilterView;

public class SpringFragment_ViewBinding extends BigPicRefreshListFragment_ViewBinding {
    /**
     * The bound fragment. It is kept so unbind can clear that fragment's fields, and set to null
     * there so a second unbind can be detected.
     */
    private SpringFragment fragment;

    public SpringFragment_ViewBinding(SpringFragment target, View source) {
        super(target, source);
        this.fragment = target;
        // Each field assigned here must also be set to null in unbind().
        target.springListSearch = Utils.findRequiredViewAsType(source, R.id.spring_list_search, "field 'springListSearch'", TextView.class);
        // titleBar is only needed as a plain View, so no type cast is done here.
        target.titleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.cityNameView = Utils.findRequiredViewAsType(source, R.id.city_name_tv, "field 'cityNameView'", TextView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.filterSort = Utils.findRequiredViewAsType(source, R.id.filter_sort, "field 'filterSort'", HotelListFilterView.class);
        target.filterDistance = Utils.findRequiredViewAsType(source, R.id.filter_distance, "field 'filterDistance'", HotelListFilterView.class);
        target.filterPrice = Utils.findRequiredViewAsType(source, R.id.filter_price, "field 'filterPrice'", HotelListFilterView.class);
        target.filterMore = Utils.findRequiredViewAsType(source, R.id.filter_more, "field 'filterMore'", HotelListFilterView.class);
        target.filterMoreRoot = Utils.findRequiredViewAsType(source, R.id.filter_more_root, "field 'filterMoreRoot'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SpringFragment target = this.fragment;
        // This throws if the binding was already cleared, because the target is set to null on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        // The fragment's views are dropped before the superclass's unbind() runs.
        target.springListSearch = null;
        target.titleBar = null;
        target.cityNameView = null;
        target.drawerLayout = null;
        target.filterSort = null;
        target.filterDistance = null;
        target.filterPrice = null;
        target.filterMore = null;
        target.filterMoreRoot = null;
        super.unbind();
    }
}
