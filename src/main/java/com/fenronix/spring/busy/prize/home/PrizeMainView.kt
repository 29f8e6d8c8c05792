/*
 * Extends the paged list view with one call that delivers the complete set of home rows.
 */
package com.fenronix.spring.busy.prize.home

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.spring.base.PagedListView

interface PrizeMainView : PagedListView<MultiItemEntity> {
    fun setItems(list: List<MultiItemEntity>)
}
