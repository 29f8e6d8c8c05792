/*
 * Singleton RxJava BiFunction that casts both inputs to BaseData, hands the pair to a static
 * helper on SpringDetailPresenter, then emits the second input as the combined result.
 */
package com.fenronix.spring.busy.hotel.detail.spring;

import com.fenronix.library.bean.BaseData;

import io.reactivex.functions.BiFunction;

public final class BaseDataMerger implements BiFunction {
    public static final BaseDataMerger instance = new BaseDataMerger();

    private BaseDataMerger() {
    }

    @Override
    public final Object apply(Object obj, Object obj2) throws Exception {
        BaseData baseData = (BaseData) obj;
        BaseData baseData2 = (BaseData) obj2;
        SpringDetailPresenter.access$11300(baseData, baseData2);
        return baseData2;
    }
}
