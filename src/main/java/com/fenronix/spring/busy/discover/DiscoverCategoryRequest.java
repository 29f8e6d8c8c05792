/*
 * Fetches the discover list for one category. The constructor records the id as the "category_id"
 * extra, and createRequest sends the given request body to the main API's discover-list call.
 */
package com.fenronix.spring.busy.discover;

import com.fenronix.spring.network.RequestUtils;

import okhttp3.RequestBody;

public class DiscoverCategoryRequest extends DiscoverSubBasePresenter {
    public DiscoverCategoryRequest(String category_id) {
        putExtra("category_id", category_id);
    }

    @Override
    public io.reactivex.Observable createRequest(RequestBody args) {
        return RequestUtils.getMainApi().getDiscoverList(args);
    }
}
