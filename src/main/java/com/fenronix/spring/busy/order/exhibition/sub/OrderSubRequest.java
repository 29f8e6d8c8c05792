/*
 * Presenter for one status tab: the constructor stores the status as the "status" extra, and
 * createRequest returns the exhibitor order-list call for the params it receives.
 */
package com.fenronix.spring.busy.order.exhibition.sub;

import com.fenronix.spring.network.RequestUtils;

import io.reactivex.Observable;
import okhttp3.RequestBody;

public class OrderSubRequest extends OrderSubBaseRequest {
    public OrderSubRequest(String status) {
        putExtra("status", status);
    }
    @Override
    public Observable createRequest(RequestBody params) {
        return RequestUtils.getExhibitorsApi().getExhibitionOrderList(params);
    }
}
