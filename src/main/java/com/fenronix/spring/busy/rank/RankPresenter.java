/*
 * Loads the ranking list page by page through getTopRankList. The request body carries the page_id
 * that changeTab stores, plus the page number and limit. Each request disposes the previous one,
 * so only the latest response reaches the view. A pull refresh first shows loading placeholders or
 * an empty list. A successful response updates the page counters, passes the channel list to
 * showTags, and then shows the items with an end-of-list flag.
 */
package com.fenronix.spring.busy.rank;

import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.http.func.ResultFunc;
import com.fenronix.spring.api.bean.RankListData;
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RankPresenter extends RankPresenterBase {

    /**
     * Disposed at the start of each request so an older, slower response cannot overwrite a newer
     * one.
     */
    private BaseObserver pendingRequest;
    /**
     * Built once on first use and reused for every placeholder display.
     */
    private ArrayList<com.chad.library.adapter.base.entity.MultiItemEntity> placeholders;
    /**
     * page is the last loaded page number. loadedCount is how many items the loaded pages cover,
     * and it drives the end-of-list check.
     */
    private int page = 1, loadedCount;

    @Override
    public void requestPage(final boolean refresh, final boolean pullRefresh, final boolean getAll) {
        if (pendingRequest != null) pendingRequest.dispose();
        final int limit;

        if (getAll) {
            // With getAll, a refresh reloads everything loaded so far in one request. For example,
            // loadedCount 40 with page size 20 gives limit 40. On success, page becomes 40 / 20 =
            // 2, so the next load-more asks for page 3.
            limit = loadedCount == 0 ? getPageSize() : loadedCount;
        } else {
            limit = getPageSize();
        }
        int pageToRequest;
        boolean showEmptyView = false;
        // A pull refresh resets page right away. A silent refresh asks for page 1 and leaves the
        // counters until success. A load-more asks for the page after the last loaded one.
        if (refresh) {
            if (pullRefresh) {
                page = pageToRequest = 1;
                if (showEmptyView = shouldShowPlaceholder()) {
                    getView().showPageData(getLoadingItems(), false, true);
                    getView().showEmptyView();
                } else {
                    getView().showPageData(null, false, true);
                    showLoading();
                }
            } else {
                pageToRequest = 1;
            }
        } else {
            pageToRequest = page + 1;
        }
        // Pull-to-refresh is disabled only while placeholders are showing. It is re-enabled on
        // success or on error.
        getView().setPullRefreshEnabled(!showEmptyView);
        HashMap<String, Object> args = getExtras();
        args.put("page", pageToRequest);
        args.put("limit", limit);
        // A pull refresh waits 300 ms before the response is delivered.
        createRequest(new JsonRequestBody(args)).map(new ResultFunc<>()).delay(pullRefresh ? 300 : 0, TimeUnit.MILLISECONDS).compose(RequestUtils.buildTransformer(bindUntilDestroyView())).subscribe(pendingRequest = new BaseObserver<RankListData<com.chad.library.adapter.base.entity.MultiItemEntity>>() {
            @Override
            public void onNext(RankListData<com.chad.library.adapter.base.entity.MultiItemEntity> data) {
                List<com.chad.library.adapter.base.entity.MultiItemEntity> items = data.getList();
                if (refresh) {
                    RankPresenter.this.hideLoading();
                    // Records the requested limit, not the number of items actually returned.
                    loadedCount = limit;
                    if (getAll) {
                        page = loadedCount / getPageSize();
                    } else {
                        page = 1;
                    }
                } else {
                    // The end-of-list check compares loadedCount with the total. For example, with
                    // limit 20 and total 35, the first page gives 20 < 35 and more can load, and
                    // the second gives 40 ≥ 35.
                    page++;
                    loadedCount += limit;
                }
                if (pullRefresh && RankPresenter.this.shouldShowPlaceholder()) {
                    getView().setPullRefreshEnabled(true);
                }

                //显示分类
                getView().showTags(data.getChannels());
                //显示列表
                getView().showPageData(items, !refresh, loadedCount >= data.getTotalCount());
            }

            @Override
            protected void showError(ApiException e) {
                super.showError(e);
                // A failed pull refresh clears the list and re-enables pulling. Any failed refresh
                // also shows the presenter-level error. The view gets showLoadError for every
                // failure.
                if (refresh) {
                    if (pullRefresh) {//这里不锁加载更多
                        getView().setPullRefreshEnabled(true);
                        getView().showPageData(null, false, true);
                    }
                    RankPresenter.this.showError(e);
                }
                getView().showLoadError(e, refresh);
            }
        });
    }

    /**
     * The page_id goes into the extras that every later request body includes, and the list
     * reloads from page 1.
     */
    void changeTab(String pageId) {
        putExtra("page_id", pageId);
        refreshWithPlaceholders();
    }

    @Override
    protected List<com.chad.library.adapter.base.entity.MultiItemEntity> getLoadingItems() {
        if (placeholders == null) {
            placeholders = new ArrayList<>();
            // The list is sized by the page size at first call and not rebuilt afterwards.
            for (int i = 0; i < getPageSize(); i++) {
                placeholders.add(new BLoadingMultiItemQuickAdapter.LoadingBean());
            }
        }
        return placeholders;
    }

    @Override
    public Observable createRequest(RequestBody body) {
        return RequestUtils.getMainApi().getTopRankList(body);
    }
}
