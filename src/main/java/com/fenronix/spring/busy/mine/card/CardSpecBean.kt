/*
 * Holds the ID and display name of one sub-SKU of a card.
 */
package com.fenronix.spring.busy.mine.card

class CardSpecBean(
    val sub_sku_id:String,
    val sub_sku_name:String)
