/*
 * Loads an unpaged list in one request built from the presenter's extras and hands it to the
 * view's setData. Each loadData call disposes the previous observer first, so only the latest
 * response reaches the view. RequestUtils.applyDataTransformer turns the BaseData response into
 * the List<T> the observer receives, bound with bindUntilDestroyView.
 */
package com.fenronix.spring.extend;

import com.fenronix.library.bean.BaseData;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.spring.base.BaseListView;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import okhttp3.RequestBody;

import io.reactivex.Observable;

import java.util.List;

public abstract class SimpleListPresenter<T, V extends BaseListView<T>> extends BasePresenter<V> {
    private BaseObserver subscription;

    public abstract Observable<BaseData<List<T>>> createRequest(RequestBody body);

    public void loadData() {
        if (this.subscription != null) {
            this.subscription.dispose();
        }
        Observable<BaseData<List<T>>> request = createRequest(new JsonRequestBody(getExtras()));
        RequestUtils.applyDataTransformer(request, bindUntilDestroyView()).subscribe(this.subscription = new BaseObserver<List<T>>() {
            @Override
            protected void showError(ApiException ex) {
                // Errors go both to BaseObserver's default handling and to the presenter's own
                // showError.
                super.showError(ex);
                SimpleListPresenter.this.showError(ex);
            }

            @Override
            public void onNext(List<T> t) {
                // The loading indicator is hidden before the data replaces the view's contents.
                SimpleListPresenter.this.hideLoading();
                SimpleListPresenter.this.getView().setData(t);
            }
        });
    }
}
