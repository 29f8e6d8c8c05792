package com.fenronix.spring.busy.order

import android.view.View
import com.fenronix.spring.api.bean.OrderItemBase
import com.fenronix.spring.api.bean.OrderItemBean
import com.fenronix.spring.busy.mine.comment.CommentParams

/**
 * Callbacks from order list rows. Every member except onOpenDetail must be implemented,
 * since only that one has a default body.
 */
interface OrderActionListener {
    fun onInviteFriends(item: OrderItemBase)

    fun onCountDownEnded(refreshDelay: Long)

    fun onShowTickets(item: OrderItemBase)

    fun onBuyAgain(item: OrderItemBase)

    fun onRefundProgress(item: OrderItemBase)

    fun onUseCards(item: OrderItemBase)

    fun onApplyRefund(item: OrderItemBase)

    fun onDeleteOrder(item:OrderItemBase)
    fun onPayOrder(item: OrderItemBase)

    fun onCancelOrder(item: OrderItemBase)
    fun onWriteComment(params: CommentParams)

    fun handOffThirdHotel(item:OrderItemBase):Boolean

    fun onGive(item: OrderItemBase)

    fun onShowCode(item: OrderItemBase)

    fun onCheckRefund(item: OrderItemBase)

    fun onAppointRecords(item: OrderItemBase)

    fun onOpenBox(item: OrderItemBase)

    fun onAppoint(item: OrderItemBase)

    fun onBindCards(item: OrderItemBase)

    /**
     * showRefund, showRefundProgress and showGive are passed through unchanged and are not
     * validated against each other.
     */
    fun onMoreActions(item: OrderItemBase,
                      view: View,
                      showRefund: Boolean,
                      showRefundProgress: Boolean,
                      showGive: Boolean)

    /**
     * The default body is empty, so implementers that do not override it ignore detail requests.
     */
    fun onOpenDetail(orderId: String,
                     skuType: Int,
                     categoryId: String,
                     special: Boolean,
                     isIntegral: Boolean) {
    }


    fun onPayBalance(item: OrderItemBean)

    fun onRemind(orderId: String, skuType: Int, message: String)
}
