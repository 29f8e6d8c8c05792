package com.fenronix.spring.busy.order.detail.action;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.chad.library.a.a.h.a;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.order.detail.hotel.TextItem;

public class TextProvider extends a<TextItem, c_2> {

    public TextProvider(d_2 adapter) {
        super(adapter);
    }

    @Override
    public int e() {
        return 211;
    }

    @Override
    public int c() {
        return R.layout.item_ordercheck_text;
    }

    /**
     * Single text row. 211 must stay in step with TextItem.getItemType().
     */
    @Override
    public void a(c_2 helper, TextItem item, int position) {
        helper.Z(R.id.tv_text, item.getText());
    }

}
