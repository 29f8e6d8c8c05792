/*
 * Defines the contract for list presenters: subclasses supply the request and the conversion of
 * its result into adapter rows.
 */
package com.fenronix.spring.busy.hotel.detail;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.bean.BaseData;
import com.fenronix.spring.base.BasePresenter;

import io.reactivex.Observable;

import java.util.List;

public abstract class HotelDetailListPresenter<T> extends BasePresenter<HotelDetailListView> {
    protected abstract List<MultiItemEntity> convertToItems(T t);

    /**
     * The result is wrapped in BaseData.
     */
    protected abstract Observable<BaseData<T>> requestData(okhttp3.RequestBody requestBody);
}
