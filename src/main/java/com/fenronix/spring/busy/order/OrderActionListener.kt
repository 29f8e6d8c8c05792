package com.fenronix.spring.busy.order

import android.view.View
import com.fenronix.spring.api.bean.OrderItemBase
import com.fenronix.spring.api.bean.OrderItemBean
import com.fenronix.spring.busy.mine.comment.CommentParams

/**
 * Callbacks from order list rows. Every member except notifyCategoryChanged must be implemented,
 * since only that one has a default body.
 */
interface OrderActionListener {
    fun onRebook(item: OrderItemBase)

    fun onTimeTick(time: Long)

    fun onCancelOrder(item: OrderItemBase)

    fun onRefundApply(item: OrderItemBase)

    fun onPay(item: OrderItemBase)

    fun onConfirm(item: OrderItemBase)

    fun onRefresh(item: OrderItemBase)

    fun onCheckIn(item:OrderItemBase)
    fun onDelete(item: OrderItemBase)

    fun onTransfer(item: OrderItemBase)
    fun onPaymentResult(params: CommentParams)

    fun canCancel(item:OrderItemBase):Boolean

    fun onShare(item: OrderItemBase)

    fun onShowCode(item: OrderItemBase)

    fun onEvaluate(item: OrderItemBase)

    fun onMore(item: OrderItemBase)

    fun onComplete(item: OrderItemBase)

    fun onReview(item: OrderItemBase)

    fun onReminder(item: OrderItemBase)

    /**
     * isLeft, isRight and reversed are passed through unchanged and are not validated against each
     * other.
     */
    fun onActionClick(item: OrderItemBase,
                      view: View,
                      isLeft: Boolean,
                      isRight: Boolean,
                      reversed: Boolean)

    /**
     * The default body is empty, so implementers that do not override it ignore category changes.
     */
    fun notifyCategoryChanged(orderId: String,
                              orderType: Int,
                              category_id: String,
                              isAll: Boolean,
                              isEvaluate: Boolean) {
    }


    fun onItemClick(item: OrderItemBean)

    fun showCodeDialog(id: String, orderType: Int, validTime: String)
}
