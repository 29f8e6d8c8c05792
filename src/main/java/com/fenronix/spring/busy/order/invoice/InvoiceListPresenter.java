/*
 * Supplies the paged invoice list's request hook: createRequest passes the given body straight to
 * the API's getInvoiceList call and returns its Observable.
 */
package com.fenronix.spring.busy.order.invoice;

import com.fenronix.spring.network.RequestUtils;

import io.reactivex.Observable;
import okhttp3.RequestBody;

public class InvoiceListPresenter extends BaseInvoicePresenter {

    @Override
    public Observable createRequest(RequestBody request) {
        return RequestUtils.getApiService().getInvoiceList(request);
    }
}
