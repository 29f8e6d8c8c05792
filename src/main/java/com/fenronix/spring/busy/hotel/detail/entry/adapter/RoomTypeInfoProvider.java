package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import android.text.Html;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.chad.library.a.a.h.a;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.v3.HotelSkuExpandBean;
import com.fenronix.spring.util.AppUtils;

/**
 * Shows a RoomTypeInfoEntry's icon and its name rendered from HTML.
 */
public class RoomTypeInfoProvider extends a<HotelSkuExpandBean.RoomTypeInfoEntry, c_2> {
    public RoomTypeInfoProvider(d_2 adapter) {
        super(adapter);
    }

    @Override
    public int c() {
        return R.layout.item_room_type_info;
    }

    @Override
    public void a(c_2 holder, HotelSkuExpandBean.RoomTypeInfoEntry item, int position) {
        ImageLoader.loadIcon(c, holder.O(R.id.ivIcon), item.getIconUrl());
        // The name goes through AppUtils.formatHtml and then Html.fromHtml, so markup in it
        // renders as styled text rather than literal tags.
        holder.Z(R.id.textview, Html.fromHtml(AppUtils.formatHtml(item.getName())));
    }

    @Override
    public int e() {
        return 52;
    }
}
