/*
 * Binds a LabeledValueItem's label into a text view, and a tap on it asks the EntryCallback to
 * clear its selection.
 */
package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.hotel.detail.entry.EntryCallback;
import com.fenronix.spring.busy.hotel.detail.entry.LabeledValueItem;

public class ClickableTitleProvider extends BaseItemProvider<LabeledValueItem, BaseViewHolder> {
    /**
     * Optional; a null listener makes the tap do nothing.
     */
    private EntryCallback<String>  listener;
    public ClickableTitleProvider(MultipleItemRvAdapter adapter,EntryCallback<String> listener) {
        super(adapter);
        this.listener = listener;
    }

    @Override
    public int layout() {
        return R.layout.clickable_title_view;
    }

    @Override
    public void convert(BaseViewHolder holder, LabeledValueItem item, int position) {
        holder.setText(R.id.text,item.getLabel());
        // The lambda captures no item state, so every label of this type triggers the same
        // clearSelection call.
        holder.setOnClickListener(R.id.text, v -> {
            if(listener!=null){
                listener.clearSelection();
            }
        });
    }

    @Override
    public int viewType() {
        // Routing key for the host adapter, distinct from the other providers here.
        return 100;
    }
}
