/*
 * Presenter that records the order category as an extra and fetches pages from getRetailOrders on
 * the order API.
 */
package com.fenronix.spring.busy.mine.retail.list.sub;

import com.fenronix.spring.network.RequestUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class OrderSubModel extends BaseOrderSubModel {

    public OrderSubModel(String category) {
        putExtra("category", category);
    }

    @Override
    public Observable createRequest(RequestBody params) {
        return RequestUtils.getOrderApi().getRetailOrders(params);
    }
}
