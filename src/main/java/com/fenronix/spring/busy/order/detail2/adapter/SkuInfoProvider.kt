package com.fenronix.spring.busy.order.detail2.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.a.a.c_2
import com.chad.library.a.a.h.a
import com.fenronix.library.util.ImageLoader
import com.fenronix.library.util.NumberUtils
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.v3.OrderDetailBean
import com.qmuiteam.qmui.widget.QMUIFloatLayout

class SkuInfoProvider(adapter: OrderDetailAdapter) : a<OrderDetailBean.SkuInfoEntry, c_2>(adapter) {

    override fun e(): Int {
        // SkuInfoEntry items must report type 3 to reach this provider.
        return 3
    }

    override fun c(): Int {
        return R.layout.item_order_sub
    }

    override fun a(helper: c_2, item: OrderDetailBean.SkuInfoEntry, position: Int) {
        val skuName = helper.O<TextView>(R.id.tvSubName)
        val param = skuName.layoutParams as ConstraintLayout.LayoutParams
        // Rows are recycled, so k is written on both branches rather than only for simple entries.
        param.k = if (item.isSimple) R.id.ivSubImg else -1

        val flowLayout = helper.O<QMUIFloatLayout>(R.id.flowLayout)

        val ivSkuImg = helper.O<ImageView>(R.id.ivSubImg)
        ImageLoader.loadImage(c, ivSkuImg, item.sku_img_url)
        skuName.text = item.sku_name
        val number = helper.O<TextView>(R.id.tvSubCount)
        // A zero or empty quantity leaves the count blank instead of showing "x0".
        if (NumberUtils.isZeroOrEmpty(item.quantity)) {
            number.text = ""
        } else {
            number.text = "x" + item.quantity
        }

        if (item.isSimple) {
            flowLayout.visibility = View.GONE
        } else {
            // A recycled row still holds the previous entry's tags, so they are cleared before
            // refilling.
            flowLayout.removeAllViews()
            val inflater = LayoutInflater.from(c)
            item.skuTag.forEach {
                // With a null root, layout params declared on the inflated root are ignored.
                val flowItem = inflater.inflate(R.layout.item_room_facilities, null)
                val fIco = flowItem.findViewById<View>(R.id.item_facilities_icon)
                fIco.visibility = View.GONE
                val fName = flowItem.findViewById<View>(R.id.item_facilities_content)
                (fName as TextView).text = it
                flowLayout.addView(flowItem)
            }
            flowLayout.visibility = View.VISIBLE
        }
    }
}
