/*
 * RxJava mapping step that carries the state of a first-list request into the fill-up response and
 * hands both lists to CouponPoolPresenter.mergeNextPage. The arguments go through by position:
 * hasCache becomes keepPage, page carries the fill-up count and pageSize carries the original
 * limit.
 */
package com.fenronix.spring.busy.mine.coupon.pool;

import com.fenronix.library.bean.IListData;

import io.reactivex.functions.Function;

public final class CouponListMerger implements Function {
    public final CouponPoolPresenter presenter;
    public final boolean isRefresh;
    public final boolean hasCache;
    public final int page;
    public final int pageSize;
    public final IListData<com.chad.library.adapter.base.entity.MultiItemEntity> listData;

    public CouponListMerger(CouponPoolPresenter presenter, boolean isRefresh, boolean hasCache, int page, int pageSize, IListData<com.chad.library.adapter.base.entity.MultiItemEntity> listData) {
        this.presenter = presenter;
        this.isRefresh = isRefresh;
        this.hasCache = hasCache;
        this.page = page;
        this.pageSize = pageSize;
        this.listData = listData;
    }

    @Override
    public final Object apply(Object response) throws Exception {
        // response is the regular-list result after ResultFunc, and listData is the first list
        // that it is merged into.
        return this.presenter.mergeNextPage(this.isRefresh, this.hasCache, this.page, this.pageSize, this.listData, (IListData) response);
    }
}
