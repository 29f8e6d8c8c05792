/*
 * Binds each RightsLogBean to four text views: hotel, rights summary, time and order detail id. It
 * also supplies the placeholder layout the base adapter shows while loading.
 */
package com.fenronix.spring.busy.mine.card.rights.log

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.spring.R
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter

class RightsLogAdapter(list: MutableList<out MultiItemEntity>) :
    BLoadingMultiItemQuickAdapter<RightsLogBean>(list as MutableList<MultiItemEntity>?) {

    override fun convertItem(helper: BaseViewHolder, item: RightsLogBean) {
        // Uses the derived hotelName and skuInfo rather than the bean's raw fields.
        helper.setText(R.id.hotelNameView, item.hotelName)
            .setText(R.id.rightsNameView, item.skuInfo)
            .setText(R.id.createAtView, item.create_at)
            .setText(R.id.orderDetailIdView, item.order_detail_id)
    }


    /**
     * Placeholder layout used for the loading state.
     */
    override fun getLoadingLayoutId(): Int {
        return R.layout.layout_loading_history
    }
}
