/*
 * Drives the cart screen: it pages the cart list from the cart service, and when a fresh load
 * comes back empty it switches to paging recommended products under an empty-cart entry. Both
 * paths write page and limit into the shared extras map and keep one in-flight subscription in
 * pageSubscription. Each also counts the rows it has requested, so a clearPage reload can refetch
 * everything shown in one request. Edits and deletes post to the cart service and, on success,
 * reload the list with the selected cart ids as extras. The selection itself lives in the view and
 * is read through getSelectedIds.
 */
package com.fenronix.spring.busy.cart.real;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.bean.IListData;
import com.fenronix.library.bean.ListData;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.http.func.ResultFunc;
import com.fenronix.library.util.SpUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.spring.api.bean.ResultBean;
import com.fenronix.spring.busy.cart.real.bean.EmptyCartEntry;
import com.fenronix.spring.busy.cart.real.bean.RecommendListBean;
import com.fenronix.spring.busy.order.confirm.cart.CartConfirmOrderActivity;
import com.fenronix.spring.busy.order.confirm.cart.CartConfirmParams;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CartPresenter extends CartBasePresenter {
    /**
     * Extras key under which the comma-joined selected cart ids go with the next list request.
     */
    private final String cartIdsKey = "cart_ids";
    /**
     * Shared by cart and recommendation paging; each new request disposes the previous one, so a
     * late response cannot overwrite newer data.
     */
    private BaseObserver pageSubscription;

    /**
     * Last cart page loaded successfully; a load-more request asks for page + 1.
     */
    private int page = 1;

    /**
     * Rows requested so far, as a sum of limits rather than rows returned; a clearPage reload uses
     * it as its limit to refetch everything shown.
     */
    private int cartLoadedCount;

    /**
     * Posts an edit of type 1 that sets the quantity of one cart row, then reloads through
     * updateCart.
     */
    void updateProductNumber(String selectedIds, String cartId, int number) {
        JsonRequestBody.Builder builder = new JsonRequestBody.Builder();
        builder.put("type", 1);
        builder.put("cart_id", cartId);
        builder.put("number", number);
        updateCart(builder.build());
    }

    @Override
    public int getPageSize() {
        // Default page size; it is also the divisor that turns a loaded-row count back into a page
        // number.
        return 10;
    }

    /**
     * Last recommendation page loaded, tracked separately from the cart page.
     */
    private int recommendPage = 1;

    @Override
    public Observable createRequest(RequestBody body) {
        // Cart list endpoint used by requestPage; the body carries the extras plus page and limit.
        return RequestUtils.getCartService().getCartList(body);
    }

    /**
     * Resets the request extras to is_all 0 plus the given cart ids, then reloads; every
     * successful edit or delete ends here.
     */
    void applySelectedIds(String selectedIds) {
        showLoading();
        clearExtras();
        putExtra("is_all", 0);
        putExtra(cartIdsKey, selectedIds);
        reloadKeepingCount(false);
    }

    /**
     * Shows the no-product-selected toast and returns false for null or empty ids, so callers
     * guard and report in one step.
     */
    boolean hasSelection(String cartIds) {
        if (TextUtils.isEmpty(cartIds)) {
            ToastUtils.show("您还没有选择产品");
            return false;
        }
        return true;
    }

    /**
     * Uses the full selection with no excluded id; a detached view yields null, which hasSelection
     * rejects. The view is cast to Fragment to get a Context for launching the confirm screen.
     */
    void goConfirmOrder() {
        String cartIds = getSelectedIds(null);
        if (hasSelection(cartIds)) {
            CartConfirmParams params = new CartConfirmParams();
            params.withCartIds(cartIds);
            CartConfirmOrderActivity.launch(((Fragment) getView()).getContext(), params);
        }
    }

    /**
     * Guards the same way as hasSelection, then deletes the given ids. On success it reapplies
     * selectedIds, the selection the caller passed in to keep after the deletion.
     */
    void deleteCart(String selectedIds, String cartIds) {
        if (TextUtils.isEmpty(cartIds)) {
            ToastUtils.show("您还没有选择产品");
        } else {
            showLoading();
            JsonRequestBody.Builder builder = new JsonRequestBody.Builder();
            builder.put("cart_ids", cartIds);
            JsonRequestBody body = builder.build();
            RequestUtils.applyDataTransformer(RequestUtils.getCartService().deleteCart(body), bindToLifecycle())
                    .subscribe(new BaseObserver<ResultBean>() {
                        @Override
                        public void onNext(ResultBean data) {
                            ToastUtils.show("删除成功");
                            applySelectedIds(selectedIds);
                        }
                    });
        }
    }

    /**
     * Delegates to the view, which owns the checkbox state; returns null when the view is
     * detached.
     */
    String getSelectedIds(String exceptId) {
        CartView view = getView();
        return view != null ? view.getSelectedIds(exceptId) : null;
    }

    void sendUpdate(JsonRequestBody body) {
        updateCart(body);
    }

    /**
     * Shared by all edits: shows loading, posts to editCart, and on success reloads with the
     * selection as it stands when the response arrives.
     */
    private void updateCart(JsonRequestBody body) {
        showLoading();
        RequestUtils.applyDataTransformer(RequestUtils.getCartService().editCart(body), bindToLifecycle())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onNext(ResultBean data) {
                        ToastUtils.show("修改成功");
                        applySelectedIds(getSelectedIds(null));
                    }
                });
    }

    /**
     * Recommendation rows requested so far; reset to 0 whenever cart rows are shown, so a later
     * clearPage reload starts from one default page.
     */
    private int recommendLoadedCount;

    /**
     * Set once an empty-cart result has switched paging to recommendations; load-more then fetches
     * recommendations until the next reset.
     */
    private boolean showingRecommend = false;

    // Recommended products listed after an empty cart
    private void loadRecommend(boolean isReset, boolean clearPage, List<MultiItemEntity> customItems) {
        // Cancels any cart or recommendation request still running, so only this response reaches
        // the view.
        if (pageSubscription != null) {
            pageSubscription.dispose();
        }
        // A clearPage reload asks for every row shown so far in one page. With 30 rows loaded it
        // sends page 1 with limit 30, and on success recommendPage becomes 30 / 10 = 3, so the
        // next load-more asks for page 4.
        final int pageSize = clearPage ?
                (recommendLoadedCount == 0 ? getPageSize() : recommendLoadedCount) :
                getPageSize();
        int page = !isReset ? (recommendPage + 1) : 1;
        HashMap<String, Object> extras = getExtras();
        // The stored city "全国" is sent as a null city; any other stored value is sent as it is.
        String city = SpUtils.getString("city");
        if (!TextUtils.equals(city, "全国")) {
            extras.put("city", city);
        } else {
            extras.put("city", null);
        }
        extras.put("page", page);
        extras.put("limit", pageSize);
        JsonRequestBody body = new JsonRequestBody(extras);
        RequestUtils.getHotelApi().postSpecialProducts(
                "https://spa.example/api_v2/homepage/spa", body)
                .map(new ResultFunc<>())
                .compose(RequestUtils.buildTransformer(bindToLifecycle()))
                .subscribe(pageSubscription = new BaseObserver<IListData<MultiItemEntity>>() {
                    @Override
                    protected void showError(ApiException e) {
                        // Only a failed first page reaches the presenter-level error display;
                        // load-more failures are reported only through showLoadError.
                        if (isReset)
                            CartPresenter.this.showError(e);
                        if (getView() == null) return;
                        getView().setLoadingMore(true);
                        getView().showLoadError(e, isReset);
                    }

                    @Override
                    public void onNext(IListData<MultiItemEntity> result) {
                        if (getView() == null) return;
                        ListData<MultiItemEntity> listData = result.getListData();
                        List<MultiItemEntity> list = listData.getList();
                        // A first page replaces the list: the custom items (the empty-cart entry
                        // from requestPage) come first, then one RecommendListBean wrapping the
                        // whole page, which is left out when the page is empty.
                        if (isReset) {
                            recommendLoadedCount = pageSize;
                            showingRecommend = true;
                            hideLoading();
                            if (clearPage) {
                                recommendPage = recommendLoadedCount / getPageSize();
                            } else {
                                recommendPage = 1;
                            }
                            List<MultiItemEntity> customList = new ArrayList<>();
                            if (customItems != null) {
                                customList.addAll(0, customItems);
                            }
                            if (list != null && list.size() > 0) {
                                customList.add(new RecommendListBean(list));
                            }
                            // The list is on its last page when the server's current page has
                            // reached its total page count.
                            getView().showPageData(customList, false, listData.getCurrentPage() >= listData.getTotalPage());
                        } else {
                            // Later pages are appended as raw items rather than wrapped in a new
                            // RecommendListBean.
                            recommendLoadedCount += pageSize;
                            recommendPage++;
                            getView().appendItems(list, listData.getCurrentPage() >= listData.getTotalPage());
                        }
                    }
                });
    }

    @Override
    public void requestPage(final boolean isReset, final boolean changeFilter, final boolean clearPage) {
        // Same cancellation as in loadRecommend, since both paths share pageSubscription.
        if (pageSubscription != null) {
            pageSubscription.dispose();
        }
        // A reset always returns to the cart list, while load-more keeps fetching recommendations
        // once they are showing.
        if (isReset) {
            showingRecommend = false;
        }
        if (showingRecommend) {
            loadRecommend(false, false, null);
            return;
        }
        // Same clearPage sizing as loadRecommend, using cartLoadedCount: with 20 rows loaded it
        // sends page 1 with limit 20, and on success page becomes 20 / 10 = 2.
        final int pageSize = clearPage ?
                (cartLoadedCount == 0 ? getPageSize() : cartLoadedCount) :
                getPageSize();
        int page;
        boolean loadMoreEnabled = true;
        if (isReset) {
            page = 1;
            // A filter change clears the list first, showing either placeholder loading rows with
            // pull refresh disabled, or an empty list with a loading indicator. Pull refresh is
            // re-enabled in onNext or showError.
            if (changeFilter) {
                this.page = 1;
                getView().showEmptyView();
                if (shouldShowPlaceholder()) {
                    getView().setLoadingMore(false);
                    getView().showPageData(getLoadingItems(), false, true);
                    loadMoreEnabled = false;
                } else {
                    getView().showPageData(null, false, true);
                    showLoading();
                }
            }
        } else {
            page = this.page + 1;
        }
        getView().setPullRefreshEnabled(loadMoreEnabled);
        HashMap<String, Object> extras = getExtras();
        extras.put("page", page);
        extras.put("limit", pageSize);
        final boolean isLoadMore = !isReset;
        JsonRequestBody body = new JsonRequestBody(extras);
        // A filter change delays delivery by 300 ms; other requests are not delayed.
        createRequest(body)
                .map(new ResultFunc<IListData<MultiItemEntity>>())
                .delay(changeFilter ? 300 : 0, TimeUnit.MILLISECONDS)
                .compose(RequestUtils.buildTransformer(bindUntilDestroyView()))
                .subscribe(pageSubscription = new BaseObserver<IListData<MultiItemEntity>>() {
                    @Override
                    public void onNext(IListData<MultiItemEntity> result) {
                        if (getView() == null) return;
                        getView().showListData(result);
                        List<MultiItemEntity> list = extractList(isReset, result);
                        if (isReset) {
                            cartLoadedCount = pageSize;
                            if (clearPage) {
                                CartPresenter.this.page = cartLoadedCount / getPageSize();
                            } else {
                                CartPresenter.this.page = 1;
                            }
                        } else {
                            CartPresenter.this.page++;
                            cartLoadedCount += pageSize;
                        }
                        if (changeFilter && shouldShowPlaceholder()) {
                            getView().setPullRefreshEnabled(true);
                        }
                        getView().setLoadingMore(true);
                        // An empty first page is replaced by the empty-cart entry, which goes to
                        // loadRecommend as its leading item; the loading indicator stays up until
                        // the recommendation response hides it.
                        if (isReset && list.size() == 0) {
                            list.add(new EmptyCartEntry());
                            loadRecommend(true, clearPage, list);
                        } else {
                            if (isReset) {
                                hideLoading();
                            }
                            // Cart rows are on screen, so recommendations are not, and their row
                            // count restarts.
                            recommendLoadedCount = 0;
                            // The last page is judged by requested rows: with totalCount 25,
                            // cartLoadedCount is 30 after the third page, and 30 >= 25 ends
                            // paging.
                            getView().showPageData(list, isLoadMore, cartLoadedCount >= result.getListData().getTotalCount());
                        }
                    }

                    @Override
                    protected void showError(ApiException e) {
                        // Shows the generic error only when allowed. On a failed reset after a
                        // filter change, it also clears the placeholders and re-enables pull
                        // refresh before the presenter-level error.
                        if (shouldShowError())
                            super.showError(e);
                        if (isReset) {
                            if (changeFilter) {
                                getView().setPullRefreshEnabled(true);
                                getView().showPageData(null, false, true);
                            }
                            CartPresenter.this.showError(e);
                        }
                        getView().setLoadingMore(true);
                        getView().showLoadError(e, isReset);
                    }
                });
    }
}
