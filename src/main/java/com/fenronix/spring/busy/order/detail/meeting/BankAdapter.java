package com.fenronix.spring.busy.order.detail.meeting;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.chad.library.a.a.h.a;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.order.detail.OrderDetailView;

/**
 * 银行账户信息
 */
public class BankAdapter extends a<BankItem, c_2> {

    public BankAdapter(d_2 adapter, OrderDetailView listener) {
        super(adapter);
    }

    @Override
    public int c() {
        return R.layout.meeting_order_detail_bank;
    }

    @Override
    public int e() {
        // Must stay equal to BankItem.getItemType(), 2014.
        return 2014;
    }

    @Override
    public void a(c_2 helper, BankItem item, int position) {
        MeetingOrderDetailBean bean = item.getBean();
        MeetingOrderDetailBean.Bank bank =bean.getBank();
        // When the bean has no bank account nothing is set, so the layout's own values are shown.
        if(bank != null) {
            helper.Z(R.id.order_detail_indicate_bank_tv, bank.getBank());
            helper.Z(R.id.order_detail_indicate_account_tv, bank.getAccount());
        }
    }

}
