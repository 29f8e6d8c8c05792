package com.fenronix.spring.busy.order.detail.action;

import com.chad.library.a.a.BaseViewHolder;
import com.chad.library.a.a.d_2;
import com.chad.library.a.a.h.a;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.order.detail.hotel.HeaderItem;

/**
 * Despite its name, this renders HeaderItem rows, such as the order info heading, with type 202.
 */
public class NoteProvider extends a<HeaderItem, BaseViewHolder> {

    public NoteProvider(d_2 adapter) {
        super(adapter);
    }

    @Override
    public void a(BaseViewHolder helper, HeaderItem data, int position) {
        helper.Z(R.id.tv_note,data.getText());
    }

    @Override
    public int c() {
        return R.layout.simple_item_note;
    }

    @Override
    public int e() {
        return 202;
    }
}
