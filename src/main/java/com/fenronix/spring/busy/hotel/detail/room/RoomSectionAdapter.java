package com.fenronix.spring.busy.hotel.detail.room;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;

/**
 * Binds type 41 rows, setting the title text on one view and the entry's resource id on a second
 * view.
 */
public class RoomSectionAdapter extends com.chad.library.a.a.h.a<RoomSectionEntry, c_2> {
    public RoomSectionAdapter(d_2 adapter) {
        super(adapter);
    }

    @Override
    public int c() {
        return 2131559088;
    }

    @Override
    public int e() {
        return 41;
    }

    @Override
    public void a(c_2 baseViewHolder, RoomSectionEntry entity, int i) {
        baseViewHolder.Z(2131363382, entity.getTitle());
        baseViewHolder.W(2131362958, entity.getTitleRes());
    }
}
