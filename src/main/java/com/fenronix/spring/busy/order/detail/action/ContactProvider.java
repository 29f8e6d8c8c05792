package com.fenronix.spring.busy.order.detail.action;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.chad.library.a.a.h.a;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ContactEntry;
import com.fenronix.spring.busy.order.detail.OrderDetailView;

/**
 * Binds the merchant and platform contact buttons. A null item attaches no listeners. listener is
 * checked at click time, so a null view only makes clicks do nothing.
 */
public class ContactProvider extends a<ContactEntry, c_2> {
    private OrderDetailView listener;

    public ContactProvider(d_2 adapter, OrderDetailView listener) {
        super(adapter);
        this.listener = listener;
    }


    @Override
    public int e() {
        return 22;
    }

    @Override
    public int c() {
        return R.layout.common_contact;
    }

    @Override
    public void a(c_2 helper, final ContactEntry item, int position) {
        if (item != null) {
            helper.O(R.id.tv_service).setOnClickListener(v -> {
                if (listener != null) {
                    listener.contactMerchant(item.getMerchant());
                }
            });

            helper.O(R.id.tv_platform).setOnClickListener(v -> {
                if (listener != null) {
                    listener.contactPlatform(item.getPlatform());
                }
            });
        }
    }
}
