/*
 * Renders reservation products as single-choice rows. It remembers the chosen product id and
 * reports each new choice through the base adapter's callback.
 */
package com.fenronix.spring.busy.order.confirm.goldprize;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseRecyclerAdapter;

import java.util.List;

public class ProductItemAdapter extends BaseRecyclerAdapter<PrizeOrderPageBean.ProductItem> {

    /**
     * Id of the chosen product; it is null until the first tap on a row.
     */
    private String selectedProductId;

    public ProductItemAdapter(List<PrizeOrderPageBean.ProductItem> data) {
        super(R.layout.product_item_view, data);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, PrizeOrderPageBean.ProductItem item) {
        TextView textView = helper.getView(R.id.product_item_tv);
        textView.setText(item.getName() + "     1间");
        boolean isSelected = TextUtils.equals(selectedProductId, item.getProductId());
        textView.setSelected(isSelected);

        // Tapping the row that is already selected does nothing. Otherwise the id is stored, the
        // callback is notified and every row is rebound so the old selection is cleared.
        textView.setOnClickListener(v -> {
            if (!isSelected) {
                selectedProductId = item.getProductId();

                if (callback != null) {
                    callback.onItemClick(item);
                }
                notifyDataSetChanged();
            }
        });
    }
}
