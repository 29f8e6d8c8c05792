/*
 * Screen callbacks the presenter drives: showing the appointment result, the SKU list, the preview
 * and the hotel list, toggling submit, and redrawing SKU prices after date lookups.
 */
package com.fenronix.spring.busy.order.confirm.activity.spring;

import com.fenronix.spring.api.bean.ResultItem;
import com.fenronix.spring.api.bean.v3.ActivityPageHotelList;
import com.fenronix.spring.base.BaseView;
import com.fenronix.spring.busy.order.confirm.activity.bean.PreviewData;

import java.util.List;

public interface SpringConfirmView extends BaseView {
    void showOrderItem(ResultItem item);

    void showSkuList(List<SpringSkuItemBean> items);

    void showPreview(PreviewData previewData);

    void setSubmitEnabled(boolean enable);

    void refreshSkuPrices();

    void showHotelList(ActivityPageHotelList hotelList);
}
