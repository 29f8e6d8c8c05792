package com.fenronix.spring.busy.hotel.detail.local;

import com.chad.library.a.a.BaseViewHolder;
import com.chad.library.a.a.f.MultiItemEntity;
import com.fenronix.spring.base.BaseMultiItemAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.EmptySpaceAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.ImagePlaceholderAdapter;
import com.fenronix.spring.widget.f0.item.ExpandableItemProvider;

import java.util.List;

/**
 * Multi-type adapter for the local-life tab.
 */
public class LifeMultiAdapter extends BaseMultiItemAdapter {
    private LifeItemListener listener;

    public LifeMultiAdapter(List<MultiItemEntity> data, LifeItemListener listener) {
        super(data);
        this.listener = listener;
        // listener is assigned before this call, because f1 hands it to LifeItemProvider.
        d1();
    }

    @Override
    public void f1() {
        // One provider for each entry type HotelLocalFragment builds: titles, spacers, life items,
        // expandable rows and the trailing image.
        g1(new TitleProvider(this));
        g1(new EmptySpaceAdapter(this));
        g1(new LifeItemProvider(this, listener));
        g1(new ExpandableItemProvider(this));
        g1(new ImagePlaceholderAdapter(this));
    }

    @Override
    public void D(BaseViewHolder holder) {
        super.D(holder);
    }
}
