/*
 * Multi-item adapter for the detail list, which maps each row's item type to a registered
 * provider. It keeps one EntryCallback<String>. Six providers receive that callback: coupons, VIP
 * card, clickable title, clickable text, product list and project list. The other providers get
 * only the adapter and cannot send actions back.
 */
package com.fenronix.spring.busy.hotel.detail.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.base.BaseMultiItemAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.ClickableTextProvider;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.ClickableTitleProvider;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.CouponAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.BulletListProvider;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.EmptySpaceAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.ExpandToggleProvider;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.ExpandableDetailProvider;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.FacilitiesAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.GrayTextProvider;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.ImagePlaceholderAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.KeyValueAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.LineAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.ProductListProvider;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.ProjectListProvider;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.SectionTitleAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.TitleContentAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.TitleMediumAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.TitleUnderlineAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.VipCardAdapter;

import java.util.List;

public class HotelDetailAdapter extends BaseMultiItemAdapter {
    /**
     * This field is protected so subclasses can give the same callback to their own providers. It
     * is only set in the constructor.
     */
    protected EntryCallback<String> callback;

    public HotelDetailAdapter(List<MultiItemEntity> list, EntryCallback<String> entryCallback) {
        // The callback is assigned after super(list) returns, so registerItemProvider must run
        // after construction. A call from inside the superclass constructor would pass null to the
        // six callback providers.
        super(list);
        this.callback = entryCallback;
    }

    /**
     * Each provider handles one item type. Rows whose type has no registered provider have nothing
     * here to render them.
     */
    @Override
    public void registerItemProvider() {
        registerProvider(new CouponAdapter(this, this.callback));
        registerProvider(new KeyValueAdapter(this));
        registerProvider(new VipCardAdapter(this, this.callback));
        registerProvider(new ExpandToggleProvider(this));
        registerProvider(new ExpandableDetailProvider(this));
        registerProvider(new TitleContentAdapter(this));
        registerProvider(new EmptySpaceAdapter(this));
        registerProvider(new LineAdapter(this));
        registerProvider(new BulletListProvider(this));
        registerProvider(new TitleMediumAdapter(this));
        registerProvider(new TitleUnderlineAdapter(this));
        registerProvider(new SectionTitleAdapter(this));
        registerProvider(new ClickableTitleProvider(this, this.callback));
        registerProvider(new ClickableTextProvider(this, this.callback));
        registerProvider(new FacilitiesAdapter(this));
        registerProvider(new GrayTextProvider(this));
        registerProvider(new ProductListProvider(this, this.callback));
        registerProvider(new ProjectListProvider(this, this.callback));
        registerProvider(new ImagePlaceholderAdapter(this));
    }
}
