/*
 * Lists payment methods with an icon, a name and a check mark, and reports the one selected pay
 * way to the select listener. While nothing is selected yet, the first valid row to be bound
 * becomes the default choice. Tapping a different valid row switches the choice and redraws every
 * row.
 */
package com.fenronix.spring.busy.pay;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.PayWayBean;

import java.util.List;

public class PayWayAdapter extends BaseQuickAdapter<PayWayBean, BaseViewHolder> {

    /**
     * -1 means no pay way has been chosen yet. Rows are compared by getPayWay, not by getId.
     */
    private int selectedPayWay = -1;

    public PayWayAdapter(int layoutResId, List<PayWayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final PayWayBean item) {
        holder.setImageResource(R.id.img_icon, item.getPayIcon());
        holder.setText(R.id.tv_desc, item.getPayName());
        // Only the item with id 3 shows this view. It also gets a balance line when its wallet
        // money is non-empty; every other row gets null text.
        holder.setGone(R.id.biyibi, item.getId() == 3);
        holder.setText(R.id.tvwallet_money, (item.getId() == 3 && !TextUtils.isEmpty(item.getWalletMoney())) ? "可用余额¥" + item.getWalletMoney() : null);
        if (item.valid()) {
            if (selectedPayWay == -1) {
                selectedPayWay = item.getPayWay();
                if (selectListener != null) {
                    selectListener.onItemClick(item);
                }
            }

            holder.itemView.setEnabled(true);
            holder.itemView.setOnClickListener(v -> {
                if (selectedPayWay != item.getPayWay()) {
                    selectedPayWay = item.getPayWay();
                    if (selectListener != null) {
                        selectListener.onItemClick(item);
                    }
                    notifyDataSetChanged();
                }
            });
        } else {
            // Invalid rows are disabled and never become the default choice.
            holder.itemView.setEnabled(false);

        }
        holder.setImageResource(R.id.cb_pay_way, item.getPayWay() == selectedPayWay ? R.mipmap.ic_pay_way_checked : R.mipmap.ic_pay_way_uncheck);
    }

    private ItemClickListener<PayWayBean> selectListener;

    public void setSelectListener(ItemClickListener<PayWayBean> selectListener) {
        this.selectListener = selectListener;
    }
}
