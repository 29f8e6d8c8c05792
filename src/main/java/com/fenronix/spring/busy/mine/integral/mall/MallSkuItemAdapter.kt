/*
 * Binds each SKU item's image, name and price text into its row in a list that can show a loading
 * footer. Row clicks go to itemClickListener with the bound item.
 */
package com.fenronix.spring.busy.mine.integral.mall

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.util.ImageLoader
import com.fenronix.spring.R
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter
import com.qmuiteam.qmui.kotlin.onClick

class MallSkuItemAdapter(list: List<MultiItemEntity>?)
    : BLoadingMultiItemQuickAdapter<MallSkuItemBean>(list) {

    override fun convertItem(helper: BaseViewHolder, item: MallSkuItemBean) {
        ImageLoader.load(mContext, helper.getView<ImageView>(R.id.ivImg), item.imgUrl)
        helper.setText(R.id.tvName, item.skuName)
        helper.setText(R.id.tvIntegral, item.getPrice())
        helper.itemView.onClick {
            itemClickListener?.onItemClick(item)
        }
    }

    /**
     * Footer layout shown while the list is loading more items.
     */
    override fun getLoadingLayoutId(): Int {
        return R.layout.layout_loading_footer
    }
}
