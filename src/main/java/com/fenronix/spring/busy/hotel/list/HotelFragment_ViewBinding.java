/*
 * ButterKnife view binding for HotelFragment. The constructor lets the parent binding fill its own
 * fields, then looks up each view by id in source and assigns it to the matching fragment field,
 * checking the type where one is given. unbind clears this class's fields before calling the
 * parent's unbind, and a second call throws because target is already null.
 */
package com.fenronix.spring.busy.hotel.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.extend.BigPicRefreshListFragment_ViewBinding;
import com.fenronix.spring.widget.HotelListFilterView;

public class HotelFragment_ViewBinding extends BigPicRefreshListFragment_ViewBinding {
    private HotelFragment target;

    public HotelFragment_ViewBinding(HotelFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredView and findRequiredViewAsType throw if the id is missing from source or
        // the view has another type, and the quoted field name is used in that error message.
        target.hotelListCheckinTime = Utils.findRequiredViewAsType(source, R.id.hotel_list_checkin_time, "field 'hotelListCheckinTime'", TextView.class);
        target.hotelListCheckoutTime = Utils.findRequiredViewAsType(source, R.id.hotel_list_checkout_time, "field 'hotelListCheckoutTime'", TextView.class);
        target.hotelListSearch = Utils.findRequiredViewAsType(source, R.id.hotel_list_search, "field 'hotelListSearch'", TextView.class);
        target.titleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.hotelTitleView = Utils.findRequiredView(source, R.id.hotel_title_view, "field 'hotelTitleView'");
        target.hotelSelectRootView = Utils.findRequiredView(source, R.id.hotel_select_rootView, "field 'hotelSelectRootView'");
        target.cityNameView = Utils.findRequiredViewAsType(source, R.id.cityNameView, "field 'cityNameView'", TextView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        target.filterSort = Utils.findRequiredViewAsType(source, R.id.filter_sort, "field 'filterSort'", HotelListFilterView.class);
        target.filterDistance = Utils.findRequiredViewAsType(source, R.id.filter_distance, "field 'filterDistance'", HotelListFilterView.class);
        target.filterPrice = Utils.findRequiredViewAsType(source, R.id.filter_price, "field 'filterPrice'", HotelListFilterView.class);
        target.filterMore = Utils.findRequiredViewAsType(source, R.id.filter_more, "field 'filterMore'", HotelListFilterView.class);
        target.filterMoreRoot = Utils.findRequiredViewAsType(source, R.id.filter_more_root, "field 'filterMoreRoot'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        HotelFragment target = this.target;
        // target doubles as the bound flag: it is null only after unbind, so a second call fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields, so this binding no longer refers to the fragment.
        this.target = null;

        target.hotelListCheckinTime = null;
        target.hotelListCheckoutTime = null;
        target.hotelListSearch = null;
        target.titleBar = null;
        target.hotelTitleView = null;
        target.hotelSelectRootView = null;
        target.cityNameView = null;
        target.drawerLayout = null;
        target.filterSort = null;
        target.filterDistance = null;
        target.filterPrice = null;
        target.filterMore = null;
        target.filterMoreRoot = null;

        // The parent's fields are cleared last.
        super.unbind();
    }
}
