/*
 * Binds the contact row (viewType 22), whose two labels call the merchant or the platform through
 * the OrderDetailView listener, using the merchant and platform values from the ContactEntry.
 */
package com.fenronix.spring.busy.order.detail.action;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ContactEntry;
import com.fenronix.spring.busy.order.detail.OrderDetailView;

public class ContactProvider extends BaseItemProvider<ContactEntry, BaseViewHolder> {
    private OrderDetailView listener;

    public ContactProvider(MultipleItemRvAdapter adapter, OrderDetailView listener) {
        super(adapter);
        this.listener = listener;
    }


    @Override
    public int viewType() {
        return 22;
    }

    @Override
    public int layout() {
        return R.layout.common_contact;
    }

    @Override
    public void convert(BaseViewHolder helper, final ContactEntry item, int position) {
        // A null entry sets no listeners at all, and each lambda captures the entry bound here, so
        // a tap uses the values of the last non-null bind.
        if (item != null) {
            helper.getView(R.id.tv_service).setOnClickListener(v -> {
                // A null listener turns the tap into a no-op instead of throwing.
                if (listener != null) {
                    listener.callMerchant(item.getMerchant());
                }
            });

            helper.getView(R.id.tv_platform).setOnClickListener(v -> {
                if (listener != null) {
                    listener.callPlatform(item.getPlatform());
                }
            });
        }
    }
}
