/*
 * Holds the rights name nested in a usage record.
 */
package com.fenronix.spring.busy.mine.card.rights.log

class SkuRightBean(
    val name: String    //权益名称
)
