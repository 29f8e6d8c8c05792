/*
 * Binds one product row of a hotel's bill: its title, cover image, a row of outlined label chips
 * built in code, and a nested list of the product's specs. The nested SpecsAdapter is created once
 * per row view and kept in the RecyclerView's tag, so later binds of a recycled row only swap its
 * data. The editable flag and listener are handed unchanged to the spec rows.
 */
package com.fenronix.spring.busy.order.confirm.cart;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.library.widget.StrokeTextView;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BillProductAdapter extends BaseRecyclerAdapter<BillProductInfoBean> {
    /*
      单个酒店订单展开那个item
     */

    private boolean editable;
    private CartConfirmListener listener;
    /**
     * Pixels per dp, used to scale chip padding and stroke; with a factor of 3 the chips get 27 px
     * padding at the sides and 9 px at top and bottom.
     */
    private float density = DensityUtils.dp2px(1);

    private int strokeColor = Color.parseColor("#64FFE1BD");

    public BillProductAdapter(List<BillProductInfoBean> data, boolean editable, CartConfirmListener listener) {
        super(R.layout.item_bill_sku, data);
        this.listener = listener;
        this.editable = editable;
    }

    @Override
    protected void convert(BaseViewHolder helper, BillProductInfoBean item) {
        helper.setText(R.id.tv_title, item.getProduct_name());
        ImageLoader.load(mContext, helper.getView(R.id.iv_cover),
                item.getProduct_pic());
        ViewGroup flow = helper.getView(R.id.cl_root);
        // Rows are recycled, so the previous item's chips are removed first; without this, labels
        // would pile up over repeated binds.
        flow.removeAllViews();
        ArrayList<String> label = item.getLabel();
        // A null or empty label list leaves the chip row empty, since it was already cleared
        // above.
        if (label != null && label.size() > 0) {
            int padding = (int) (density * 9);
            int verticalPadding = (int) (density * 3);
            for (int i = 0; i < label.size(); i++) {
                StrokeTextView textView = new StrokeTextView(mContext);
                textView.setText(label.get(i));
                textView.setPadding(padding, verticalPadding, padding, verticalPadding);
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                textView.configure(density, false, true, 0, strokeColor);
                flow.addView(textView);
            }

        }

        RecyclerView recyclerView = helper.getView(R.id.specs_recycler_view);
        // A SpecsAdapter in the tag means this row view was bound before, so its adapter is reused
        // instead of building a new adapter and layout manager on every bind.
        Object tag = recyclerView.getTag();
        if (tag != null && tag instanceof SpecsAdapter) {
            ((SpecsAdapter) tag).setNewData(item.getList(), false);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            SpecsAdapter adapter = new SpecsAdapter(item.getList(), editable, listener);
            recyclerView.setAdapter(adapter);
            recyclerView.setTag(adapter);
        }
    }
}
