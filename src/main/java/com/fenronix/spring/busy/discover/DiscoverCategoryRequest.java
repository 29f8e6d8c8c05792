package com.fenronix.spring.busy.discover;

import com.fenronix.spring.network.RequestUtils;

import g.f0;

/**
 * Requests the list for one category.
 */
public class DiscoverCategoryRequest extends DiscoverSubBasePresenter {
    public DiscoverCategoryRequest(String category_id) {
        // The category id is kept as the "category_id" extra.
        putExtra("category_id", category_id);
    }

    @Override
    public f.a.l createRequest(f0 args) {
        return RequestUtils.getMainApi().getCategoryList(args);
    }
}
