/*
 * Binds a TitleItem's title and content into the detail_tips layout under viewType 204; both texts
 * are set on every bind, so a recycled row always shows the current item.
 */
package com.fenronix.spring.busy.order.detail.action;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.order.detail.hotel.TitleItem;

public class TitleProvider extends BaseItemProvider<TitleItem, BaseViewHolder> {


    public TitleProvider(MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(BaseViewHolder helper, TitleItem item, int position) {
        helper.setText(R.id.tips_title, item.getTitle());
        helper.setText(R.id.tips_content, item.getContent());
    }

    @Override
    public int viewType() {
        return 204;
    }

    @Override
    public int layout() {
        return R.layout.detail_tips;

    }

}
