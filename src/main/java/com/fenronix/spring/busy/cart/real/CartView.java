/*
 * Cart screen contract: a paged list view that can append rows and report the selected cart ids,
 * optionally leaving one out.
 */
package com.fenronix.spring.busy.cart.real;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.base.PagedListView;

import java.util.List;

public interface CartView extends PagedListView<MultiItemEntity> {
    void appendItems(List<MultiItemEntity> items, boolean isLastPage);

    String getSelectedIds(String exceptId);
}
