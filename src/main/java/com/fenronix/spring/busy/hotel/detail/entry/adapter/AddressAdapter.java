/*
 * Binds an AddressEntry into one row of a multi-type list: it shows the address, shows a distance
 * label only when one exists, and opens a map screen for the entry's location when the row is
 * tapped. The parent MultipleItemRvAdapter sends items to this provider by matching the view type
 * it returns.
 */
package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.AddressEntry;
import com.fenronix.spring.busy.common.Map3DActivity;

public class AddressAdapter extends BaseItemProvider<AddressEntry, BaseViewHolder> {
    public AddressAdapter(MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layout() {
        return R.layout.item_hotel_detail_address;
    }

    @Override
    public int viewType() {
        // Must differ from the view types of the other providers registered on the same parent
        // adapter, because the parent picks the provider by this number.
        return 301;
    }

    @Override
    public void convert(BaseViewHolder helper, AddressEntry item, int position) {
        helper.setText(R.id.tv_address_name, item.getAddress());

        TextView tvDistance = helper.getView(R.id.tv_address_distance);
        // Rows are recycled, so the label is hidden or shown again on every bind. An empty or null
        // distance name hides it with GONE, so it takes no space.
        if (TextUtils.isEmpty(item.getDistanceName())) {
            tvDistance.setVisibility(View.GONE);
        } else {
            tvDistance.setText(item.getDistanceName());
            tvDistance.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on each bind and captures that bind's item, so a recycled row
        // opens the location of the entry it currently shows.
        helper.itemView.setOnClickListener(v -> Map3DActivity.startWithLocation(mContext, item.getName(), item.getAddress(), item.getLatitude(), item.getLongitude()));
    }
}
