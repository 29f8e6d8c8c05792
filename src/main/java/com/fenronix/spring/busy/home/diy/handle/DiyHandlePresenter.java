/*
 * Handles the requests behind the form screen. The constructor puts "type" and "area_code" into
 * the extras map, and loadFilters and commit both send that map as a JSON body, so whatever the
 * activity has put in by then goes to the server. loadOpenCities sends an empty map instead. Each
 * request shows the loading state before it starts, and its result goes back to the view through
 * DiyHandleView.
 */
package com.fenronix.spring.busy.home.diy.handle;

import com.fenronix.library.bean.BaseBean;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.spring.api.bean.DiyPageFilterBean;
import com.fenronix.spring.api.bean.HomeFilter;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import java.util.HashMap;

public class DiyHandlePresenter extends DiyHandleBasePresenter {

    public DiyHandlePresenter(int type, String areaCode) {
        // Both values are in the extras before loadFilters first runs, so the options request
        // already carries the type and the area.
        putExtra("type", type);
        putExtra("area_code", areaCode);
    }

    void loadOpenCities() {
        showLoading();
        // Only the open-city list of the returned filter data is used; it goes to the view's city
        // dialog.
        RequestUtils.applyDataTransformer(RequestUtils.getMainApi().getFilterItems(new HashMap<>()), bindUntilDestroyView())
                .subscribe(new BaseObserver<HomeFilter>() {
                    @Override
                    public void onNext(HomeFilter filterBean) {
                        hideLoading();
                        getView().showCities(filterBean.getOpenCity());
                    }
                });
    }

    void commit() {
        showLoading();
        // The body is built from getExtras() at the moment of the call, so it holds every value
        // the activity put in before calling commit.
        RequestUtils.applyTransformer(RequestUtils.getApiService().createCustomization(new JsonRequestBody(getExtras())), bindToLifecycle())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    protected void showError(ApiException e) {
                        // Runs the default error handling first and then hides the loading state.
                        super.showError(e);
                        hideLoading();
                    }

                    @Override
                    public void onNext(BaseBean body) {
                        // The server's message is shown whether the request succeeded or not; the
                        // screen closes only on success, and loading is hidden in both cases.
                        ToastUtils.show(body.getMsg());
                        if (body.isSuccess()) {
                            getView().onCommitSuccess();
                        }
                        hideLoading();
                    }
                });
    }

    void loadFilters() {
        showLoading();
        RequestUtils.applyDataTransformer(RequestUtils.getApiService().getCustomizationOptions(new JsonRequestBody(getExtras())), bindToLifecycle())
                .subscribe(new BaseObserver<DiyPageFilterBean>() {
                    @Override
                    protected void showError(ApiException e) {
                        // Errors go to the presenter's own showError instead of the observer's
                        // default handler.
                        DiyHandlePresenter.this.showError(e);
                    }

                    @Override
                    public void onNext(DiyPageFilterBean filterBean) {
                        // The filters are shown before loading is hidden.
                        getView().showFilter(filterBean);
                        hideLoading();
                    }
                });
    }


}
