package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import com.chad.library.a.a.BaseViewHolder;
import com.chad.library.a.a.h.a;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ContactEntry;
import com.fenronix.spring.busy.hotel.detail.entry.HotelEntryAdapter;

public class ContactAdapter extends a<ContactEntry, BaseViewHolder> {

    /**
     * May be null; clicks are then ignored.
     */
    private ItemClickListener<String> listener;

    public ContactAdapter(HotelEntryAdapter adapter, ItemClickListener<String> listener) {

        super(adapter);
        this.listener = listener;
    }

    @Override
    public int c() {
        return R.layout.item_hotel_detail_contact;
    }

    @Override
    public int e() {
        return 22;
    }

    @Override
    public void a(BaseViewHolder helper, final ContactEntry item, int position) {
        // Each tap passes the matching value (merchant or platform) to the listener. The null
        // check runs at click time, not at bind time.
        helper.X(R.id.tv_hotel_detail_merchant, v -> {
            if (listener != null) {
                listener.onItemClick(item.getMerchant());
            }
        });
        helper.X(R.id.tv_hotel_detail_platform, v -> {
            if (listener != null) {

                listener.onItemClick(item.getPlatform());
            }
        });
    }
}
