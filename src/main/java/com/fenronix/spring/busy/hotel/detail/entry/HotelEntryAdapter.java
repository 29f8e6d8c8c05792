/*
 * Multi-item adapter for hotel entry lists, with seventeen row providers that cover titles,
 * content, room sections, meeting info, contact and price rows. It accepts a plain
 * ItemClickListener<String> and passes it only to ContactAdapter. The constructor finishes by
 * calling finishInitialize().
 */
package com.fenronix.spring.busy.hotel.detail.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.base.BaseMultiItemAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.ContactAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.ContentAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.DetailSubContentAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.EmptySpaceAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.ExpandToggleProvider;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.ExpandableDetailProvider;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.FacilitiesAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.ImagePlaceholderAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.LineAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.SkuPriceExpensesAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.TitleContentAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.TitleContentProvider;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.TitleLargeAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.TitleUnderlineAdapter;
import com.fenronix.spring.busy.hotel.detail.meeting.MeetingInfoAdapter;
import com.fenronix.spring.busy.hotel.detail.room.RoomContentAdapter;
import com.fenronix.spring.busy.hotel.detail.room.RoomSectionAdapter;

import java.util.List;

public class HotelEntryAdapter extends BaseMultiItemAdapter {
    /**
     * This field is private, so subclasses such as ExtendedEntryAdapter cannot give it to the
     * providers they add.
     */
    private ItemClickListener<String> callback;

    public HotelEntryAdapter(List<MultiItemEntity> list, ItemClickListener<String> itemClickListener) {
        super(list);
        // The listener is stored before finishInitialize() runs, so anything that call triggers,
        // including provider registration, sees a non-null field whenever a listener was passed
        // in.
        this.callback = itemClickListener;
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        registerProvider(new TitleUnderlineAdapter(this));
        registerProvider(new TitleLargeAdapter(this));
        registerProvider(new ContentAdapter(this));
        registerProvider(new RoomSectionAdapter(this));
        registerProvider(new RoomContentAdapter(this));
        registerProvider(new DetailSubContentAdapter(this));
        registerProvider(new TitleContentAdapter(this));
        registerProvider(new FacilitiesAdapter(this));
        registerProvider(new ExpandToggleProvider(this));
        registerProvider(new EmptySpaceAdapter(this));
        registerProvider(new LineAdapter(this));
        registerProvider(new SkuPriceExpensesAdapter(this));
        // ContactAdapter is the only provider here that receives the click listener. Every other
        // row type is display-only in this adapter.
        registerProvider(new ContactAdapter(this, this.callback));
        registerProvider(new TitleContentProvider(this));
        registerProvider(new MeetingInfoAdapter(this));
        registerProvider(new ExpandableDetailProvider(this));
        registerProvider(new ImagePlaceholderAdapter(this));
    }
}
