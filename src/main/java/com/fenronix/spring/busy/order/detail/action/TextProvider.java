/*
 * Shows one text from a TextItem in the item_ordercheck_text layout under viewType 211, the value
 * TextItem.getItemType returns; each bind overwrites the text, so a recycled row shows the current
 * item.
 */
package com.fenronix.spring.busy.order.detail.action;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.order.detail.hotel.TextItem;

public class TextProvider extends BaseItemProvider<TextItem, BaseViewHolder> {

    public TextProvider(MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    @Override
    public int viewType() {
        return 211;
    }

    @Override
    public int layout() {
        return R.layout.item_ordercheck_text;
    }

    @Override
    public void convert(BaseViewHolder helper, TextItem item, int position) {
        helper.setText(R.id.tv_text, item.getText());
    }

}
