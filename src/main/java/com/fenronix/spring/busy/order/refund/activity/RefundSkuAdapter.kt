/*
 * Binds each refund SKU row with its check icon, image, a count editor capped at the SKU's number,
 * name, tag chips and paid price. Unless the adapter is read-only, tapping a row toggles
 * selection. Selection is stored in each item's sku.isSelected: the click handler flips it, and
 * the two read members scan it to report selected order-detail ids.
 */
package com.fenronix.spring.busy.order.refund.activity

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.library.util.DensityUtils
import com.fenronix.library.util.ImageLoader
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.v3.RefundPageActivityBean
import com.fenronix.spring.base.BaseRecyclerAdapter
import com.fenronix.spring.widget.CountEditView
import com.fenronix.spring.widget.FlowLayout
import com.fenronix.spring.widget.PriceSpanBuilder
import com.qmuiteam.qmui.kotlin.onClick

class RefundSkuAdapter(list: List<RefundPageActivityBean.ActivityRefundItem>?, private val readOnly: Boolean) : BaseRecyclerAdapter<RefundPageActivityBean.ActivityRefundItem>(R.layout.item_refund_sku, list) {

    private var pendingRefresh = false

    override fun convert(helper: BaseViewHolder, bean: RefundPageActivityBean.ActivityRefundItem) {
        val model = bean.sku
        helper.setText(R.id.priceTagView, model.pricePreLabel)
        val checkView = helper.getView<ImageView>(R.id.checkImageView)
        // The icon is set from the model on every bind, so a recycled row never shows the previous
        // item's state.
        checkView.setImageResource(if (model.isSelected) R.mipmap.check_red_icon else R.mipmap.uncheck_icon)
        if (!readOnly) {
            // A listener is installed on every bind, and none in read-only mode. A click updates
            // the icon directly instead of rebinding the row, then reports the item to callback,
            // if there is one.
            helper.itemView.onClick {
                model.isSelected = !model.isSelected
                checkView.setImageResource(if (model.isSelected) R.mipmap.check_red_icon else R.mipmap.uncheck_icon)
                callback?.onItemClick(bean)
            }
        }
        ImageLoader.load(mContext, helper.getView<ImageView>(R.id.imageView), model.imageUrl)
        val editView = helper.getView<CountEditView>(R.id.count_edit_view)
        // Clears any listener left from an earlier binding of this recycled view before the limit
        // and count are set.
        editView.setEditListener(null)
        editView.setMaxSize(model.number)
        editView.cartSize = model.number
        helper.setText(R.id.nameView, model.sku_name)
        val layout = helper.getView<FlowLayout>(R.id.flexboxLayout)
        // Recycled rows keep their old chips, so they are removed first; a null or empty tag list
        // leaves the layout empty.
        layout.removeAllViews()
        if (model.sku_tag != null && model.sku_tag.size > 0) {
            val padding = DensityUtils.dp2px(6f).toInt()
            for (tag in model.sku_tag) {
                val tagView = TextView(mContext)
                tagView.setTextColor(Color.parseColor("#999999"))
                // Padding is 6dp horizontally and half that vertically, using integer division:
                // 18px gives 9px.
                tagView.setPadding(padding, padding / 2, padding, padding / 2)
                tagView.setBackgroundResource(R.drawable.bg_refund_tag)
                tagView.text = tag
                layout.addView(tagView)
            }
        }
        val priceBuilder = PriceSpanBuilder()
        priceBuilder.setValue(model.pay_money)
        priceBuilder.setSymbolSize(12)
        helper.setText(R.id.tv_sku_price, priceBuilder.build()) // 价格实付
    }

    /**
     * Walks data from the end and returns the id of the last selected row, so A(selected), B,
     * C(selected) gives C's id. Returns an empty string when data is null or empty, or when
     * nothing is selected.
     */
    val lastSelectedOrderDetailId: String
        get() {
            val list = data
            if (list != null && list.size > 0) {
                val size = list.size
                for (i in 0 until size) {
                    val item = list[list.size - 1 - i]
                    val model = item.sku
                    if (model.isSelected) {
                        return model.orderDetailId
                    }
                }
            }
            return ""
        }

    /**
     * Joins the selected ids in list order with commas between them: A(selected), B, C(selected)
     * gives "A,C". Returns an empty string when nothing is selected.
     */
    fun getSelectedOrderDetailIds(): String {
        val sb = StringBuffer()
        val list = data
        if (list != null && list.size > 0) {
            for (item in list) {
                val model = item.sku
                if (model.isSelected) {
                    if (sb.isNotEmpty()) {
                        sb.append(",")
                    }
                    sb.append(model.orderDetailId)
                }
            }
        }
        return sb.toString()
    }

    /**
     * Runs notifyDataSetChanged() at most once per pending flag. The flag is cleared before the call.
     */
    fun applyPendingRefresh() {
        if (pendingRefresh) {
            pendingRefresh = false
            notifyDataSetChanged()
        }
    }
}
