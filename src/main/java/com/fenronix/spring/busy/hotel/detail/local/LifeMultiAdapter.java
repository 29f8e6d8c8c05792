/*
 * Multi-type adapter for the life list. It routes headings, spacers, product cards, expandable
 * rows and the trailing image to their providers.
 */
package com.fenronix.spring.busy.hotel.detail.local;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.base.BaseMultiItemAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.EmptySpaceAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.ImagePlaceholderAdapter;
import com.fenronix.spring.widget.f0.item.ExpandableItemProvider;

import java.util.List;

public class LifeMultiAdapter extends BaseMultiItemAdapter {
    /**
     * Handed to LifeItemProvider for card taps.
     */
    private LifeItemListener listener;

    public LifeMultiAdapter(List<MultiItemEntity> data, LifeItemListener listener) {
        super(data);
        this.listener = listener;
        // listener is assigned before this call, because registerItemProvider hands it to
        // LifeItemProvider.
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        registerProvider(new TitleProvider(this));
        registerProvider(new EmptySpaceAdapter(this));
        registerProvider(new LifeItemProvider(this, listener));
        registerProvider(new ExpandableItemProvider(this));
        registerProvider(new ImagePlaceholderAdapter(this));
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
