/*
 * Callbacks the flash-sale presenter uses to fill the category tabs and move the selected tab,
 * added to the paged list view contract.
 */
package com.fenronix.spring.busy.mine.extra.sale.limit.list;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.base.PagedListView;

import java.util.List;

public interface LimitBuyListView extends PagedListView<MultiItemEntity> {

    void showCategories(List<ProductCategoryBean> categories);

    void setCurrentTab(int i);
}
