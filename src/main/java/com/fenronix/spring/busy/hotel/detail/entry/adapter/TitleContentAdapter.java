/*
 * Binds a title and content pair and hides the title when it is empty or null.
 */
package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.TitleContentEntry;

public class TitleContentAdapter extends BaseItemProvider<TitleContentEntry, BaseViewHolder> {
    public TitleContentAdapter(MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layout() {
        return R.layout.item_title_content;
    }

    @Override
    public int viewType() {
        return 31;
    }

    @Override
    public void convert(BaseViewHolder helper, TitleContentEntry item, int position) {
        String title = item.getTitle();
        if (TextUtils.isEmpty(title)) {
            // In BaseViewHolder, setVisible(false) uses INVISIBLE, so a missing title still keeps
            // its space. Both branches set visibility, so a recycled row that showed a title is
            // reset.
            helper.setVisible(R.id.item_title, false);
        } else {
            helper.setText(R.id.item_title, title);
            helper.setVisible(R.id.item_title, true);
        }
        helper.setText(R.id.item_content, item.getContent());
    }
}
