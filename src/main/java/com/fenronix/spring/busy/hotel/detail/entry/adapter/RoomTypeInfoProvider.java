/*
 * Binds a room-type entry as an icon loaded from its URL and a name rendered from HTML.
 */
package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.v3.HotelSkuExpandBean;
import com.fenronix.spring.util.AppUtils;

public class RoomTypeInfoProvider extends BaseItemProvider<HotelSkuExpandBean.RoomTypeInfoEntry, BaseViewHolder> {
    public RoomTypeInfoProvider(MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layout() {
        return R.layout.item_room_type_info;
    }

    @Override
    public void convert(BaseViewHolder holder, HotelSkuExpandBean.RoomTypeInfoEntry item, int position) {
        ImageLoader.load(mContext, holder.getView(R.id.ivIcon), item.getIconUrl());
        // The name is passed through AppUtils.formatHtml and then Html.fromHtml, which turns
        // markup into styled spans before the text is set.
        holder.setText(R.id.textview, Html.fromHtml(AppUtils.formatHtml(item.getName())));
    }

    @Override
    public int viewType() {
        return 52;
    }
}
