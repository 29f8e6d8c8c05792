/*
 * Loads the discover filter categories for a DiscoverFilterView. It shows loading, then requests
 * the categories through the data transformer bound to the view's lifetime. On success it hands
 * the list to the view and then hides loading; errors go to the presenter's showError.
 */
package com.fenronix.spring.busy.discover;

import com.fenronix.library.http.ApiException;
import com.fenronix.spring.api.bean.DiscoverFilter;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import java.util.List;

public class DiscoverFilterPresenter extends DiscoverBasePresenter {


    /**
     * Retrying is simply a fresh load, including showing loading again.
     */
    void reload() {
        loadFilters();
    }

    void loadFilters() {
        showLoading();
        RequestUtils.applyDataTransformer(RequestUtils.getMainApi().getDiscoverCategories(), bindUntilDestroyView())
                .subscribe(new BaseObserver<List<DiscoverFilter>>() {
                    @Override
                    protected void showError(ApiException e) {
                        DiscoverFilterPresenter.this.showError(e);
                    }

                    @Override
                    public void onNext(List<DiscoverFilter> filters) {
                        getView().showFilters(filters);
                        hideLoading();
                    }
                });
    }
}
