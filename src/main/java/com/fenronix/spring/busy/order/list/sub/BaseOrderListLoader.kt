package com.fenronix.spring.busy.order.list.sub

import com.fenronix.spring.extend.PagedListPresenter

/**
 * Shared base for order list loaders; it adds nothing to the paged presenter, whose item type is
 * Any.
 */
abstract class BaseOrderListLoader(): PagedListPresenter<Any>()
