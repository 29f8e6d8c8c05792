/*
 * Binds SkuSpecsBean rows (view type 0). It shows the sold price through PriceSpanBuilder and
 * wires the row's select button so that clicking it hands the bound bean to the listener.
 */
package com.fenronix.spring.busy.shopping.detail;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.v3.SkuSpecsBean;
import com.fenronix.spring.widget.PriceSpanBuilder;

public class SkuSpecDelegate extends BaseItemProvider<SkuSpecsBean, BaseViewHolder> {
    ItemClickListener<SkuSpecsBean> listener;
    public SkuSpecDelegate(MultipleItemRvAdapter adapter, ItemClickListener<SkuSpecsBean> listener) {
        super(adapter);
        DensityUtils.dp2px(1.0F);
        this.listener = listener;
    }

    @Override
    public int viewType() {
        // Beans must report item type 0 for the multi-type adapter to route them here.
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.delegate_sku_spec;
    }

    @Override
    public void convert(BaseViewHolder h, SkuSpecsBean item, int position) {
        PriceSpanBuilder nameBuilder = new PriceSpanBuilder();
        nameBuilder.setValueWithSize(item.getSold_price(), 12);
        h.setText(R.id.sku_item_price, nameBuilder.build());
        View button = h.getView(R.id.sku_item_select);
       // The click listener is set again on each bind, replacing the old one, so a recycled row
       // always reports its current item.
       button.setOnClickListener(v -> {
           // With no listener, clicks on the select button are ignored.
           if (listener!=null){
               listener.onItemClick(item);
           }
       });
    }

}
