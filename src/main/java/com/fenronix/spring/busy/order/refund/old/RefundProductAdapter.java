/*
 * Binds one refund product row: its name, refund status text, spec, quantity, and the prepaid and
 * actual amounts prefixed with ¥. A reduction row with its amount and bracketed message is shown
 * only when showReduce allows it. Otherwise it is hidden, so a recycled row does not keep a
 * previous item's reduction.
 */
package com.fenronix.spring.busy.order.refund.old;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.RefundPageBean.RefundProduct;
import com.fenronix.spring.base.BaseRecyclerAdapter;

import java.util.List;

public class RefundProductAdapter extends BaseRecyclerAdapter<RefundProduct> {
    public RefundProductAdapter(List<RefundProduct> datas) {
        super(R.layout.item_refund_product, datas);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final RefundProduct item) {
        holder.setText(R.id.tvproduct_name, item.product_name);
        holder.setText(R.id.tvrefund_status, item.getRefundStatus());
        holder.setText(R.id.tvproduct_spec_name, item.specs_name);
        holder.setText(R.id.tvproduct_num, "x" + item.buy_number);
        holder.setText(R.id.tvpre_charge, "¥" + item.total_pay_money);
        holder.setText(R.id.tvactual_charge, "¥" + item.reality_pay_money);
        View layoutDesc = holder.getView(R.id.layout_refund_reduce);
        holder.setText(R.id.tvrefund_reduce_value, "¥" + item.reduce_amount);
        if (item.showReduce()) {
            holder.setText(R.id.tvrefund_reduce_value, "¥" + item.reduce_amount);
            // A message m is shown as "(m)".
            holder.setText(R.id.tvrefund_reduce_desc, String.format("(%s)", item.message));
            layoutDesc.setVisibility(View.VISIBLE);
        } else {
            layoutDesc.setVisibility(View.GONE);
        }
    }


}
