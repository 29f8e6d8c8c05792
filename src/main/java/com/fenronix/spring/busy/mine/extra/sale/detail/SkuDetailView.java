/*
 * Callbacks the presenter uses to show the product detail and the reminder result.
 */
package com.fenronix.spring.busy.mine.extra.sale.detail;

import com.fenronix.spring.api.bean.ResultBean;
import com.fenronix.spring.base.BaseView;

public interface SkuDetailView extends BaseView {
    void showGoodsDetail(GoodsActSkuDetailBean bean);

    void showRemindResult(ResultBean bean);
}
