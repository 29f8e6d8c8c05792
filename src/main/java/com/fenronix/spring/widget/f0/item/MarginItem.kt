/*
 * Holds four margins, each 0 by default, for item subclasses.
 */
package com.fenronix.spring.widget.f0.item

open class MarginItem(
    var left: Int = 0,
    var top: Int = 0,
    var right: Int = 0,
    var bottom: Int = 0,
) {
}
