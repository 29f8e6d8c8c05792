/*
 * Callbacks that card detail rows send to the screen that handles them.
 */
package com.fenronix.spring.busy.mine.card.detail

import com.fenronix.library.widget.ItemClickListener

interface CardDetailListener : ItemClickListener<CardSkuItemBean> {

    fun onUseClick(item: CardSkuItemBean)

    fun onAppointClick(item: CardSkuItemBean)

    /**
     * Callers that pass only a title, such as the SKU tips icon, get "fakeMsg" as the message.
     */
    fun tips(title: String, msg: String = "fakeMsg")

    fun openSkuDetail(orderDetailId: String, productId: String, skuCategoryId: Int, skuName: String, isUse: Boolean)

    fun onUseRecordClick(record: UseRecordBean)
}
