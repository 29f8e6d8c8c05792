/*
 * Provides one shared ItemClickListener<Boolean> that ignores every click, for callers that need a
 * listener but no response.
 */
package com.fenronix.spring.busy.order.list.sub

import com.fenronix.library.widget.ItemClickListener

class NoOpCallback private constructor() : ItemClickListener<Boolean> {
    override fun onItemClick(ignored: Boolean) {
        //ignored,do nothing
    }

    companion object {
        val INSTANCE: ItemClickListener<Boolean> = NoOpCallback()
    }
}
