/*
 * Paged list payload: page number, total item count and page count, each read from several
 * possible JSON key names, on top of the list held by ListSimpleData.
 */
package com.fenronix.library.bean;

import com.google.gson.annotations.SerializedName;

public class ListData<T> extends ListSimpleData<T> implements IListData<T>{
    @SerializedName(value = "current_page_", alternate = {"current_page", "current"})
    private int current_page;
    @SerializedName(value = "total_num_", alternate = {"totalCount", "total_num", "total"})
    private int totalCount;
    @SerializedName(value = "total_page_", alternate = {"total_page", "last_page"})
    private int total_page;

    public int getCurrentPage() {
        return current_page;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return total_page;
    }

    /**
     * Returns itself, so callers holding an IListData reach the paging fields directly.
     */
    @Override
    public ListData<T> getListData() {
        return this;
    }
}
