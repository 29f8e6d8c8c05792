package com.fenronix.spring.busy.order.list.sub

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.spring.base.PagedListView
import com.fenronix.spring.extend.PagedListPresenter

/**
 * Shared base for order list loaders; it adds nothing to the paged presenter.
 */
abstract class BaseOrderListLoader(): PagedListPresenter<PagedListView<MultiItemEntity>>()
