/*
 * Binds each shop item's image and reports a tap anywhere on the row to the inherited callback
 * with that item.
 */
package com.fenronix.spring.busy.mine.integral

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.library.util.ImageLoader
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseRecyclerAdapter
import com.fenronix.spring.busy.mine.integral.mall.MallSkuItemBean
import com.qmuiteam.qmui.kotlin.onClick

class ShopListAdapter(
        list: List<MallSkuItemBean>?) :
        BaseRecyclerAdapter<MallSkuItemBean>(
                R.layout.item_integral_exchange_shop_list
                , list
        ) {

    override fun convert(helper: BaseViewHolder, item: MallSkuItemBean) {
        ImageLoader.load(mContext, helper.getView<ImageView>(R.id.image_view), item.imgUrl)
        helper.itemView.onClick {
            // The property is read into a local at tap time, so the null check and the call use
            // the same reference.
            val callback = callback
            callback?.onItemClick(item)
        }
    }
}
