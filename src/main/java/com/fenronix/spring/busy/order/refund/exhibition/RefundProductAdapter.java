/*
 * Shows each refund line: description, seat number, quantity prefixed with "x", and two amounts
 * prefixed with the currency sign. The product icon and coupon tag are hidden.
 */
package com.fenronix.spring.busy.order.refund.exhibition;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseRecyclerAdapter;

import java.util.List;

public class RefundProductAdapter extends BaseRecyclerAdapter<RefundPageBean.RefundProduct> {
    public RefundProductAdapter(List<RefundPageBean.RefundProduct> data) {
        super(R.layout.item_avaible_refund_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundPageBean.RefundProduct item) {
        helper.setText(R.id.product_name, item.describe);
        helper.setGone(R.id.product_icon, false);
        helper.setText(R.id.product_code, item.seat_no);
        // Values are shown as received; no number formatting happens here.
        helper.setText(R.id.product_number, "x" + item.number);
        helper.setText(R.id.coupon_num_tag, "¥" + item.refundable);
        helper.setText(R.id.actual_coupon_num, "¥" + item.actual_refund);
        helper.getView(R.id.coupon_tag).setVisibility(View.GONE);

    }
}
