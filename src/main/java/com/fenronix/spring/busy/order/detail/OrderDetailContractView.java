package com.fenronix.spring.busy.order.detail;

import com.chad.library.a.a.f.c_2;
import com.fenronix.spring.base.BaseView;

import java.util.List;

public interface OrderDetailContractView extends BaseView {
    void showProductList(List<c_2> list);

    void showOrderDetail(OrderDetailBaseBean bean);

    /**
     * Both values are at least two digits, for example "02" and "05".
     */
    void showCountdown(String minute, String second);
}
