package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import android.text.TextUtils;

import com.chad.library.a.a.BaseViewHolder;
import com.chad.library.a.a.d_2;
import com.chad.library.a.a.h.a;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.TitleContentEntry;

public class TitleContentAdapter extends a<TitleContentEntry, BaseViewHolder> {
    public TitleContentAdapter(d_2 adapter) {
        super(adapter);
    }

    @Override
    public int c() {
        return R.layout.item_title_content;
    }

    @Override
    public int e() {
        return 31;
    }

    @Override
    public void a(BaseViewHolder helper, TitleContentEntry item, int position) {
        String title = item.getTitle();
        // TextUtils.isEmpty treats null and "" alike, so either one hides the title. The content
        // is always set.
        if (TextUtils.isEmpty(title)) {
            helper.b0(R.id.item_title, false);
        } else {
            helper.Z(R.id.item_title, title);
            helper.b0(R.id.item_title, true);
        }
        helper.Z(R.id.item_content, item.getContent());
    }
}
