/*
 * Renders the confirm-button row of a multi-type list, and a tap on its button calls commit on the
 * callback given at construction. A null callback makes the tap do nothing. The parent adapter
 * picks this provider for items whose view type is 37.
 */
package com.fenronix.spring.busy.hotel.detail.meeting;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.hotel.detail.entry.EntryCallback;

public class ConfirmButtonAdapter extends com.chad.library.adapter.base.provider.BaseItemProvider<MeetingItemType, BaseViewHolder> {
    private EntryCallback<String> callback;

    public ConfirmButtonAdapter(MultipleItemRvAdapter parent, EntryCallback<String> callback) {
        super(parent);
        this.callback = callback;
    }

    @Override
    public int layout() {
        return R.layout.item_meeting_confirm_button;
    }

    @Override
    public int viewType() {
        return 37;
    }

    @Override
    public void convert(BaseViewHolder helper, MeetingItemType data, int position) {
        // The listener is set again on each bind, replacing any listener left from an earlier bind
        // of a recycled view.
        helper.getView(R.id.btn_confirm).setOnClickListener(v -> {
            if (callback != null){
                callback.commit();
            }
        });
    }
}
