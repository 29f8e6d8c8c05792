/*
 * Host adapter for the project detail list. It keeps the base HotelDetailAdapter behaviour and
 * adds two more row providers, for content rows and large titles.
 */
package com.fenronix.spring.busy.hotel.detail.spring;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.busy.hotel.detail.entry.EntryCallback;
import com.fenronix.spring.busy.hotel.detail.entry.HotelDetailAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.ContentAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.TitleLargeAdapter;

import java.util.List;

public class SpringProjectAdapter extends HotelDetailAdapter {

    public SpringProjectAdapter(List<MultiItemEntity> data, EntryCallback<String> callback) {
        super(data, callback);
        // In the library's MultipleItemRvAdapter, finishInitialize is the step that runs
        // registerItemProvider. It is called only after the base constructor has stored the data
        // and callback.
        finishInitialize();
    }


    @Override
    public void registerItemProvider() {
        // super.registerItemProvider runs first, so the base class's providers come before these
        // two.
        super.registerItemProvider();
        registerProvider(new ContentAdapter(this));
        registerProvider(new TitleLargeAdapter(this));
    }
    /**
     * This override only forwards to the base class.
     */
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

}
