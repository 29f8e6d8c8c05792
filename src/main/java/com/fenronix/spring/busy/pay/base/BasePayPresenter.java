/*
 * Declares the hooks PayPresenter calls. buildDataRequest supplies loadData's request,
 * onDataLoaded runs before showPayInfo, and interceptPayResult may take over a queried result.
 */
package com.fenronix.spring.busy.pay.base;

import com.fenronix.library.bean.BaseData;
import com.fenronix.spring.api.bean.PayResultBean;
import com.fenronix.spring.base.BasePresenter;

import io.reactivex.Observable;

public abstract class BasePayPresenter<T extends BasePayPageBean, V extends PayView<T>> extends BasePresenter<V> {

    public abstract Observable<BaseData<T>> buildDataRequest();
    /**
     * 用与子类拦截支付结果
     *
     * @param bean 支付结果
     * @return true 拦截, 不走基类逻辑
     */
    public boolean interceptPayResult(PayResultBean bean) {
        return false;
    }

    public void onDataLoaded(T bean) {
    }
}
