/*
 * View contract for screens that render a list of T or an empty state.
 */
package com.fenronix.spring.base;

import java.util.List;

public interface BaseListView<T> extends BaseView {

    void setData(List<T> data);

    void showEmptyView();

}
