/*
 * Binds one SKU entry of an order into the item_order_sub row, registered as type 3. Simple
 * entries show the image, name and quantity, with the name constrained after the image. Other
 * entries also fill a floating layout with one inflated label per skuTag string.
 */
package com.fenronix.spring.busy.order.detail2.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.fenronix.library.util.ImageLoader
import com.fenronix.library.util.NumberUtils
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.v3.OrderDetailBean
import com.qmuiteam.qmui.widget.QMUIFloatLayout

class SkuInfoProvider(adapter: OrderDetailAdapter) : BaseItemProvider<OrderDetailBean.SkuInfoEntry, BaseViewHolder>(adapter) {

    override fun viewType(): Int {
        return 3
    }

    override fun layout(): Int {
        return R.layout.item_order_sub
    }

    override fun convert(helper: BaseViewHolder, item: OrderDetailBean.SkuInfoEntry, position: Int) {
        val skuName = helper.getView<TextView>(R.id.tvSubName)
        val param = skuName.layoutParams as ConstraintLayout.LayoutParams
        // Rows are recycled, so startToEnd is written on both branches rather than only for simple entries.
        param.startToEnd = if (item.isSimple) R.id.ivSubImg else ConstraintLayout.LayoutParams.UNSET

        val flowLayout = helper.getView<QMUIFloatLayout>(R.id.flowLayout)

        val ivSkuImg = helper.getView<ImageView>(R.id.ivSubImg)
        ImageLoader.load(mContext, ivSkuImg, item.sku_img_url)
        skuName.text = item.sku_name
        val number = helper.getView<TextView>(R.id.tvSubCount)
        // A quantity that NumberUtils treats as zero or empty shows nothing rather than "x0".
        if (NumberUtils.isZeroOrEmpty(item.quantity)) {
            number.text = ""
        } else {
            number.text = "x" + item.quantity
        }

        if (item.isSimple) {
            flowLayout.visibility = View.GONE
        } else {
            // Recycled rows may still hold tags from an earlier entry, so the layout is cleared
            // before refilling. Without this, tags would pile up on each bind.
            flowLayout.removeAllViews()
            val inflater = LayoutInflater.from(mContext)
            item.skuTag.forEach {
                val flowItem = inflater.inflate(R.layout.item_room_facilities, null)
                val fIco = flowItem.findViewById<View>(R.id.item_facilities_icon)
                // The facilities layout is reused for plain text tags, so its icon is hidden.
                fIco.visibility = View.GONE
                val fName = flowItem.findViewById<View>(R.id.item_facilities_content)
                (fName as TextView).text = it
                flowLayout.addView(flowItem)
            }
            flowLayout.visibility = View.VISIBLE
        }
    }
}
