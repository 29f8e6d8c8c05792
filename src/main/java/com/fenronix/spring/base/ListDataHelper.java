package com.fenronix.spring.base;

import com.fenronix.library.bean.IBaseListData;

import java.util.List;

/**
 * Static helpers that take a PagedListView target.
 */
public final class ListDataHelper {

    public static void bindListData(PagedListView target, IBaseListData data) {
    }

    /**
     * A plain list goes through showPageData as not finished, as BaseSwipeBackRefreshListActivity's
     * setData does.
     */
    public static void bindList(PagedListView target, List list) {
        target.showPageData(list, false, true);
    }
}
