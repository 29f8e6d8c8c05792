package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.a.a.BaseViewHolder;
import com.chad.library.a.a.d_2;
import com.chad.library.a.a.h.a;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.AddressEntry;
import com.fenronix.spring.busy.common.Map3DActivity;

public class AddressAdapter extends a<AddressEntry, BaseViewHolder> {
    public AddressAdapter(d_2 adapter) {
        super(adapter);
    }

    @Override
    public int c() {
        return R.layout.item_hotel_detail_address;
    }

    @Override
    public int e() {
        return 301;
    }

    @Override
    public void a(BaseViewHolder helper, AddressEntry item, int position) {
        helper.Z(R.id.tv_address_name, item.getAddress());

        TextView tvDistance = helper.O(R.id.tv_address_distance);
        // A null or empty distance hides the view instead of showing a blank line.
        if (TextUtils.isEmpty(item.getDistanceName())) {
            tvDistance.setVisibility(View.GONE);
        } else {
            tvDistance.setText(item.getDistanceName());
            tvDistance.setVisibility(View.VISIBLE);
        }

        // Tapping anywhere on the row opens the map with this item's name, address and
        // coordinates. The listener is replaced on each bind.
        helper.a.setOnClickListener(v -> Map3DActivity.startWithLocation(c, item.getName(), item.getAddress(), item.getLatitude(), item.getLongitude()));
    }
}
