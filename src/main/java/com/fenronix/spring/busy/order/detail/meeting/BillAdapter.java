/*
 * Binds the invoice row of a meeting order detail list, for items of type 2013. It shows the
 * meeting name from the Bill entry and builds a price label from the bill category and the paid
 * amount. The yuan sign is drawn at 12dp and the amount at 25dp.
 */
package com.fenronix.spring.busy.order.detail.meeting;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.spring.R;

/**
 * 发票信息
 */
public class BillAdapter extends BaseItemProvider<BillItem, BaseViewHolder> {

    public BillAdapter(MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layout() {
        return R.layout.meeting_order_detail_bill;
    }

    @Override
    public int viewType() {
        return 2013;
    }

    @Override
    public void convert(BaseViewHolder helper, BillItem item, int position) {
        MeetingOrderDetailBean bean = item.getBean();
        // No null check is made on bill, so this relies on a bill being present whenever the
        // presenter builds a BillItem, which it does when isPayCategory() is true.
        MeetingOrderDetailBean.Bill bill = bean.getBill();
        helper.setText(R.id.order_detail_meeting_name_tv, bill.getMeetingName());

        String price = bean.getPay_money();
        StringBuilder sbPrice = new StringBuilder();
        sbPrice.append(bill.getCategory()).append("  ¥").append(price);
        SpannableString ssPrice = new SpannableString(sbPrice.toString());
        // start is the index where the amount begins. For category "A" and price "100", the text
        // "A  ¥100" has length 8, so start is 5. Index 4 (the yuan sign) gets 12dp and indices 5
        // to 7 get 25dp.
        int start = ssPrice.length() - price.length();
        ssPrice.setSpan(new AbsoluteSizeSpan(12, true), start - 1, start, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssPrice.setSpan(new AbsoluteSizeSpan(25, true), start, ssPrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.order_detail_pay_money_tv, ssPrice);
    }

}
