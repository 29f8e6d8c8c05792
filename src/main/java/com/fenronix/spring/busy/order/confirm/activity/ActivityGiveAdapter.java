/*
 * Lists the gift items on the confirm screen, one row per ActivityGiveBean showing its name,
 * quantity and price.
 */
package com.fenronix.spring.busy.order.confirm.activity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.v3.ActivityGiveBean;
import com.fenronix.spring.base.BaseRecyclerAdapter;
import com.fenronix.spring.widget.PriceSpanBuilder;

import java.util.List;

public class ActivityGiveAdapter extends BaseRecyclerAdapter<ActivityGiveBean> {
    public ActivityGiveAdapter(List<ActivityGiveBean> list) {
        super(R.layout.item_activity_give, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityGiveBean item) {
        // The title block is shown on every row except the first; position 0 hides it.
        helper.setVisible(R.id.relative_give_title, helper.getAdapterPosition() != 0);
        helper.setText(R.id.tv_give_title, item.getSpecs_name());
        // Quantity gets the 件 suffix, e.g. 2 becomes 2件; the price is built with a value size of
        // 11.
        helper.setText(R.id.tv_give_quantity, item.getQuantity() + "件");
        PriceSpanBuilder builder = new PriceSpanBuilder();
        builder.setValueWithSize(item.getSpecs_price(), 11);
        helper.setText(R.id.tv_give_price, builder.build());
    }
}
