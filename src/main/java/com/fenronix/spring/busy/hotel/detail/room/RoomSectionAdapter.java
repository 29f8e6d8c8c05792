/*
 * Binds a RoomSectionEntry as a section heading with its title text and icon. RoomInfoLoader
 * places these above each booking-notes section.
 */
package com.fenronix.spring.busy.hotel.detail.room;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.fenronix.spring.R;

public class RoomSectionAdapter extends com.chad.library.adapter.base.provider.BaseItemProvider<RoomSectionEntry, BaseViewHolder> {
    public RoomSectionAdapter(MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layout() {
        return R.layout.item_room_section;
    }

    @Override
    public int viewType() {
        // This equals RoomSectionEntry.getItemType, which routes section entries to this provider.
        return 41;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, RoomSectionEntry entity, int position) {
        baseViewHolder.setText(R.id.title, entity.getTitle());
        baseViewHolder.setImageResource(R.id.iv_section_icon, entity.getTitleRes());
    }
}
