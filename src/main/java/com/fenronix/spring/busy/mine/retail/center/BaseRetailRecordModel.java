package com.fenronix.spring.busy.mine.retail.center;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.base.PagedListView;
import com.fenronix.spring.extend.PagedListPresenter;

/**
 * Shared base for retail record presenters, bound to a PagedListView of MultiItemEntity items.
 */
public abstract class BaseRetailRecordModel extends PagedListPresenter<PagedListView<MultiItemEntity>> {
}
