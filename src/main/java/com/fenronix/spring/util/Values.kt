package com.fenronix.spring.util

/**
 * A server flag such as "1" or "true", read as AppUtils.isTrueValue does.
 */
val String?.isTrueValue: Boolean
    get() = AppUtils.isTrueValue(this)
