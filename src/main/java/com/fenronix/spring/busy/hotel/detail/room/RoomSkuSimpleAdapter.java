/*
 * A multi-type adapter for a simpler room detail list. It adds large titles, section headings,
 * content text and web rows to the parent's providers, without RoomSkuAdapter's header, project
 * rows or expand toggle.
 */
package com.fenronix.spring.busy.hotel.detail.room;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.busy.hotel.detail.entry.EntryCallback;
import com.fenronix.spring.busy.hotel.detail.entry.HotelDetailAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.TitleLargeAdapter;
import com.fenronix.spring.widget.f0.item.WebItemProvider;

import java.util.List;

public class RoomSkuSimpleAdapter extends HotelDetailAdapter {

    public RoomSkuSimpleAdapter(List<MultiItemEntity> list, EntryCallback<String> entryCallback) {
        super(list, entryCallback);
        // This runs only after the parent constructor has stored the list and callback.
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        // The parent's providers are registered first. Each provider added after them serves the
        // rows whose type equals its viewType.
        super.registerItemProvider();
        registerProvider(new TitleLargeAdapter(this));
        registerProvider(new RoomSectionAdapter(this));
        registerProvider(new RoomContentAdapter(this));
        registerProvider(new WebItemProvider(this));
    }

    @Override
    public void onViewRecycled(com.chad.library.adapter.base.BaseViewHolder baseViewHolder) {
        super.onViewRecycled(baseViewHolder);
    }
}
