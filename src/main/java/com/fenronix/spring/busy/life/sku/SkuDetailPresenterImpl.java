/*
 * Fetches one goods detail by the id given at construction and hands it to the view.
 * loadGoodsDetail shows loading, then builds the request through RequestUtils, tied to
 * bindToLifecycle. On success it passes the result to showGoodsDetail and then hides loading.
 * Errors go to the presenter's showError.
 */
package com.fenronix.spring.busy.life.sku;

import com.fenronix.library.http.ApiException;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

public class SkuDetailPresenterImpl extends SkuDetailPresenter
{
    private String skuId;

    public SkuDetailPresenterImpl(String id)
    {
        this.skuId = id;
    }

    void loadGoodsDetail()
    {
        showLoading();
        RequestUtils.applyDataTransformer(RequestUtils.getLifeApi().getLifeGoodsDetail(skuId), bindToLifecycle()).subscribe(new BaseObserver<GoodsDetailBean>()
        {
            @Override
            protected void showError(ApiException e)
            {
                // The outer class name is needed here because the observer has its own showError;
                // an unqualified call would recurse into this method.
                SkuDetailPresenterImpl.this.showError(e);
            }

            @Override
            public void onNext(GoodsDetailBean data)
            {
                // The view receives the data before the loading indicator hides.
                SkuDetailPresenterImpl.this.getView().showGoodsDetail(data);
                SkuDetailPresenterImpl.this.hideLoading();
            }
        });
    }
}
