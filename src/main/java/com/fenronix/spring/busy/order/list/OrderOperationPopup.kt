/*
 * Builds a small popup of order actions. Refund progress, apply refund and give are each shown
 * only when their flag is set. Each visible option forwards the same order to the listener and
 * then dismisses the popup. count records how many refund options are visible, so the divider
 * below them is hidden when neither is. show toggles the popup and places it above its anchor.
 */
package com.fenronix.spring.busy.order.list

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.fenronix.library.util.DensityUtils
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.OrderItemBase
import com.fenronix.spring.busy.order.OrderActionListener
import com.qmuiteam.qmui.kotlin.onClick

class OrderOperationPopup(
    context: Context?,
    orderBean: OrderItemBase,
    showRefund: Boolean,
    showRefundProgress: Boolean,
    showGive: Boolean,
    val listener: OrderActionListener
) : PopupWindow(context) {

    init {
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = DensityUtils.dp2px(66f).toInt()
        isOutsideTouchable = false
        isFocusable = true
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // is drawn.
        setBackgroundDrawable(ColorDrawable(0))

        val contentView = LayoutInflater.from(context).inflate(
            R.layout.pop_order_operation,
            null, false
        )
        this.contentView = contentView
        var count = 0
        // pop_refunding triggers onRefundProgress and pop_refund triggers onCheckRefund.
        val refundingView = contentView.findViewById<RelativeLayout>(R.id.pop_refunding)
        if (showRefundProgress) {
            refundingView.onClick {
                listener.onRefundProgress(orderBean)
                dismiss()
            }
            refundingView.visibility = View.VISIBLE
            count++
        } else {
            // pop_line1 is only ever hidden here, together with the refund progress option.
            contentView.findViewById<View>(R.id.pop_line1).visibility = View.GONE
            refundingView.visibility = View.GONE
        }

        val applyRefundView = contentView.findViewById<RelativeLayout>(R.id.pop_refund)
        if (showRefund) {
            applyRefundView.visibility = View.VISIBLE
            applyRefundView.onClick {
                listener.onCheckRefund(orderBean)
                dismiss()
            }
            count++
        } else {
            applyRefundView.visibility = View.GONE
        }
        // pop_line2 is shown when refund progress or refund is visible. For example, refund alone
        // gives count 1. Give does not count.
        if (count > 0) {
            contentView.findViewById<View>(R.id.pop_line2).visibility = View.VISIBLE
        } else {
            contentView.findViewById<View>(R.id.pop_line2).visibility = View.GONE
        }

        val giveView = contentView.findViewById<RelativeLayout>(R.id.pop_give)
        if (showGive) {
            giveView.visibility = View.VISIBLE
            giveView.onClick {
                listener.onGive(orderBean)
                dismiss()
            }
        } else {
            giveView.visibility = View.GONE
        }
    }

    fun show(targetView: View) {
        // Calling show while the popup is open closes it instead, so the same anchor works as an
        // open/close toggle.
        if (isShowing) {
            dismiss()
            return
        }
        // Measuring with 0 specs (UNSPECIFIED) gives the content's natural height before it has
        // been laid out.
        contentView.measure(0, 0)
        val height = contentView.measuredHeight
        // showAsDropDown places the popup below the anchor's bottom edge, so subtracting both
        // heights lifts it above the anchor. For example, a 90x40 px anchor and a 120 px popup
        // give offsets 30 and -160.
        showAsDropDown(
            targetView,
            targetView.measuredWidth / 3,
            -height - targetView.measuredHeight
        )
    }
}
