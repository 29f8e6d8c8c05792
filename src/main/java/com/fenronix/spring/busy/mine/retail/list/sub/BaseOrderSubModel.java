package com.fenronix.spring.busy.mine.retail.list.sub;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.base.PagedListView;
import com.fenronix.spring.extend.PagedListPresenter;

/**
 * Presenter base for the retail order lists, typed with PagedListView like the retail record base.
 */
public abstract class BaseOrderSubModel extends PagedListPresenter<PagedListView<MultiItemEntity>> {
}
