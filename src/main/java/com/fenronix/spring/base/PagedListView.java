/*
 * List view contract with paging: whole results, page-by-page delivery with hasNext and isRefresh
 * flags, load errors by mode, and refresh and load-more indicators.
 */
package com.fenronix.spring.base;

import com.fenronix.library.bean.IBaseListData;

import java.util.List;

public interface PagedListView<T> extends BaseListView<T> {

    void showListData(IBaseListData result);

    void showLoadError(Exception e, boolean isRefresh);

    void showPageData(List<T> items, boolean hasNext, boolean isRefresh);

    @Override
    void setData(List<T> data);

    void setRefreshing(boolean refreshing);

    void setLoadingMore(boolean loadingMore);

    void setPullRefreshEnabled(boolean enabled);
}
