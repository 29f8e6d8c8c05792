package com.fenronix.spring.busy.hotel.detail;

import com.chad.library.a.a.f.c_2;
import com.fenronix.library.bean.BaseData;
import com.fenronix.spring.base.BasePresenter;

import f.a.l;

import java.util.List;

/**
 * Subclasses supply the request and turn its result into list items.
 */
public abstract class HotelDetailListPresenter<T> extends BasePresenter<HotelDetailListView> {
    protected abstract List<c_2> convertToItems(T t);

    protected abstract l<BaseData<T>> requestData(g.f0 requestBody);
}
