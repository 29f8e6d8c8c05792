/*
 * Receives the list of discover filters that DiscoverFilterPresenter loads.
 */
package com.fenronix.spring.busy.discover;

import com.fenronix.spring.api.bean.DiscoverFilter;
import com.fenronix.spring.base.BaseView;

import java.util.List;

public interface DiscoverFilterView extends BaseView {
    void showFilters(List<DiscoverFilter> filters);
}
