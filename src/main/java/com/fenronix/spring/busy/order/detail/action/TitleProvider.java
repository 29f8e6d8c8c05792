package com.fenronix.spring.busy.order.detail.action;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.chad.library.a.a.h.a;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.order.detail.hotel.TitleItem;

public class TitleProvider extends a<TitleItem, c_2> {


    public TitleProvider(d_2 adapter) {
        super(adapter);
    }

    /**
     * Binds both tips texts for type 204, which matches TitleItem.getItemType().
     */
    @Override
    public void a(c_2 helper, TitleItem item, int position) {
        helper.Z(R.id.tips_title, item.getTitle());
        helper.Z(R.id.tips_content, item.getContent());
    }

    @Override
    public int e() {
        return 204;
    }

    @Override
    public int c() {
        return R.layout.detail_tips;

    }

}
