/*
 * Binds one HotelInfo row: hotel name, optional room name and room description, address and a
 * rounded map area. A tap on the name calls openHotelDetail with the hotel's id and category. A
 * tap on the map area hands the whole HotelInfo to showHotel. Both go through the OrderDetailView
 * listener and do nothing when it is null. viewType 2010 selects this provider and detail_row is
 * its layout.
 */
package com.fenronix.spring.busy.order.detail.action;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.order.detail.OrderDetailView;
import com.fenronix.spring.busy.order.detail.hotel.HotelInfo;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

public class DetailRowProvider extends BaseItemProvider<HotelInfo, BaseViewHolder> {

    private OrderDetailView listener;

    public DetailRowProvider(MultipleItemRvAdapter adapter, OrderDetailView listener) {
        super(adapter);
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, final HotelInfo entity, int p) {
        helper.setText(R.id.hotel_name, entity.getHotelName());

        helper.getView(R.id.hotel_name).setOnClickListener(v -> {
            if (null != listener) {
                listener.openHotelDetail(entity.getId(), entity.getCategory());
            }
        });

        TextView roomName = helper.getView(R.id.room_name);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the room name; the other
        // branch sets VISIBLE again, because a recycled view may have been hidden by an earlier
        // bind.
        if (TextUtils.isEmpty(entity.getRoomName())) {
            roomName.setVisibility(View.GONE);
        } else {
            roomName.setText(entity.getRoomName());
            roomName.setVisibility(View.VISIBLE);
            // The selected state is set on every bind that shows the room name; it is not cleared
            // in the hidden branch.
            roomName.setSelected(true);
        }

        // With no room description the address may wrap; with one, the address is forced to a
        // single line. Both branches set the line mode and the visibility, so nothing from an
        // earlier bind is left in place.
        TextView roomDesc = helper.getView(R.id.room_desc);
        TextView hotelAddress = helper.getView(R.id.hotel_address);
        if (TextUtils.isEmpty(entity.getRoomDesc())) {
            hotelAddress.setSingleLine(false);
            roomDesc.setVisibility(View.GONE);
        } else {
            hotelAddress.setSingleLine(true);
            roomDesc.setText(entity.getRoomDesc());
            roomDesc.setVisibility(View.VISIBLE);
        }

        hotelAddress.setText(entity.getAddress());

        final QMUIRelativeLayout layout = helper.getView(R.id.map_layout);
        // The 10 dp radius is converted to pixels and truncated to int on each bind; at density
        // 2.75 the 27.5 px becomes 27.
        layout.setRadius((int) DensityUtils.dp2px(10), 1);
        layout.setOnClickListener(v -> {
            if (null != listener) {
                listener.showHotel(entity);
            }
        });


    }

    @Override
    public int viewType() {
        return 2010;
    }

    @Override
    public int layout() {
        return R.layout.detail_row;
    }

}
