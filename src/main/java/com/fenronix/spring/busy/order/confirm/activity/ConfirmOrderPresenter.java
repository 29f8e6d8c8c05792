/*
 * Supplies the shop-order endpoints to the shared confirm flow: previewShopOrder for the bill and
 * confirmShopOrder for creating the order. refreshSpecs and setSpecsContent let the activity write
 * the specs in two steps: first as a request param for a new preview, then as an extra once that
 * preview succeeds.
 */
package com.fenronix.spring.busy.order.confirm.activity;

import com.fenronix.library.bean.BaseData;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.spring.api.bean.ConfirmOrderBean;
import com.fenronix.spring.api.bean.OrderBean;
import com.fenronix.spring.network.RequestUtils;

import io.reactivex.Observable;

public class ConfirmOrderPresenter extends OrderConfirmBase {

    @Override
    public Observable<BaseData<OrderBean>> createOrderRequest(JsonRequestBody jsonRequestBody) {
        return RequestUtils.getOrderApi().confirmShopOrder(jsonRequestBody);
    }

    @Override
    public Observable<BaseData<ConfirmOrderBean>> createConfirmRequest(JsonRequestBody jsonRequestBody) {
        return RequestUtils.getOrderApi().previewShopOrder(jsonRequestBody);
    }

    void refreshSpecs(String specsContent) {
        // The specs go in as a param and the preview reloads at once; the extra is changed only
        // later, through setSpecsContent.
        putParam("specs_content", specsContent);
        loadConfirmOrder();
    }

    void setSpecsContent(String specs) {
        putExtra("specs_content", specs);
    }
}
