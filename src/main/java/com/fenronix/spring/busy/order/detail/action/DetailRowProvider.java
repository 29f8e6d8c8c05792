package com.fenronix.spring.busy.order.detail.action;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.chad.library.a.a.h.a;
import com.fenronix.library.i.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.order.detail.OrderDetailView;
import com.fenronix.spring.busy.order.detail.hotel.HotelInfo;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

/**
 * Binds the hotel row. entity must be non-null, because every field is read without a check;
 * listener may be null.
 */
public class DetailRowProvider extends a<HotelInfo, c_2> {

    private OrderDetailView listener;

    public DetailRowProvider(d_2 adapter, OrderDetailView listener) {
        super(adapter);
        this.listener = listener;
    }

    @Override
    public void a(c_2 helper, final HotelInfo entity, int p) {
        helper.Z(R.id.hotel_name, entity.getHotelName());

        helper.O(R.id.hotel_name).setOnClickListener(v -> {
            if (null != listener) {
                listener.openHotel(entity.getId(), entity.getCategory());
            }
        });

        TextView roomName = helper.O(R.id.room_name);
        if (TextUtils.isEmpty(entity.getRoomName())) {
            roomName.setVisibility(View.GONE);
        } else {
            roomName.setText(entity.getRoomName());
            roomName.setVisibility(View.VISIBLE);
            roomName.setSelected(true);
        }

        // room_name here holds the room_desc view. With no description the address may wrap; with
        // one, the address is forced to a single line. Both branches set the line mode and the
        // visibility, so nothing from an earlier bind is left in place.
        TextView room_name = helper.O(R.id.room_desc);
        TextView hotelAddress = helper.O(R.id.hotel_address);
        if (TextUtils.isEmpty(entity.getRoomDesc())) {
            hotelAddress.setSingleLine(false);
            room_name.setVisibility(View.GONE);
        } else {
            hotelAddress.setSingleLine(true);
            room_name.setText(entity.getRoomDesc());
            room_name.setVisibility(View.VISIBLE);
        }

        hotelAddress.setText(entity.getAddress());

        final QMUIRelativeLayout layout = helper.O(R.id.map_layout);
        layout.c((int) DensityUtils.a(10), 1);
        layout.setOnClickListener(v -> {
            if (null != listener) {
                listener.openMap(entity);
            }
        });


    }

    @Override
    public int e() {
        return 2010;
    }

    @Override
    public int c() {
        return R.layout.detail_row;
    }

}
