package com.fenronix.spring.busy.order.refund.exhibition;

import android.view.View;

import com.chad.library.a.a.c_2;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * One row per refundable item; the product icon and coupon tag are always hidden.
 */
public class RefundProductAdapter extends BaseRecyclerAdapter<RefundPageBean.RefundProduct> {
    public RefundProductAdapter(List<RefundPageBean.RefundProduct> data) {
        super(R.layout.item_avaible_refund_product, data);
    }

    @Override
    protected void convert(c_2 helper, RefundPageBean.RefundProduct item) {
        helper.Z(R.id.product_name, item.describe);
        helper.U(R.id.product_icon, false);
        helper.Z(R.id.product_code, item.seat_no);
        // Values are shown as received; a null field prints as "null" after the prefix.
        helper.Z(R.id.product_number, "x" + item.number);
        helper.Z(R.id.coupon_num_tag, "¥" + item.refundable);
        helper.Z(R.id.actual_coupon_num, "¥" + item.actual_refund);
        helper.O(R.id.coupon_tag).setVisibility(View.GONE);

    }
}
