/*
 * Extends HotelEntryAdapter with three more row providers: plain text, room type info and room
 * facilities.
 */
package com.fenronix.spring.busy.hotel.detail.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.RoomFacilitiesProvider;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.RoomTypeInfoProvider;
import com.fenronix.spring.widget.f0.item.TextItemProvider;

import java.util.List;

public class ExtendedEntryAdapter extends HotelEntryAdapter {
    public ExtendedEntryAdapter(List<MultiItemEntity> list, ItemClickListener<String> itemClickListener) {
        super(list, itemClickListener);
    }

    @Override
    public void registerItemProvider() {
        // The superclass providers are registered first, so this adapter keeps all of them and
        // then adds the three row kinds below.
        super.registerItemProvider();
        registerProvider(new TextItemProvider(this));
        registerProvider(new RoomTypeInfoProvider(this));
        registerProvider(new RoomFacilitiesProvider(this));
    }
}
