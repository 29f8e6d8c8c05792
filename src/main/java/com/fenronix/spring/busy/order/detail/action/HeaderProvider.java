/*
 * The adapter passed to the constructor selects this provider when a row's item type equals
 * viewType, inflates layout for it and then calls convert to write the row's text into the single
 * note view.
 */
package com.fenronix.spring.busy.order.detail.action;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.order.detail.hotel.HeaderItem;

/**
 * Renders HeaderItem rows, such as the order info heading, with type 202.
 */
public class HeaderProvider extends BaseItemProvider<HeaderItem, BaseViewHolder> {

    public HeaderProvider(MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(BaseViewHolder helper, HeaderItem data, int position) {
        helper.setText(R.id.tv_note,data.getText());
    }

    @Override
    public int layout() {
        return R.layout.simple_item_note;
    }

    @Override
    public int viewType() {
        // Must match the item type the HeaderItem rows report, or those rows will not reach this
        // provider.
        return 202;
    }
}
