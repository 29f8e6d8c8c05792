/*
 * Callbacks the presenter uses to update the search screen: result rows together with the keyword
 * they match, and the suggestion list.
 */
package com.fenronix.spring.busy.home.search;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.base.BaseView;

import java.util.List;

public interface SearchView extends BaseView {

    void showResults(List<SearchResultBean> results, String keyword);

    void showSuggestions(List<MultiItemEntity> items);
}
