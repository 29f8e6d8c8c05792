/*
 * Binds one product spec row: its cover, its name, a price with a size-13 currency symbol, and the
 * quantity. In editable mode the row shows a CartSizeEditView, wired to the shared listener and
 * capped at the spec's stock. Otherwise it shows a fixed count text.
 */
package com.fenronix.spring.busy.order.confirm.cart;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseRecyclerAdapter;
import com.fenronix.spring.widget.CartSizeEditView;
import com.fenronix.spring.widget.PriceSpanBuilder;

import java.util.List;

public class SpecsAdapter extends BaseRecyclerAdapter<SpecsBean> {
    /*
      商品规格
     */

    private boolean editable;
    private CartConfirmListener listener;

    public SpecsAdapter(List<SpecsBean> data, boolean editable, CartConfirmListener listener) {
        super(R.layout.item_specs, data);
        this.editable = editable;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecsBean item) {
        ImageLoader.load(mContext, helper.getView(R.id.iv_cover),
                item.getSpecs_pic());
        helper.setText(R.id.tv_title, item.getSpecs_name());
        PriceSpanBuilder builder = new PriceSpanBuilder();
        builder.setValue(item.getPrice());
        builder.setSymbol("¥ ");
        builder.setSymbolSize(13);
        helper.setText(R.id.tv_price, builder.build());
        CartSizeEditView sizeEditView = helper.getView(R.id.size_edit_view);
        TextView sizeView = helper.getView(R.id.tv_size);
        // Only one of the two quantity views is visible. The editor is limited to inventory_number
        // and starts at buy_number; the read-only text shows a buy number of 2 as "x2".
        if (editable) {
            sizeEditView.setEditListener(listener);
            sizeEditView.setMaxSize(item.getInventory_number());
            sizeEditView.setCartSize(item.getBuy_number());
            sizeEditView.setVisibility(View.VISIBLE);
            sizeView.setVisibility(View.GONE);
        } else {
            sizeView.setText("x" + item.getBuy_number());
            sizeView.setVisibility(View.VISIBLE);
            sizeEditView.setVisibility(View.GONE);
        }
    }
}
