/*
 * Binds appointment order rows. convertItem fills the row's texts, bindCommon then sets the
 * price-difference tip, the status and the row click, and bindButtons finally picks the action
 * buttons from item.status. Every click goes to the AppointOrderListener passed in, which owns
 * navigation and requests. Rows are recycled, so each step sets the visibility of every view it
 * touches on every bind, and a row never keeps buttons or texts from a previous item.
 */
package com.fenronix.spring.busy.order.activity

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.util.NumberUtils
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.v3.ActivityOrderItemBean
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter
import com.qmuiteam.qmui.kotlin.onClick

class AppointOrderAdapter(list: List<MultiItemEntity>?, val listener: AppointOrderListener) :
    BLoadingMultiItemQuickAdapter<ActivityOrderItemBean>(list) {
    override fun getLoadingLayoutId(): Int = R.layout.layout_loading_appoint_order_item

    override fun convertItem(helper: BaseViewHolder, item: ActivityOrderItemBean) {
        val sbSku = helper.getView<Group>(R.id.sbSku)
        val tvSubTitle = helper.getView<TextView>(R.id.tvSubTitle)
        val tvDate = helper.getView<TextView>(R.id.tvDate)
        val tvOrderNo = helper.getView<TextView>(R.id.tvOrderNo)
        helper.setText(R.id.tvTitle, item.name)
        // Time and tag are hidden and the SKU group is gone for every appointment row, so only the
        // subtitle line carries the SKU description.
        helper.setGone(R.id.tvTime, false)
        helper.setGone(R.id.tvTag, false)
        tvSubTitle.text = item.skuDesc
        tvDate.text = item.strDate
        tvOrderNo.text = item.appointment_id
        tvSubTitle.visibility = View.VISIBLE
        sbSku.visibility = View.GONE
        bindCommon(helper, item)
    }

    private fun bindCommon(helper: BaseViewHolder, item: ActivityOrderItemBean) {
        val tvCountDown = helper.getView<TextView>(R.id.tvCountDown)
        tvCountDown.visibility = View.GONE
        helper.setGone(R.id.tvPriceFlag, false)
        helper.setGone(R.id.tvRight, false)
        helper.setGone(R.id.tvPay, false)
        // The tip appears only when the price converts to a positive integer. For example, price
        // "30" with onLinePaid() true gives the online label followed by " ¥30", and with false
        // gives the in-store label. Any other result leaves tvPay visible but with empty text.
        val priceTip = if (NumberUtils.toInt(item.price) > 0) {
            "${if (item.onLinePaid()) "线上补差" else "到店补差"} ¥${item.price}"
        } else {
            ""
        }
        val tvPay = helper.getView<TextView>(R.id.tvPay)
        tvPay.setTextSize(TypedValue.COMPLEX_UNIT_SP,13f)
        tvPay.text = priceTip
        tvPay.visibility = View.VISIBLE
        helper.setText(R.id.tvDate, item.strDate)
        helper.setText(R.id.tvOrderNo, item.appointment_id)
        helper.setText(R.id.tvStatus, item.statusName)
        helper.itemView.onClick {
            listener.openDetail(item)
        }
        bindButtons(helper, item)
    }

    private fun bindButtons(helper: BaseViewHolder, item: ActivityOrderItemBean) {
        val tvMore = helper.getView<TextView>(R.id.item_order_more)
        // The more button and the first button are never used here, so only tvSecond and tvThird
        // can carry actions.
        tvMore.visibility = View.GONE
        val tvFirst = helper.getView<TextView>(R.id.tvFirst)
        val tvSecond = helper.getView<TextView>(R.id.tvSecond)
        val tvThird = helper.getView<TextView>(R.id.tvThird)

        tvFirst.visibility = View.GONE
        when (item.status) {
            -2 -> {
                tvSecond.visibility = View.GONE
                // For status -2 the refund-progress button shows only when the price is positive;
                // otherwise both action buttons stay hidden.
                if (NumberUtils.toInt(item.price) > 0) {
                    tvThird.text = "退款进度"
                    tvThird.onClick { listener.openRefundProgress(item) }
                    tvThird.visibility = View.VISIBLE
                } else {
                    tvThird.visibility = View.GONE
                }
            }

            1 -> {
                tvSecond.text = "催确认"
                tvSecond.onClick { listener.remindOrder("后台已经收到您的催单，请耐心等候") }
                tvSecond.visibility = View.VISIBLE
                // The button labelled as cancel routes by payment: a positive price paid online
                // opens the refund screen, and any other case asks the listener to cancel
                // directly. Status 2 repeats the same test on tvSecond.
                if (NumberUtils.toInt(item.price) > 0 && item.onLinePaid()) {
                    tvThird.onClick { listener.openRefund(item) }
                } else {
                    tvThird.onClick { listener.cancelOrder(item) }
                }
                tvThird.text = "取消订单"
                tvThird.visibility = View.VISIBLE
            }
            2 -> {
                if (NumberUtils.toInt(item.price) > 0 && item.onLinePaid()) {
                    tvSecond.onClick { listener.openRefund(item) }
                } else {
                    tvSecond.onClick { listener.cancelOrder(item) }
                }
                tvSecond.text = "取消订单"
                tvSecond.visibility = View.VISIBLE
                // For status 2, cancel moves to the second slot and the third slot opens the code
                // through showCode.
                tvThird.text = "查看券码"
                tvThird.onClick { listener.showCode(item) }
                tvThird.visibility = View.VISIBLE
            }
            else -> {
                tvSecond.visibility = View.GONE
                tvThird.visibility = View.GONE
            }
        }
    }
}
