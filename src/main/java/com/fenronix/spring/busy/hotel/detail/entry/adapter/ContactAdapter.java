/*
 * Binds a ContactEntry row with two tappable labels, one for the merchant and one for the
 * platform. A tap forwards the matching string from the entry to the ItemClickListener given at
 * construction.
 */
package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ContactEntry;
import com.fenronix.spring.busy.hotel.detail.entry.HotelEntryAdapter;

public class ContactAdapter extends BaseItemProvider<ContactEntry, BaseViewHolder> {

    /**
     * Optional; each click handler checks it for null before use, so a null listener makes the
     * taps do nothing.
     */
    private ItemClickListener<String> listener;

    public ContactAdapter(HotelEntryAdapter adapter, ItemClickListener<String> listener) {

        super(adapter);
        this.listener = listener;
    }

    @Override
    public int layout() {
        return R.layout.item_hotel_detail_contact;
    }

    @Override
    public int viewType() {
        return 22;
    }

    @Override
    public void convert(BaseViewHolder helper, final ContactEntry item, int position) {
        // The merchant label passes item.getMerchant() and the platform label passes
        // item.getPlatform(). Both handlers are reattached on every bind, so they refer to the
        // item currently shown.
        helper.setOnClickListener(R.id.tv_hotel_detail_merchant, v -> {
            if (listener != null) {
                listener.onItemClick(item.getMerchant());
            }
        });
        helper.setOnClickListener(R.id.tv_hotel_detail_platform, v -> {
            if (listener != null) {

                listener.onItemClick(item.getPlatform());
            }
        });
    }
}
