package com.fenronix.spring.busy.hotel.detail.meeting;

import com.chad.library.a.a.d_2;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.hotel.detail.entry.EntryCallback;

/**
 * Button row whose click calls commit() on the callback.
 */
public class ConfirmButtonAdapter extends com.chad.library.a.a.h.a<MeetingItemType, BaseViewHolder> {
    private EntryCallback<String> callback;

    public ConfirmButtonAdapter(d_2 parent, EntryCallback<String> callback) {
        super(parent);
        this.callback = callback;
    }

    @Override
    public int c() {
        return R.layout.item_meeting_confirm_button;
    }

    @Override
    public int e() {
        return 37;
    }

    @Override
    public void a(BaseViewHolder helper, MeetingItemType data, int position) {
        // A listener is attached on every bind, replacing the previous one. With a null callback
        // the button does nothing.
        helper.O(R.id.btn_confirm).setOnClickListener(v -> {
            if (callback != null){
                callback.commit();
            }
        });
    }
}
