/*
 * Shared no-op Boolean listener, for dialog buttons that should do nothing more.
 */
package com.fenronix.spring.busy.order.refund.activity

import com.fenronix.library.widget.ItemClickListener

class EmptyBooleanCallback private constructor() : ItemClickListener<Boolean> {
    override fun onItemClick(t: Boolean) {}

    companion object {
        val instance = EmptyBooleanCallback()
    }
}
