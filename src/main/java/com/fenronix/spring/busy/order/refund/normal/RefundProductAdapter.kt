/*
 * Binds refund order products to rows of item_pay_product, each showing a selection icon, image,
 * name, SKU tag chips, a quantity editor and the paid amount. When the adapter is built with
 * selectable set, tapping the icon toggles the bean's isSelected flag and quantity edits are
 * written back through setSelectSize, so the bean list itself holds the user's choice. Edit-mode
 * changes from a row's CountEditView only raise the pendingRefresh flag; the whole list is rebound
 * later, and only when a caller invokes flushPendingRefresh.
 */
package com.fenronix.spring.busy.order.refund.normal

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.library.util.DensityUtils
import com.fenronix.library.util.ImageLoader
import com.fenronix.library.util.ToastUtils
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.v3.RefundProductBean
import com.fenronix.spring.base.BaseRecyclerAdapter
import com.fenronix.spring.widget.CountEditView
import com.fenronix.spring.widget.FlowLayout
import com.fenronix.spring.widget.PriceSpanBuilder
import com.qmuiteam.qmui.kotlin.onClick

class RefundProductAdapter(list: List<RefundProductBean>?, private val selectable: Boolean) : BaseRecyclerAdapter<RefundProductBean>(R.layout.item_pay_product, list) {
    /**
     * Set from a row's edit-mode callback and cleared by flushPendingRefresh; true means a full
     * rebind is owed.
     */
    private var pendingRefresh: Boolean = false
    override fun convert(helper: BaseViewHolder, item: RefundProductBean) {
        val selectView = helper.getView<ImageView>(R.id.item_cart_select_view)
        // Set from the bean on every bind, so a recycled row never keeps the previous item's icon.
        selectView.setImageResource(if (item.isSelected) R.mipmap.ic_chose_off else R.mipmap.ic_chose_on)
        if (selectable) {
            // The toggle writes to the bean and swaps the icon in place without notifying the
            // adapter.
            selectView.onClick {
                item.isSelected = !item.isSelected
                selectView.setImageResource(
                        if (item.isSelected) R.mipmap.ic_chose_off
                        else R.mipmap.ic_chose_on)
            }
        }
        ImageLoader.load(mContext, helper.getView<ImageView>(R.id.item_cart_img), item.imageUrl)
        val countEditView = helper.getView<CountEditView>(R.id.item_pay_count_view)
        // Cleared first because the view is recycled, so the max and size set below cannot reach a
        // listener still bound to an earlier item.
        countEditView.setEditListener(null)
        // The bean's number is both the ceiling and the starting count.
        countEditView.setMaxSize(item.number)
        countEditView.cartSize = item.number
        helper.setText(R.id.item_pay_product_name, item.sku_name)
        val skuTagView = helper.getView<FlowLayout>(R.id.item_pay_sku_tag)
        // Recycled rows still hold the previous item's chips, so they are removed before adding
        // this item's.
        skuTagView.removeAllViews()
        val tags = item.sku_tag
        if (tags != null && tags.isNotEmpty()) {
            // Vertical padding is half the horizontal 6dp; at a density of 3 that gives 18px sides
            // and 9px top and bottom.
            val paddingH = DensityUtils.dp2px(6f).toInt()
            tags.forEach { tag ->
                val skuView = TextView(mContext)
                skuView.setTextColor(Color.parseColor("#999999"))
                skuView.setPadding(paddingH, paddingH / 2, paddingH, paddingH / 2)
                skuView.setBackgroundResource(R.drawable.bg_black_r2)
                skuView.text = tag
                skuTagView.addView(skuView)
            }
        }
        if (selectable) {
            countEditView.setEditListener(object : CountEditView.CountEditListener {
                override fun onEditAbleChanged(editAble: Boolean) {
                    // Only records the change; the rebind waits for flushPendingRefresh.
                    setPendingRefresh(editAble)
                }

                override fun onSizeChanged(size: Int) {
                    item.setSelectSize(size)
                }

                override fun onMaxExceeded(msg: String) {
                    ToastUtils.show("已经达到可选的最大值")
                }
            })
            //默认为不可编辑模式
            countEditView.setEditAble(false)
        }
        val priceBuilder = PriceSpanBuilder()
        priceBuilder.setValue(item.pay_money)
        priceBuilder.setSymbolSize(12)
        helper.setText(R.id.item_pay_product_price, priceBuilder.build())
    }

    /**
     * Calls notifyDataSetChanged at most once per raised flag and resets it first, so repeated
     * calls without a new edit-mode change do nothing.
     */
    fun flushPendingRefresh() {
        if (pendingRefresh) {
            pendingRefresh = false
            notifyDataSetChanged()
        }
    }

    fun setPendingRefresh(pendingRefresh: Boolean) {
        this.pendingRefresh = pendingRefresh
    }

}
