/*
 * Binds the bank-account row of a meeting order detail list, for items of type 2014. convert reads
 * the Bank entry from the item's bean and shows the bank name and account number. When the bean
 * has no bank entry, it sets neither text view.
 */
package com.fenronix.spring.busy.order.detail.meeting;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.order.detail.OrderDetailView;

/**
 * 银行账户信息
 */
public class BankAdapter extends BaseItemProvider<BankItem, BaseViewHolder> {

    public BankAdapter(MultipleItemRvAdapter adapter, OrderDetailView listener) {
        super(adapter);
    }

    @Override
    public int layout() {
        return R.layout.meeting_order_detail_bank;
    }

    @Override
    public int viewType() {
        return 2014;
    }

    @Override
    public void convert(BaseViewHolder helper, BankItem item, int position) {
        MeetingOrderDetailBean bean = item.getBean();
        MeetingOrderDetailBean.Bank bank =bean.getBank();
        // The presenter adds a BankItem for every order, so the bank entry can be absent here.
        if(bank != null) {
            helper.setText(R.id.order_detail_indicate_bank_tv, bank.getBank());
            helper.setText(R.id.order_detail_indicate_account_tv, bank.getAccount());
        }
    }

}
