/*
 * View contract the detail presenter drives: it receives the item list, the parsed detail bean and
 * the countdown as separate minute and second strings.
 */
package com.fenronix.spring.busy.order.detail;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.base.BaseView;

import java.util.List;

public interface OrderDetailContractView extends BaseView {
    void showProductList(List<MultiItemEntity> list);

    void showOrderDetail(OrderDetailBaseBean bean);

    void showCountdown(String minute, String second);
}
