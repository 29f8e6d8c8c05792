/*
 * Loads the preview grid in two phases. requestPage pages through the preview list from the main
 * API; once its last page arrives, loadPreviewList moves on to the life list from the life API and
 * puts the collected preview rows and an optional banner in front of it. Both phases share
 * requestObserver, so starting either one disposes the request already in flight. currentPage and
 * pageSize track the first phase, currentBannerPage and loadedSize the second; the sizes grow with
 * each load-more, so an in-place refresh can reload everything shown in one request. toggleRemind
 * posts a reminder change, then refreshes in place.
 */
package com.fenronix.spring.busy.mine.extra.sale.notice;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.bean.BaseData;
import com.fenronix.library.bean.IBaseListData;
import com.fenronix.library.bean.IListData;
import com.fenronix.library.bean.ListData;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.http.func.ResultFunc;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.api.bean.ResultBean;
import com.fenronix.spring.busy.hotel.detail.local.LifeItemBean;
import com.fenronix.spring.busy.hotel.detail.local.LifeListDataBean;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PreviewPresenter extends BasePreviewPresenter
{

    /**
     * Request key for the life list's category, always sent as 0 by loadPreviewList.
     */
    public static final String CATE_ID = "classify_id";
    /**
     * Last preview page counted as loaded; after an in-place refresh it is worked out again from
     * pageSize.
     */
    private int                currentPage;
    /**
     * Preview rows requested so far; it grows by the limit on each load-more and becomes the limit
     * of an in-place refresh.
     */
    private int                pageSize;
    /**
     * Page counter of the life-list phase, reset to 1 whenever the preview phase starts over or
     * still has pages left.
     */
    private int                currentBannerPage;

    /**
     * Life-list rows requested so far; 0 means none, and then the default page size is used.
     */
    private int                loadedSize;
    /**
     * Set once the preview phase reaches its last page, which sends later load-more calls to
     * loadPreviewList.
     */
    private boolean            allLoaded;
    /**
     * Each new request disposes this first, so an older response cannot overwrite newer data.
     */
    private BaseObserver       requestObserver;

    public PreviewPresenter()
    {
        currentPage = 1;
        currentBannerPage = 1;
        allLoaded = false;
    }

    /**
     * Only a LifeListDataBean response carries a banner; any other type yields null, which the
     * caller's isEmpty check treats as no banner.
     */
    private String getBannerImage(IBaseListData listData)
    {
        if (listData instanceof LifeListDataBean)
        {
            return ((LifeListDataBean) listData).getBanner_img();
        }
        return null;
    }

    /**
     * Gives each LifeItemBean side margins by its index in the page, so the two grid columns get
     * wide outer and narrow inner gaps: index 0 gets 11dp left and 7dp right, index 1 gets 7dp
     * left and 11dp right. Nulls and other types are skipped but still count toward the parity.
     */
    @Override
    protected List<MultiItemEntity> extractList(boolean isRefresh, IListData<MultiItemEntity> data)
    {
        List<MultiItemEntity> list = data.getListData()
                .getList();
        if (list != null && list.size() > 0)
        {
            int leftRightMargin = (int) DensityUtils.dp2px(11);
            int exceptLRMargin = (int) DensityUtils.dp2px(7);
            for (int i = 0; i < list.size(); i++)
            {
                MultiItemEntity item = list.get(i);
                if (item == null || !(item instanceof LifeItemBean))
                {
                    continue;
                }
                LifeItemBean lifeItemBean = (LifeItemBean) item;
                int leftMargin = i % 2 == 0 ? leftRightMargin : exceptLRMargin;
                int rightMargin = i % 2 == 0 ? exceptLRMargin : leftRightMargin;
                lifeItemBean.setMarginLeftRight(leftMargin, rightMargin);
            }
        }
        return super.extractList(isRefresh, data);
    }

    /**
     * Loads one page of the preview list, or goes on with the life list once that is used up.
     * isRefresh reloads from page 1, firstPage also clears the list and shows a placeholder or a
     * loading state, and fromExistData keeps the counters so the reload covers every row already
     * shown.
     */
    @Override
    public void requestPage(boolean isRefresh, boolean firstPage, final boolean fromExistData)
    {
        if (requestObserver != null)
        {
            requestObserver.dispose();
        }
        if (!isRefresh && allLoaded)
        {
            // All preview items are loaded, so paging goes on with the second list
            loadPreviewList(false, firstPage, fromExistData, null, true);
            return;
        }
        // These locals shadow the fields; the fields only change in onNext, after the response
        // arrives.
        final int currentPage;
        final int pageSize;
        // A fresh load restarts the life-list phase as well.
        if (!fromExistData)
        {
            currentBannerPage = 1;
            loadedSize = 0;
        }
        // A reload of existing data asks for every row in one page: after three pages of 10,
        // pageSize is 30, so page 1 is requested with limit 30.
        if (fromExistData && this.pageSize != 0)
        {
            pageSize = this.pageSize;
        }
        else
        {
            pageSize = getPageSize();
        }

        boolean isLoadMoreEnabled = true;
        if (isRefresh)
        {
            currentPage = 1;
            if (firstPage)
            {
                this.currentPage = 1;
                PreviewView view = getView();
                view.showEmptyView();
                // With placeholders shown, load-more is stopped and pull-to-refresh is turned off
                // until the first response turns it back on.
                if (shouldShowPlaceholder())
                {
                    view.setLoadingMore(false);
                    view.showPageData(getLoadingItems(), false, true);
                    isLoadMoreEnabled = false;
                }
                else
                {
                    view.showPageData(null, false, true);
                    showLoading();
                }
            }
        }
        else
        {
            // Load-more asks for the page after the last one loaded.
            currentPage = this.currentPage + 1;
        }
        final PreviewView view = getView();
        view.setPullRefreshEnabled(isLoadMoreEnabled);
        HashMap<String, Object> extras = getExtras();
        extras.put("page", currentPage);
        // The request below is delayed 300 ms for the first page only.
        extras.put("limit", pageSize);
        ((Observable) createRequest(new JsonRequestBody(extras))).map(new ResultFunc())
                .delay(firstPage ? 300 : 0, TimeUnit.MILLISECONDS)
                .compose(RequestUtils.<IListData<MultiItemEntity>> buildTransformer(bindToLifecycle()))
                .subscribe(requestObserver = new BaseObserver<IListData<MultiItemEntity>>()
                {
                    @Override
                    public void onNext(IListData<MultiItemEntity> data)
                    {
                        // extractList runs before the rows are shown or passed on, so margins are
                        // set on every path.
                        List<MultiItemEntity> list = extractList(isRefresh, data);
                        if (isRefresh)
                        {
                            hideLoading();
                            PreviewPresenter.this.pageSize = pageSize;
                            if (fromExistData)
                            {
                                // Continuing the example, 30 / 10 gives 3, so the next load-more
                                // asks for page 4.
                                PreviewPresenter.this.currentPage = PreviewPresenter.this.pageSize / getPageSize();
                            }
                            else
                            {
                                PreviewPresenter.this.currentPage = 1;
                            }
                        }
                        else
                        {
                            // Load-more moves the page on and adds this limit to pageSize, keeping
                            // both in step for a later in-place refresh.
                            PreviewPresenter.this.currentPage++;
                            PreviewPresenter.this.pageSize += pageSize;
                        }
                        if (firstPage && shouldShowPlaceholder())
                        {
                            getView().setPullRefreshEnabled(true);
                        }
                        // Compares the requested page, not the field; reaching totalPage ends the
                        // preview phase and chains into the life list with the rows just received.
                        if (currentPage >= data.getListData()
                                .getTotalPage())
                        {
                            allLoaded = true;
                            // Passing !isRefresh as isLoadingMore makes the combined rows append
                            // when the last preview page came from load-more, and replace the list
                            // on a refresh.
                            loadPreviewList(true, firstPage, fromExistData, list, !isRefresh);
                        }
                        else
                        {
                            allLoaded = false;
                            // While preview pages remain, the life-list counters stay reset, so
                            // that phase later starts from page 1.
                            currentBannerPage = 1;
                            loadedSize = 0;
                            getView().showPageData(list, !isRefresh, false);
                            getView().setLoadingMore(true);
                        }
                    }

                    @Override
                    protected void showError(ApiException e)
                    {
                        // Only a refresh shows the error state, and a first page also clears the
                        // list and turns pull-to-refresh back on. Load-more is turned back on in
                        // both cases so the user can retry.
                        if (isRefresh)
                        {
                            if (firstPage)
                            {
                                getView().setPullRefreshEnabled(true);
                                getView().showPageData(null, false, true);
                            }
                            PreviewPresenter.this.showError(e);
                        }
                        getView().setLoadingMore(true);
                        getView().showLoadError(e, isRefresh);
                    }
                });
    }

    @Override
    public Observable<BaseData<ListData<PreviewLifeItemBean>>> createRequest(RequestBody body)
    {
        return RequestUtils.getMainApi()
                .getFlashHerald(body);
    }

    /**
     * Sends type 1 to set a reminder when none exists and 0 to cancel one, keyed by market id and
     * start date.
     */
    void toggleRemind(final PreviewLifeItemBean item)
    {
        showLoading();
        int type = !item.hasRemind() ? 1 : 0;
        JsonRequestBody body = new JsonRequestBody.Builder().put("market_id", item.getMarketId())
                .put("start_date", item.getStart_date())
                .put("source", "marketing")
                .put("type", type)
                .build();
        RequestUtils.applyDataTransformer(RequestUtils.getMainApi()
                .addFlashSaleNotice(body), bindToLifecycle())
                .subscribe(new BaseObserver<ResultBean>()
                {
                    @Override
                    protected void showError(ApiException e)
                    {
                        // Hides the loading shown at the start when the call fails; on success the
                        // refresh's onNext hides it.
                        super.showError(e);
                        hideLoading();
                    }

                    @Override
                    public void onNext(ResultBean bean)
                    {
                        // Refreshes in place with fromExistData so every loaded row comes back
                        // with its new reminder state, then hands the server result to the view.
                        requestPage(true, false, true);
                        getView().showResult(bean);
                    }
                });
    }

    /**
     * Loads a page of the life list. On page 1 it puts the banner and any preview rows passed in
     * lists in front; isLoadingMore decides whether the result is appended to the shown list or
     * replaces it.
     */
    public void loadPreviewList(boolean isRefresh, boolean firstPage, boolean fromExistData, final List<MultiItemEntity> lists, boolean isLoadingMore)
    {
        if (requestObserver != null)
        {
            requestObserver.dispose();
        }
        final int currentPage;
        final int pageSize;
        if (isRefresh)
        {
            currentPage = 1;
            if (firstPage)
            {
                currentBannerPage = 1;
            }
        }
        else
        {
            // Load-more asks for the page after currentBannerPage.
            currentPage = currentBannerPage + 1;
        }
        if (fromExistData)
        {
            // An in-place reload asks for every loaded row at once, such as limit 20 after two
            // pages of 10; with nothing loaded yet it uses the default size.
            pageSize = this.loadedSize == 0 ? getPageSize() : this.loadedSize;
        }
        else
        {
            pageSize = getPageSize();
        }
        HashMap<String, Object> extras = getExtras();
        extras.put("page", currentPage);
        extras.put("limit", pageSize);
        extras.put(CATE_ID, 0);
        JsonRequestBody body = new JsonRequestBody(extras);
        ((Observable) RequestUtils.getLifeApi()
                .getLivesList(body))
                .map(new ResultFunc())
                .compose(RequestUtils.<IListData<MultiItemEntity>> buildTransformer(bindToLifecycle()))
                .subscribe(requestObserver = new BaseObserver<IListData<MultiItemEntity>>()
                {
                    @Override
                    public void onNext(IListData<MultiItemEntity> data)
                    {
                        getView().showListData(data);
                        // Margins are set before the banner and preview rows are inserted, so
                        // their parity follows positions in this response.
                        List<MultiItemEntity> extractList = extractList(isRefresh, data);
                        // Only page 1 gets the extra rows. Both inserts go to index 0, so the
                        // final order is preview rows, then the banner, then the life items.
                        if (currentPage == 1)
                        {
                            String bannerImage = getBannerImage(data);
                            if (!TextUtils.isEmpty(bannerImage))
                            {
                                extractList.add(0, new BannerItem(bannerImage));
                            }
                            
                            if (lists != null)
                            {
                                extractList.addAll(0, lists);
                            }
                        }
                        if (isRefresh)
                        {
                            hideLoading();
                            // On refresh the counters restart from this request: with
                            // fromExistData, limit 20 and a default size of 10, currentBannerPage
                            // becomes 20 / 10 = 2.
                            loadedSize = pageSize;
                            if (fromExistData)
                            {
                                currentBannerPage = loadedSize / getPageSize();
                            }
                            else
                            {
                                currentBannerPage = 1;
                            }
                        }
                        else
                        {
                            // Load-more moves the page on and adds this limit to loadedSize.
                            currentBannerPage++;
                            loadedSize += pageSize;
                        }
                        PreviewView view = getView();
                        // The last argument tells the view whether this was the final page of the
                        // life list.
                        view.showPageData(extractList, isLoadingMore, currentPage >= data.getListData()
                                .getTotalPage());
                        view.setLoadingMore(true);
                    }

                    @Override
                    protected void showError(ApiException e)
                    {
                        // Handles errors the same way requestPage does: only refreshes show the
                        // error, and load-more is turned back on for a retry.
                        if (isRefresh)
                        {
                            PreviewView view = getView();
                            if (firstPage)
                            {
                                view.setPullRefreshEnabled(true);
                                view.showPageData(null, false, true);
                            }
                            PreviewPresenter.this.showError(e);
                        }
                        PreviewView view = getView();
                        view.setLoadingMore(true);
                        view.showLoadError(e, isRefresh);
                    }
                });
    }
}
