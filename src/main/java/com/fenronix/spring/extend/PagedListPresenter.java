/*
 * Loads a list page by page through a request supplied by the subclass and feeds the results to a
 * PagedListView. requestPage disposes any running request. With paging off it calls
 * requestSinglePage; otherwise it sends page and limit extras and, on success, advances or resets
 * pageIndex and loadedCount. Subclasses can override hooks for placeholder items, error display
 * and paging. onNext returns early if the view has gone.
 */
package com.fenronix.spring.extend;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.bean.IListData;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.http.func.ResultFunc;
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.PagedListView;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import okhttp3.RequestBody;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class PagedListPresenter<V extends PagedListView<MultiItemEntity>> extends BasePresenter<V> {
    /**
     * Total of the limits requested by successful loads. A reload that keeps the count asks for
     * this many items again.
     */
    private int loadedCount;
    /**
     * Built on first use, with one loading bean per page size, and reused each time placeholders
     * are shown.
     */
    private ArrayList<MultiItemEntity> loadingItems;
    /**
     * Observer of the latest request. It is disposed before a new request starts, so an older
     * response cannot overwrite newer data.
     */
    private BaseObserver subscription;
    /**
     * Last page loaded successfully; load-more asks for the page after it.
     */
    private int pageIndex = 1;
    /**
     * Private and never filled, so showing it clears the list.
     */
    private ArrayList<MultiItemEntity> items = new ArrayList<>();

    public abstract Observable createRequest(RequestBody body);

    /**
     * Loads the whole list in one request with no page extras and passes the result to setData
     * rather than showPageData. On refresh, pull-to-refresh stays off only while placeholders are
     * shown, and onNext turns it back on.
     */
    private void requestSinglePage(final boolean refresh) {
        boolean enable = true;
        if (refresh) {
            enable = false;
            this.pageIndex = 1;
            getView().showEmptyView();
            if (shouldShowPlaceholder()) {
                getView().setLoadingMore(false);
                getView().showPageData(getLoadingItems(), false, true);
            } else {
                getView().showPageData(this.items, false, true);
                showLoading();
                enable = true;
            }
        }
        getView().setPullRefreshEnabled(enable);
        // Only a refresh is delayed by 300 ms, and the request is bound to the view's lifetime via
        // bindUntilDestroyView.
        createRequest(new JsonRequestBody(getExtras())).map(new ResultFunc()).delay(refresh ? 300L : 0L, TimeUnit.MILLISECONDS).compose(RequestUtils.buildTransformer(bindUntilDestroyView())).subscribe(this.subscription = new BaseObserver<List<MultiItemEntity>>() {
            @Override
            protected void showError(ApiException ex) {
                if (PagedListPresenter.this.shouldShowError()) {
                    super.showError(ex);
                }
                // A failed refresh re-enables pull-to-refresh and replaces the placeholders with
                // the empty list.
                if (refresh) {
                    PagedListPresenter.this.getView().setPullRefreshEnabled(true);
                    PagedListPresenter.this.getView().showPageData(PagedListPresenter.this.items, false, true);
                }
                PagedListPresenter.this.showError(ex);
                PagedListPresenter.this.getView().setLoadingMore(true);
                PagedListPresenter.this.getView().showLoadError(ex, true);
            }

            @Override
            public void onNext(List<MultiItemEntity> t) {
                PagedListView view = PagedListPresenter.this.getView();
                if (view == null) {
                    return;
                }
                if (refresh && PagedListPresenter.this.shouldShowPlaceholder()) {
                    view.setPullRefreshEnabled(true);
                }
                PagedListPresenter.this.hideLoading();
                view.setData(t);
                view.setLoadingMore(true);
            }
        });
    }

    public void loadList(boolean refresh, boolean showPlaceholder) {
        requestPage(refresh, showPlaceholder, false);
    }

    @Override
    public void attachView(V view) {
        super.attachView(view);
        // Only with paging enabled; requestPage writes its own limit over this value.
        if (isPagingEnabled()) {
            putExtra("limit", getPageSize());
        }
    }

    public boolean isPagingEnabled() {
        return true;
    }

    public int getPageSize() {
        return 20;
    }

    public void reloadList(boolean refresh) {
        loadList(refresh, false);
    }

    /**
     * Hook for subclasses to reshape the page; isRefresh is not used here.
     */
    protected List<MultiItemEntity> extractList(boolean isRefresh, IListData<MultiItemEntity> content) {
        return content.getListData().getList();
    }

    /**
     * refresh reloads from page 1, and showPlaceholder also resets the view and shows placeholders
     * or a loading indicator. reloadKeepingCount asks for loadedCount items in one page. Example:
     * page size 20 with three pages loaded (loadedCount 60) requests page 1 with limit 60, then
     * sets pageIndex to 60 / 20 = 3, so the next load-more asks for page 4.
     */
    public void requestPage(final boolean refresh, boolean showPlaceholder, boolean reloadKeepingCount) {
        boolean placeholderAvailable;
        if (this.subscription != null) {
            this.subscription.dispose();
        }
        if (!isPagingEnabled()) {
            // With paging off, showPlaceholder is passed as the refresh flag and refresh itself is
            // ignored.
            requestSinglePage(showPlaceholder);
            return;
        }
        // A reload asks for as many items as were loaded so far, at least one page
        int count;
        if (reloadKeepingCount) {
            count = this.loadedCount;
            if (count == 0) {
                count = getPageSize();
            }
        } else {
            count = getPageSize();
        }
        final int limit = count;
        int index = 1;
        if (refresh) {
            // Pull-to-refresh is turned off only while placeholder items are shown during a
            // refresh; every other path leaves it on.
            placeholderAvailable = false;
            if (showPlaceholder) {
                this.pageIndex = 1;
                getView().showEmptyView();
                if (shouldShowPlaceholder()) {
                    getView().setLoadingMore(false);
                    getView().showPageData(getLoadingItems(), false, true);
                } else {
                    getView().showPageData(this.items, false, true);
                    placeholderAvailable = true;
                    showLoading();
                }
            } else {
                placeholderAvailable = true;
            }
        } else {
            placeholderAvailable = true;
            // pageIndex advances only in onNext, so a failed load-more retries the same page.
            index = 1 + this.pageIndex;
        }
        getView().setPullRefreshEnabled(placeholderAvailable);
        HashMap<String, Object> extras = getExtras();
        extras.put("page", index);
        extras.put("limit", limit);
        // Only placeholder refreshes are delayed by 300 ms.
        createRequest(new JsonRequestBody(extras)).map(new ResultFunc()).delay(showPlaceholder ? 300L : 0L, TimeUnit.MILLISECONDS).compose(RequestUtils.buildTransformer(bindUntilDestroyView())).subscribe(this.subscription = new BaseObserver<IListData<MultiItemEntity>>() {
            @Override
            protected void showError(ApiException ex) {
                if (PagedListPresenter.this.shouldShowError()) {
                    super.showError(ex);
                }
                // The presenter-level showError runs only for refreshes, while showLoadError is
                // told whether the failure was a refresh.
                if (refresh) {
                    if (showPlaceholder) {
                        PagedListPresenter.this.getView().setPullRefreshEnabled(true);
                        PagedListPresenter.this.getView().showPageData(PagedListPresenter.this.items, false, true);
                    }
                    PagedListPresenter.this.showError(ex);
                }
                PagedListPresenter.this.getView().setLoadingMore(true);
                PagedListPresenter.this.getView().showLoadError(ex, refresh);
            }

            @Override
            public void onNext(IListData<MultiItemEntity> t) {
                if (PagedListPresenter.this.getView() == null) {
                    return;
                }
                PagedListPresenter.this.getView().showListData(t);
                List<MultiItemEntity> data = PagedListPresenter.this.extractList(refresh, t);
                // On refresh loadedCount becomes the requested limit. On load-more it grows by the
                // limit, not by the number of items the server actually returned.
                if (refresh) {
                    PagedListPresenter.this.loadedCount = limit;
                    if (reloadKeepingCount) {
                        // Integer division: a limit of 45 with page size 20 gives pageIndex 2.
                        PagedListPresenter.this.pageIndex = PagedListPresenter.this.loadedCount / PagedListPresenter.this.getPageSize();
                    } else {
                        PagedListPresenter.this.pageIndex = 1;
                    }
                    if (showPlaceholder && PagedListPresenter.this.shouldShowPlaceholder()) {
                        PagedListPresenter.this.getView().setPullRefreshEnabled(true);
                    }
                    PagedListPresenter.this.hideLoading();
                } else {
                    PagedListPresenter.this.pageIndex++;
                    PagedListPresenter.this.loadedCount += limit;
                }
                // A reload keeping the count asked for page 1 with the larger limit, so the
                // server's total page count is measured against that page.
                PagedListPresenter.this.getView().showPageData(data, !refresh, (refresh && reloadKeepingCount ? 1 : PagedListPresenter.this.pageIndex) >= t.getListData().getTotalPage());
                PagedListPresenter.this.getView().setLoadingMore(true);
            }
        });
    }

    public void refreshWithPlaceholders() {
        loadList(true, true);
    }

    /**
     * The size is fixed by getPageSize() at first use and is not rebuilt later.
     */
    protected List<MultiItemEntity> getLoadingItems() {
        if (this.loadingItems == null) {
            this.loadingItems = new ArrayList<>();
            for (int i = 0; i < getPageSize(); i++) {
                this.loadingItems.add(new BLoadingMultiItemQuickAdapter.LoadingBean());
            }
        }
        return this.loadingItems;
    }

    /**
     * When true, refreshes show loading beans and disable pull-to-refresh until data arrives; when
     * false, a loading indicator is used instead.
     */
    protected boolean shouldShowPlaceholder() {
        return false;
    }

    public void reloadKeepingCount(boolean showPlaceholder) {
        requestPage(true, showPlaceholder, true);
    }

    /**
     * When false, BaseObserver's default error display is skipped, but the view still gets
     * showLoadError.
     */
    protected boolean shouldShowError() {
        return true;
    }
}
