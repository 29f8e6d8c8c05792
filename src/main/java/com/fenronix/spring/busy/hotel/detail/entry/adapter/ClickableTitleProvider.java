package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.chad.library.a.a.h.a;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.hotel.detail.entry.EntryCallback;
import com.fenronix.spring.busy.hotel.detail.entry.LabeledValueItem;

/**
 * Shows a LabeledValueItem's label. Tapping the text asks the listener to clearSelection.
 */
public class ClickableTitleProvider extends a<LabeledValueItem, c_2> {
    private EntryCallback<String>  listener;
    public ClickableTitleProvider(d_2 adapter,EntryCallback<String> listener) {
        super(adapter);
        this.listener = listener;
    }

    @Override
    public int c() {
        return R.layout.clickable_title_view;
    }

    @Override
    public void a(c_2 holder, LabeledValueItem item, int position) {
        holder.Z(R.id.text,item.getLabel());
        holder.X(R.id.text, v -> {
            // The listener is optional. With none set, the tap does nothing.
            if(listener!=null){
                listener.clearSelection();
            }
        });
    }

    @Override
    public int e() {
        return 100;
    }
}
