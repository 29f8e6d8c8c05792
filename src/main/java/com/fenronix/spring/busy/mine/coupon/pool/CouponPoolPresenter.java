/*
 * Loads the claim-center list in pages from two endpoints. After a refresh it reads a first list
 * through createRequest, and once that list reaches its last page it switches to the regular list
 * read through requestPage(RequestBody). When the first list comes up short, a fill-up request
 * reads the regular list, and CouponListMerger calls mergeNextPage to append those items and set
 * the page counters. page, loadedCount, useAltRequest and updatePaging are shared by requestPage,
 * its observer and mergeNextPage. Each new load disposes the previous one. receiveCoupon claims an
 * item and then reloads.
 */
package com.fenronix.spring.busy.mine.coupon.pool;

import com.fenronix.library.bean.BaseBean;
import com.fenronix.library.bean.IListData;
import com.fenronix.library.bean.ListData;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.http.func.ResultFunc;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.spring.api.bean.CouponBean;
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CouponPoolPresenter extends BaseCouponPoolPresenter {

    /**
     * Last page loaded from whichever list is active. It is set to 0 when switching lists, so the
     * next load-more asks for page 1.
     */
    private int page = 1;
    private BaseObserver currentSubscriber;
    /**
     * Rows shown instead of placeholders, or after a failed placeholder refresh; nothing in this
     * class adds to it.
     */
    private ArrayList<com.chad.library.adapter.base.entity.MultiItemEntity> pageItems = new ArrayList<>();
    /**
     * mergeNextPage clears this so the observer does not update page and loadedCount again for a
     * merged result.
     */
    private boolean updatePaging = true;
    private ArrayList<com.chad.library.adapter.base.entity.MultiItemEntity> loadingItems;

    /**
     * True while the first list is being paged. Every refresh sets it; it is cleared when that
     * list's last page is shown or when a merge happens.
     */
    private boolean useAltRequest;
    /**
     * Rows loaded so far, used to reload the same amount in one request when keepPage is set.
     */
    private int loadedCount;

    private Observable requestPage(RequestBody body) {
        return RequestUtils.getApi().getCouponPoolList(body);
    }

    @Override
    @SuppressWarnings("Convert2Lambda")
    public void requestPage(final boolean isRefresh, final boolean showPlaceholder, final boolean keepPage) {
        // Disposing the previous observer drops its pending result, so an older response cannot
        // overwrite a newer one.
        if (currentSubscriber != null) {
            currentSubscriber.dispose();
        }
        final int pageSize;
        if (keepPage) {
            // keepPage reloads everything already loaded in one request. After three pages
            // loadedCount is 30, so limit is 30; with nothing loaded, limit falls back to 10.
            pageSize = loadedCount == 0 ? getPageSize() : loadedCount;
        } else {
            pageSize = getPageSize();
        }
        boolean enableLoadMore;
        final int currentPage;
        if (isRefresh) {
            enableLoadMore = false;
            // A placeholder refresh resets to page 1. It shows either the loading rows with
            // load-more off, or pageItems plus the loading indicator.
            if (showPlaceholder) {
                page = 1;
                getView().showEmptyView();

                if (shouldShowPlaceholder()) {
                    getView().setLoadingMore(false);
                    getView().showPageData(getLoadingItems(), false, true);
                } else {
                    getView().showPageData(pageItems, false, true);
                    showLoading();
                    enableLoadMore = true;
                }
            } else {
                enableLoadMore = true;
            }
            useAltRequest = true;
            currentPage = 1;
        } else {
            enableLoadMore = true;
            // Load-more asks for the page after the last one loaded from the active list.
            currentPage = page + 1;
        }
        updatePaging = true;
        getView().setPullRefreshEnabled(enableLoadMore);

        HashMap<String, Object> bodyParams = getExtras();
        bodyParams.put("page", currentPage);
        bodyParams.put("limit", pageSize);
        RequestBody requestBody = new JsonRequestBody(bodyParams);

        Observable request;
        if (useAltRequest) {
            request = createRequest(requestBody);
        } else {
            request = requestPage(requestBody);
        }

        // Results are delayed 300 ms only when placeholders are shown; otherwise they pass
        // straight through.
        request.map(new ResultFunc<IListData<com.chad.library.adapter.base.entity.MultiItemEntity>>())
                .delay(showPlaceholder ? 300L : 0L, TimeUnit.MILLISECONDS)
                .flatMap((Function<IListData<com.chad.library.adapter.base.entity.MultiItemEntity>, Observable<IListData<com.chad.library.adapter.base.entity.MultiItemEntity>>>) listBaseBean -> {
                    int remain = 0;
                    ListData list = listBaseBean.getListData();

                    // Only the first list can trigger a fill-up, and remain is the number of
                    // regular-list rows to fetch.
                    if (useAltRequest) {
                        if (keepPage) {
                            // With keepPage, the limit can exceed what the first list holds. For
                            // limit 30 and totalCount 12, 12 rounds up to two pages of 10, so
                            // remain is 30 − 20 = 10.
                            int totalCount = list.getTotalCount();
                            if (pageSize > totalCount) {
                                int pageSize1 = getPageSize();
                                int i = totalCount / pageSize1;
                                if (totalCount > i * pageSize1) {
                                    i = i + 1;
                                }
                                remain = pageSize - i * pageSize1;
                            }
                        } else if (list.getCurrentPage() >= list.getTotalPage()) {
                            List items = list.getList();
                            if (items == null || items.size() < pageSize) {
                                remain = getPageSize();
                            }
                        }
                        // the first list came up short: fill up from the regular list and merge
                        if (remain > 0) {
                            getExtras();
                            bodyParams.put("page", 1);
                            bodyParams.put("limit", remain);
                            // The regular list is read from page 1 with limit remain, and the
                            // merged result replaces listBaseBean downstream.
                            return requestPage(new JsonRequestBody(bodyParams))
                                    .map(new ResultFunc<IListData<com.chad.library.adapter.base.entity.MultiItemEntity>>())
                                    .map(new CouponListMerger(CouponPoolPresenter.this, isRefresh, keepPage, remain, pageSize, listBaseBean));
                        }
                    }
                    return Observable.just(listBaseBean);
                })
                .compose(RequestUtils.buildTransformer(bindUntilDestroyView()))
                .subscribe(currentSubscriber = new BaseObserver<IListData<com.chad.library.adapter.base.entity.MultiItemEntity>>() {
                    @Override
                    public void onNext(IListData<com.chad.library.adapter.base.entity.MultiItemEntity> listBaseBean) {
                        CouponPoolView view = getView();
                        if (view == null) return;

                        view.showListData(listBaseBean);
                        List<com.chad.library.adapter.base.entity.MultiItemEntity> newList = extractList(isRefresh, listBaseBean);

                        // Skipped after a merge because mergeNextPage already set the counters.
                        // For example, a keepPage refresh with limit 30 sets loadedCount to 30 and
                        // page to 3, while a load-more adds one page and adds the limit to
                        // loadedCount.
                        if (updatePaging) {
                            if (isRefresh) {
                                loadedCount = pageSize;
                                if (keepPage) {
                                    page = loadedCount / getPageSize();
                                } else {
                                    page = 1;
                                }
                            } else {
                                page++;
                                loadedCount += pageSize;
                            }
                        }
                        if (isRefresh) {
                            if (showPlaceholder && shouldShowPlaceholder()) {
                                view.setPullRefreshEnabled(true);
                            }
                            hideLoading();
                        }

                        // While the first list is active the result is never flagged as the last
                        // page, so loading more continues into the regular list.
                        boolean empty = listBaseBean.getListData().getCurrentPage() >= listBaseBean.getListData().getTotalPage() && !useAltRequest;
                        view.showPageData(newList, !isRefresh, empty);
                        view.setLoadingMore(true);

                        // Once the first list's last page has been shown, later loads use the
                        // regular list; page 0 makes the next load-more request page 1.
                        if (useAltRequest && listBaseBean.getListData().getCurrentPage() >= listBaseBean.getListData().getTotalPage()) {
                            useAltRequest = false;
                            page = 0;
                        }
                    }

                    @Override
                    protected void showError(ApiException e) {
                        // On a failed placeholder refresh, pageItems replace the loading rows and
                        // pull-to-refresh is turned back on. Load-more re-enabling and
                        // showLoadError run for refreshes and load-more alike.
                        if (shouldShowError()) {
                            super.showError(e);
                        }
                        if (isRefresh) {
                            if (showPlaceholder) {
                                getView().setPullRefreshEnabled(true);
                                getView().showPageData(pageItems, false, true);
                            }
                            CouponPoolPresenter.this.showError(e);
                        }
                        getView().setLoadingMore(true);
                        getView().showLoadError(e, isRefresh);
                    }
                });
    }

    @Override
    public int getPageSize() {
        return 10;
    }

    @Override
    protected List<com.chad.library.adapter.base.entity.MultiItemEntity> getLoadingItems() {
        // Built once with ten LoadingBean rows and reused for every placeholder refresh.
        if (loadingItems == null) {
            loadingItems = new ArrayList<>();
            for (int i = 0; i < getPageSize(); i++) {
                loadingItems.add(new BLoadingMultiItemQuickAdapter.LoadingBean());
            }
        }
        return loadingItems;
    }

    /**
     * Reached through CouponListMerger: pageSize holds the fill-up count and oldSize holds the
     * original limit. Clearing both flags keeps the observer from touching the counters and sends
     * later loads to the regular list. For example, a refresh without keepPage and limit 10 gives
     * page 1 and loadedCount 20, and a load-more sets page to 1 and adds 20.
     */
    public IListData mergeNextPage(boolean isRefresh, boolean keepPage, int pageSize, int oldSize, IListData list, IListData body) throws Exception {
        updatePaging = false;
        useAltRequest = false;
        if (isRefresh) {
            if (keepPage) {
                this.page = pageSize / getPageSize();
            } else {
                page = 1;
                loadedCount = oldSize + oldSize;
            }
        } else {
            this.page = 1;
            loadedCount += oldSize * 2;
        }
        // The first list's items come first and the regular items follow. The returned body keeps
        // the regular list's page data, which the observer reads for its last-page checks.
        List<com.chad.library.adapter.base.entity.MultiItemEntity> oldItems = ((ListData) list.getListData()).getList();
        if (oldItems == null) oldItems = new ArrayList<>();
        List<com.chad.library.adapter.base.entity.MultiItemEntity> newItems = ((ListData) body.getListData()).getList();
        if (newItems != null && newItems.size() > 0) {
            oldItems.addAll(newItems);
        }
        body.getListData().setList(oldItems);
        return body;
    }

    @Override
    public Observable createRequest(RequestBody body) {
        // Endpoint for the first list, used while useAltRequest is true.
        return RequestUtils.getApi().getCouponPoolFirstList(body);
    }

    void refresh() {
        // Called after a successful claim so the list is fetched again.
        reloadKeepingCount(false);
    }

    @SuppressWarnings("Convert2Lambda")
    void receiveCoupon(CouponBean bean) {
        // isCoupon picks the coupon or red-packet claim endpoint; both are keyed by hotel id and
        // item id. On success the server message is toasted when a body is present, and the list
        // reloads. On failure the presenter's showError handles it.
        showLoading();

        RequestUtils.applyTransformer(bean.isCoupon()
                        ? RequestUtils.getApi().receiveCoupon(bean.getHotel_id(), bean.getId())
                        : RequestUtils.getApi().receiveRedPacket(bean.getHotel_id(), bean.getId()),
                bindUntilDestroyView())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    protected void showError(ApiException e) {
                        CouponPoolPresenter.this.showError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        hideLoading();
                        if (baseBean != null) {
                            ToastUtils.show(baseBean.getMsg());
                        }
                        // 刷新数据
                        CouponPoolPresenter.this.refresh();
                    }
                });
    }
}
