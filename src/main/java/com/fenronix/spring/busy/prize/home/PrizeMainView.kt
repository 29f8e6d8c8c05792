package com.fenronix.spring.busy.prize.home

import com.chad.library.a.a.f.c_2
import com.fenronix.spring.base.PagedListView

interface PrizeMainView : PagedListView<c_2> {
    /**
     * Delivers the complete home list, which replaces the current items rather than being
     * appended.
     */
    fun setItems(list: List<c_2>)
}
