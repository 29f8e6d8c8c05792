/*
 * Binds each SkuItemBean row of the coupon SKU list: image, name, prices and a strip of label
 * chips, and it forwards row taps to itemClickListener. The prices show either cost_price alone or
 * a struck-through cost_price beside sold_price, depending on whether sold_price is empty. Every
 * view is reset on each bind, so recycled rows do not keep an earlier item's content.
 */
package com.fenronix.spring.busy.mine.coupon.extra

import com.chad.library.adapter.base.BaseViewHolder
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.util.DensityUtils
import com.fenronix.library.util.ImageLoader
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.v3.SkuItemBean
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter
import com.fenronix.spring.widget.FlowLayout
import com.fenronix.spring.widget.PriceSpanBuilder

/**
 * 适用商品列表适配器
 */

class CouponSkuAdapter(data: List<MultiItemEntity>?) :
    BLoadingMultiItemQuickAdapter<SkuItemBean>(data) {
    override fun convertItem(helper: BaseViewHolder, item: SkuItemBean) {
        val iv = helper.getView(R.id.iv) as ImageView
        ImageLoader.load(mContext, iv, item.img_url)
        helper.setText(R.id.tv_title, item.sku_name)
        val oldPrice = helper.getView(R.id.tv_old_price) as TextView
        val price = helper.getView(R.id.tv_price) as TextView
        // With an empty or null sold_price, only cost_price shows at size 12 and the old price
        // view is hidden. Otherwise cost_price is struck through at size 9 and sold_price takes
        // the main spot at size 12. For example, cost "199" with no sold price shows just 199,
        // while cost "199" with sold "149" shows 149 next to a crossed-out 199.
        if (TextUtils.isEmpty(item.sold_price)) {
            oldPrice.visibility = View.GONE
            val priceSpan = PriceSpanBuilder()
            priceSpan.setValueWithSize(item.cost_price, 12)
            price.text = priceSpan.build()
        } else {
            // OR-ing in the flag keeps the view's other paint flags.
            oldPrice.paintFlags =
                oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            val priceSpan = PriceSpanBuilder()
            priceSpan.setValueWithSize(item.cost_price, 9)
            oldPrice.text = priceSpan.build()
            oldPrice.visibility = View.VISIBLE
            val newPrice = PriceSpanBuilder()
            newPrice.setValueWithSize(item.sold_price, 12)
            price.text = newPrice.build()
        }


        val labelFlow = helper.getView(R.id.item_hotel_project_activities) as FlowLayout
        // Recycled rows still hold the previous item's chips, so they are removed before this
        // item's labels are added.
        labelFlow.removeAllViews()
        val labels = item.sku_label
        // 2dp in pixels, so each chip gets 4dp horizontal and 2dp vertical padding.
        val padding = DensityUtils.dp2px(2f).toInt()
        // A null or empty label list hides the whole flow rather than leaving an empty strip.
        if (labels?.isNotEmpty() == true) {
            for (label in labels) {
                val tv = TextView(mContext)
                tv.text = label
                tv.setPadding(padding * 2, padding, padding * 2, padding)
                tv.setTextColor(Color.parseColor("#F4CA61"))
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                tv.setBackgroundResource(R.drawable.label_stroke_bg)
                labelFlow.addView(tv)
            }
            labelFlow.visibility = View.VISIBLE
        } else {
            labelFlow.visibility = View.GONE
        }

        // The listener is set again at every bind, so a recycled row reports the item it now
        // shows. With a null itemClickListener the tap does nothing.
        helper.itemView.setOnClickListener {
            itemClickListener?.onItemClick(item)
        }
    }

    override fun getLoadingLayoutId(): Int = R.layout.common_coupon_list_loading_item
}
