/*
 * Turns each elapsed tick count into seconds remaining: total minus the tick.
 */
package com.fenronix.spring.busy.activity.promotion.help

import io.reactivex.functions.Function

internal class CountdownMapper(private val total: Long) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return total - (t as Long)
    }
}
