/*
 * Abstract base for forum presenters, fixing the paged-list presenter's view to a PagedListView of
 * MultiItemEntity rows.
 */
package com.fenronix.spring.busy.prize.forum

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.spring.base.PagedListView
import com.fenronix.spring.extend.PagedListPresenter

abstract class BaseForumPresenter : PagedListPresenter<PagedListView<MultiItemEntity>>()
