package com.fenronix.spring.busy.mine.retail.list.sub;

import com.fenronix.spring.network.RequestUtils;

import f.a.l;

import g.f0;

public class OrderSubModel extends BaseOrderSubModel {

    public OrderSubModel(String category) {
        // The tab key is sent as "category" with each request.
        putExtra("category", category);
    }

    @Override
    public l createRequest(f0 params) {
        return RequestUtils.getApiN().getRetailOrders(params);
    }
}
