/*
 * Binds the row of type 2012. It shows the product name, an amenity list with an icon and a name
 * for each entry, a click target that opens the product's SKU page, and a block of label/value
 * lines built from the InfoItem's pairs. Rows are recycled, so the flow layout and the info
 * container are emptied before being filled again.
 */
package com.fenronix.spring.busy.order.detail.meeting;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.FacilitiesEntry;
import com.fenronix.spring.busy.order.detail.OrderDetailBaseBean;
import com.fenronix.spring.busy.order.detail.OrderDetailView;
import com.fenronix.spring.busy.order.detail.hotel.KeyValueItem;
import com.fenronix.spring.widget.FlowLayout;

import java.util.ArrayList;

/**
 * 商品信息
 */
public class ProductAdapter extends BaseItemProvider<InfoItem, BaseViewHolder> {

    /**
     * This comes from the list adapter and is checked for null before each click is handled.
     */
    private OrderDetailView listener;

    public ProductAdapter(MultipleItemRvAdapter adapter, OrderDetailView listener) {
        super(adapter);
        this.listener = listener;
    }

    @Override
    public int layout() {
        return R.layout.meeting_order_detail_product;
    }

    @Override
    public int viewType() {
        return 2012;
    }

    @Override
    public void convert(BaseViewHolder helper, InfoItem item, int position) {
        MeetingOrderDetailBean bean = item.getBean();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        final OrderDetailBaseBean.ProductBean product = bean.getProduct();
        FlowLayout fl = helper.getView(R.id.order_detail_meeting_amenity_fl);
        // Views are cleared on every bind, so that a recycled holder does not pile up amenity
        // views from an earlier order.
        fl.removeAllViews();
        // When the product is null, the name and click handler are not set, and the emptied flow
        // layout keeps its previous visibility.
        if(product!=null) {
            helper.setText(R.id.order_detail_meeting_name_tv, product.getName());

            ArrayList<FacilitiesEntry> facilities = product.getFacilities();
            // The amenity area is hidden when the list is null or empty and shown once at least
            // one view has been added.
            if (facilities!=null&&facilities.size()>0) {
                for(FacilitiesEntry e : facilities) {
                    // Each amenity gets its own inflated view with no parent, and is then added to
                    // the flow layout.
                    View v = inflater.inflate(R.layout.item_amenity, null);
                    ImageView iv = v.findViewById(R.id.facility_iv);
                    ImageLoader.load(mContext, iv, e.getIcon());
                    TextView tv = v.findViewById(R.id.facility_tv);
                    tv.setText(e.getName());
                    fl.addView(v);
                }
                fl.setVisibility(View.VISIBLE);
            } else {
                fl.setVisibility(View.GONE);
            }

            // The click passes the product id and the hotel id from the bean to openProductDetail,
            // which the activity uses to open the meeting SKU page.
            helper.setOnClickListener(R.id.order_detail_meeting_discount_tv, v -> {
                if(listener != null) {
                    listener.openProductDetail(product.getProduct_id(), bean.getHotel().getHotelId());
                }
            });
        }

        ArrayList<KeyValueItem> items = item.getItems();
        LinearLayout llInfo = helper.getView(R.id.order_detail_info_ll);
        // The info block is shown only when the presenter supplied at least one pair, which needs
        // a non-null submit with at least one non-empty field.
        if (items!=null&&items.size()>0) {
            LinearLayout ll = helper.getView(R.id.order_detail_info_item_ll);
            // This container is cleared for the same recycling reason as the flow layout, so
            // repeated binds don't duplicate the lines.
            ll.removeAllViews();
            for(KeyValueItem e : items) {
                // Each pair becomes one inflated line, with the label and the value in separate
                // text views.
                View v = inflater.inflate(R.layout.item_order_detail_kv, null);
                TextView tvKey = v.findViewById(R.id.order_detail_product_key_tv);
                tvKey.setText(e.getKey());
                TextView tvValue = v.findViewById(R.id.order_detail_product_value_tv);
                tvValue.setText(e.getValue());

                ll.addView(v);
            }
            llInfo.setVisibility(View.VISIBLE);
        } else {
            llInfo.setVisibility(View.GONE);

        }
    }

}
