/*
 * Turns a mixed list of order rows into cards with action buttons, and keeps their payment
 * countdowns ticking. Rows of item type 1 and 2 are bound here through isCustomItem, while other
 * types reach convertItem, which builds a hotel-style card with bindHotelCard. The button label,
 * the enabled state and the listener callback all come from orderStatus, orderGroupType, promotion
 * data and the item's capability flags. Binders register holders that are counting down in
 * countDownViews. countDownRunnable posts itself again on a shared handler, decrements each
 * counting item's expire_at, and calls refreshCountDowns to rewrite the registered labels. Before
 * new data loads, setNewData releases the old chain.
 */
package com.fenronix.spring.busy.order.list.sub

import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.util.DensityUtils
import com.fenronix.library.util.ImageLoader
import com.fenronix.spring.UiHandlerHolder
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.CountDownHelper
import com.fenronix.spring.api.bean.OrderItemBase
import com.fenronix.spring.api.bean.OrderItemBean
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter
import com.fenronix.spring.busy.mine.comment.CommentParams
import com.fenronix.spring.busy.order.OrderActionListener
import com.qmuiteam.qmui.kotlin.onClick

/**
 * 订单列表适配器
 */
class OrderListAdapter(list: List<MultiItemEntity>?, val listener: OrderActionListener, private val detailMode: Boolean)
    : BLoadingMultiItemQuickAdapter<OrderItemBean>(list) {

    /**
     * Supplies the delay between ticks through oneTimeMills. initCountDown resets it before each
     * new chain starts.
     */
    private val countDownHelper: CountDownHelper = CountDownHelper()
    /**
     * Ticks are posted on this shared handler. Every path that schedules a tick goes through
     * startCountDown, and release removes pending ticks, so the list never keeps more
     * than one tick chain alive.
     */
    private val handler: Handler = UiHandlerHolder.getHandler()
    /**
     * Set when a tick is posted, and cleared when a tick finds no countdown still moving or when
     * release runs. A load-more in setNewData reads it to decide whether a chain must be started.
     */
    private var timerRunning = false
    /**
     * This makes onCountDownEnded fire at most once per fresh list, even when several orders expire on
     * the same tick. Only release resets it.
     */
    private var countDownPosted: Boolean = false

    /**
     * For each OrderItemBean still counting, a positive expire_at drops by one. Otherwise counting
     * is switched off. Example with expire_at = 2: the first tick makes it 1 and the second makes
     * it 0, and both reschedule. The third tick finds 0, clears the flag and sends the end notice.
     * A row at 0 therefore needs one more tick before it stops. Because data is read afresh on
     * every tick, rows added by load-more join a chain that is already running.
     */
    private val countDownRunnable = Runnable {
        // An empty list ends the chain without posting again. Clearing timerRunning lets a later
        // setNewData start a new chain.
        if (data.isNullOrEmpty()) {
            timerRunning = false
            return@Runnable
        }
        var autoRefresh = false
        data.forEach {
            if (it is OrderItemBean && it.calculationCountDown()) {
                if (it.getExpire_at() > 0) {
                    it.setExpire_at(it.getExpire_at() - 1)
                    autoRefresh = true
                } else {
                    it.calculationCountDown(false)
                }
                // This test runs after the step above, so a row whose counting was switched off on
                // this same tick triggers the notice. Rows that were already off never reach this
                // point, because the outer check skips them.
                if (!it.calculationCountDown() && !countDownPosted) {
                    countDownPosted = true
                    listener.onCountDownEnded(1000L)
                }
            }
        }
        // The views are redrawn on every tick, and the next tick is scheduled only while at least
        // one order still moved its countdown. After the last one reaches 0 the chain ends.
        refreshCountDowns()
        if (autoRefresh) {
            startCountDown()
        }
        timerRunning = autoRefresh
    }
    /**
     * Holders whose item is still counting, keyed by the holder's hashCode. The key follows the
     * holder, not the row, so the same holder rebound to another row overwrites its own entry.
     * refreshCountDowns finds the current row again through the adapter position.
     */
    private val countDownViews: SparseArray<BaseViewHolder> = SparseArray()

    /**
     * Item types 1 and 2 get their own layouts, and every other type is left to the base adapter.
     * initCountDown returns at once when the constructor list is empty.
     */
    init {
        addItemType(1, R.layout.item_lib_order_item_ticket2)
        addItemType(2, R.layout.item_mine_order_item_print_layout)
        initCountDown()
    }

    override fun getLoadingLayoutId(): Int = R.layout.item_hotel_hottest_loading

    /**
     * The pending tick is removed first, so it cannot run against the emptied holder map.
     */
    override fun release() {
        handler.removeCallbacks(countDownRunnable)
        countDownViews.clear()
        timerRunning = false
        // Reset so that a new list can send its own onCountDownEnded notice.
        countDownPosted = false
        super.release()
    }

    /**
     * Both custom branches cast to OrderItemBean. A row of type 1 or 2 that belongs to another
     * class throws ClassCastException here.
     */
    override fun isCustomItem(helper: BaseViewHolder, item: MultiItemEntity): Boolean {
        return when {
            item.itemType == 1 -> {
                bindTicketItem(helper, item as OrderItemBean)
                true
            }
            item.itemType == 2 -> {
                bindPrintItem(helper, item as OrderItemBean)
                true
            }
            else -> super.isCustomItem(helper, item)
        }
    }

    /**
     * A fresh load (loadMore false) releases first, which stops the old chain and empties
     * countDownViews before rows are replaced. Afterwards a countdown starts for a fresh load, or
     * for a load-more when no chain is running. A chain that is already running is left alone, so
     * ticks are not doubled.
     */
    override fun setNewData(newData: List<MultiItemEntity>?, loadMore: Boolean) {
        val clear = !loadMore
        if (clear) release()
        super.setNewData(newData, loadMore)
        if (clear || !timerRunning) initCountDown()
    }

    /**
     * bindHotelCard draws the shared header, the countdown and the buttons. This method then
     * chooses between a single SKU line and the goods group, depending on whether orderDetail has
     * entries.
     */
    override fun convertItem(helper: BaseViewHolder, item: OrderItemBean) {
        bindHotelCard(helper, item)
        val tvGoodsInfo: TextView = helper.getView(R.id.tvGoodsInfo)
        val tvGoodsSize: TextView = helper.getView(R.id.tvGoodsSize)
        val groupGoodsInfo: Group = helper.getView(R.id.groupGoodsInfo)

        val tvSkuName: TextView = helper.getView(R.id.tvSkuName)
        val orderDetail = item.orderDetail
        if (orderDetail.isNullOrEmpty()) {
            // Example: number = 2 and orderStatus 4 give "2间  " followed by skuName. Any other
            // status uses the "张" unit.
            tvSkuName.text = "${item.number}${if (item.orderStatus == 4)  "间" else "张"}  ${item.skuName}"
            tvSkuName.visibility = View.VISIBLE
            groupGoodsInfo.visibility = View.GONE
        } else {
            tvSkuName.visibility = View.GONE
            groupGoodsInfo.visibility = View.VISIBLE
            bindGoodsInfo(tvGoodsInfo, tvGoodsSize, item)
        }
    }

    /**
     * Ticket card: the name shown is the first orderDetail entry's name when details exist,
     * otherwise skuName.
     */
    private fun bindTicketItem(helper: BaseViewHolder, item: OrderItemBean) {
        ImageLoader.load(mContext, helper.getView<ImageView>(R.id.ivTicket), item.imageUrl)
        val orderDetail = item.orderDetail
        val skuName = if (orderDetail.isNullOrEmpty()) item.skuName else item.orderDetail[0].name
        helper.setText(R.id.tvStatus, item.status_name)
        helper.setText(R.id.tvSkuName, skuName)
        helper.setText(R.id.tvGoodsSize, "共${item.number}件")
        helper.setText(R.id.tvPrice, item.integralTotalPrice)
        // The same hashCode registration appears in all three binders. A holder whose item stopped
        // counting is dropped, so a recycled holder is not ticked for its old row.
        if (item.calculationCountDown()) {
            countDownViews.put(helper.hashCode(), helper)
        } else {
            countDownViews.remove(helper.hashCode())
        }
        val tvCancel = helper.getView<TextView>(R.id.tvCancel)
        tvCancel.visibility = View.GONE
        val tvCheckIn = helper.getView<TextView>(R.id.tvCheckIn)
        val tvPay = helper.getView<TextView>(R.id.item_order_tag3)
        // "删除订单" calls onDeleteOrder, "取消订单" calls onCancelOrder, and "去支付" calls onPayOrder.
        // The same mapping holds in every binder below.
        if (item.orderStatus != 1) {
            tvPay.isEnabled = true
            tvPay.text = "删除订单"
            tvPay.onClick { listener.onDeleteOrder(item) }
            tvCheckIn.visibility = View.GONE
            tvPay.visibility = View.VISIBLE
        } else {
            tvCheckIn.text = "取消订单"
            // The pay button carries the countdown string in its label, and refreshCountDowns
            // rewrites that label each tick. It is clickable only while showCountDown is true.
            tvPay.isEnabled = item.showCountDown()
            tvPay.text = "去支付${item.strCountDown}"
            tvCheckIn.onClick { listener.onCancelOrder(item) }
            tvPay.onClick { listener.onPayOrder(item) }
            tvCheckIn.visibility = View.VISIBLE
            tvPay.visibility = View.VISIBLE
        }
        // Only the ticket card passes true as the last onOpenDetail argument. The other click
        // paths pass false.
        helper.itemView.onClick {
            if (item.can2Detail()) {
                val special = item.special(detailMode)
                listener.onOpenDetail(item.getRealId(special), item.skuType,
                        item.categoryId, special, true)
            }
        }
    }

    /**
     * Print card: it reuses bindOrderStatusButtons with no "more" view. In status 2, when gift and
     * refund both apply and gift lands in the left slot, no refund entry is shown.
     */
    private fun bindPrintItem(helper: BaseViewHolder, item: OrderItemBean) {
        helper.setText(R.id.tvStatus, item.status_name)
        helper.setText(R.id.tvSkuName, item.packageSpecs)
        helper.setText(R.id.tvStayTimeName, item.dateTitle)
        helper.setText(R.id.tvStayTime, item.dateTime)
        helper.setText(R.id.tvId, item.orderId)
        helper.setText(R.id.tvGoodsSize, "共${item.number}件")
        helper.setText(R.id.tvPrice, item.payMoney)
        if (item.calculationCountDown()) {
            countDownViews.put(helper.hashCode(), helper)
        } else {
            countDownViews.remove(helper.hashCode())
        }
        val tvLeft = helper.getView<TextView>(R.id.tvCancel)
        val tvMid = helper.getView<TextView>(R.id.tvCheckIn)
        val tvRight = helper.getView<TextView>(R.id.item_order_tag3)
        // Re-enabled because holders are recycled, and earlier bindings or refreshCountDowns may
        // have left this button disabled.
        tvRight.isEnabled = true
        bindOrderStatusButtons(tvLeft, tvMid, tvRight, null, item)
        helper.itemView.onClick {
            if (item.can2Detail()) {
                val special = item.special(detailMode)
                listener.onOpenDetail(item.getRealId(special), item.skuType,
                        item.categoryId, special, false)
            }
        }
    }

    /**
     * Steps run in order: countdown label, countdown registration, id and dates, card click,
     * title, then promotion-specific buttons, price, scene block and status. bindButtonsByGroup
     * runs only when no promotion branch has already set the buttons.
     */
    private fun bindHotelCard(helper: BaseViewHolder, item: OrderItemBean) {
        ImageLoader.load(mContext, helper.getView<ImageView>(R.id.logoIv), item.hotelLogo)
        val tvCountDown = helper.getView<TextView>(R.id.tvCountDown)
        // The label is hidden when the item hides its countdown or the string is empty. Otherwise
        // its minimum width is 38dp for orderStatus 1 and 56dp for any other status.
        if (item.showCountDown()) {
            val countDown = item.strCountDown
            if (TextUtils.isEmpty(countDown)) {
                tvCountDown.visibility = View.GONE
            } else {
                tvCountDown.minWidth = if (item.orderStatus == 1) DensityUtils.dp2px(38f).toInt() else DensityUtils.dp2px(56f).toInt()
                tvCountDown.text = countDown
                tvCountDown.visibility = View.VISIBLE
            }
        } else {
            tvCountDown.visibility = View.GONE
        }
        val calculationCountDown = item.calculationCountDown()
        if (calculationCountDown) {
            countDownViews.put(helper.hashCode(), helper)
        } else {
            countDownViews.remove(helper.hashCode())
        }
        helper.setText(R.id.tvId, item.orderId)
        val tvStayTimeName = helper.getView<TextView>(R.id.tvStayTimeName)
        val tvStayTime = helper.getView<TextView>(R.id.tvStayTime)
        if (TextUtils.isEmpty(item.dateTitle)) {
            tvStayTimeName.visibility = View.GONE
            tvStayTime.visibility = View.GONE
        } else {
            tvStayTimeName.text = item.dateTitle
            tvStayTime.text = item.dateTime
            tvStayTimeName.visibility = View.VISIBLE
            tvStayTime.visibility = View.VISIBLE
        }
        helper.itemView.onClick {
            if (item.can2Detail()) {
                val special = item.special(detailMode)
                listener.onOpenDetail(item.getRealId(special), item.skuType,
                        item.categoryId, special, false)
            }
        }
        helper.setText(R.id.tvTitle, item.orderTitle.toString())
        helper.setText(R.id.tvName, item.hotelName)
        val promotion = item.promotion
        val tvPayType = helper.getView<TextView>(R.id.tvPayType)
        var payTypeName: String? = null
        var needBindDefault = true
        // Only promotions with a non-empty promotionId are considered. Type "2" with status 1
        // replaces all buttons with an invite button. Type "3" on an order with orderStatus 1 runs
        // a deposit/balance flow. Every other combination keeps needBindDefault true.
        if (promotion != null && !TextUtils.isEmpty(promotion.promotionId)) {
            if (TextUtils.equals("2", promotion.promotionType)) {
                when (promotion.status) {
                    1 -> {
                        val tvInfo = helper.getView<TextView>(R.id.tvInfo)
                        val tvCancel = helper.getView<TextView>(R.id.tvCancel)
                        val tvCheckIn = helper.getView<TextView>(R.id.tvCheckIn)
                        val tvPay = helper.getView<TextView>(R.id.item_order_tag3)
                        tvPay.isEnabled = true
                        tvCheckIn.visibility = View.GONE
                        tvCancel.visibility = View.GONE
                        tvInfo.visibility = View.GONE
                        tvPay.text = "邀请好友"
                        tvPay.onClick { listener.onInviteFriends(item) }
                        // The invite button is shown only while this row's countdown is still
                        // being calculated.
                        tvPay.visibility = if (calculationCountDown) View.VISIBLE else View.GONE
                        needBindDefault = false
                    }
                    else -> {
                    }
                }
            } else if (TextUtils.equals(promotion.promotionType, "3")) {
                when (item.orderStatus) {
                    1 -> {
                        // Promotion status 0 means the deposit stage. Any other value means the
                        // balance stage, which also sets the price prefix.
                        val bDeposit = promotion.status == 0
                        payTypeName = if (bDeposit) "定金  " else "尾款  "
                        val tvInfo = helper.getView<TextView>(R.id.tvInfo)
                        val tvCancel = helper.getView<TextView>(R.id.tvCancel)
                        val tvCheckIn = helper.getView<TextView>(R.id.tvCheckIn)
                        val tvPay = helper.getView<TextView>(R.id.item_order_tag3)
                        tvInfo.visibility = View.GONE
                        tvCancel.visibility = View.GONE
                        // bCancel is true only in the balance stage after the countdown stopped.
                        // The pay slot then becomes a single cancel button that calls
                        // onApplyRefund, and the middle slot is hidden. Example: deposit stage
                        // gives a middle cancel button (onCancelOrder) plus an enabled "支付定金".
                        // Balance stage while counting gives a middle cancel button
                        // (onApplyRefund) plus "支付尾款".
                        val bCancel = !bDeposit && !calculationCountDown
                        if (bCancel) {
                            tvPay.text = "取消订单"
                            if (bDeposit) {
                                tvPay.onClick { listener.onCancelOrder(item) }
                            } else {
                                tvPay.onClick { listener.onApplyRefund(item) }
                            }
                            tvPay.isEnabled = true
                        } else {
                            tvCheckIn.text = "取消订单"
                            if (bDeposit) {
                                tvCheckIn.onClick { listener.onCancelOrder(item) }
                            } else {
                                tvCheckIn.onClick { listener.onApplyRefund(item) }
                            }
                            if (bDeposit) {
                                tvPay.text = "支付定金"
                                tvPay.onClick { listener.onPayOrder(item) }
                                tvPay.isEnabled = true
                            } else {
                                tvPay.text = "支付尾款"
                                tvPay.onClick { listener.onPayBalance(item) }
                                // The balance button is clickable only when the promotion still
                                // needs payment and the countdown runs.
                                tvPay.isEnabled = promotion.needPay() && calculationCountDown
                            }
                        }
                        tvCheckIn.visibility = if (bCancel) View.GONE else View.VISIBLE
                        tvPay.visibility = View.VISIBLE
                        needBindDefault = false
                    }
                    else -> {
                    }
                }
            }
        }
        // payTypeName is set only in the deposit/balance branch. In every other case null clears
        // any prefix a recycled holder still shows.
        tvPayType.text = payTypeName
        // getRealStrPayMoney receives true exactly when no deposit/balance prefix is shown.
        helper.setText(R.id.tvPrice, item.getRealStrPayMoney(TextUtils.isEmpty(payTypeName)))

        // 场景
        val sceneType: String? = item.sceneType
        if (TextUtils.isEmpty(sceneType)) {
            // BaseViewHolder.setGone takes a "visible" flag, so false hides the scene block and
            // true shows it.
            helper.setGone(R.id.layoutSceneType, false)
        } else {
            helper.setGone(R.id.layoutSceneType, true)
            helper.setText(R.id.tvSceneType, sceneType)
        }

        helper.setText(R.id.tvStatus, item.status_name)
        if (needBindDefault) {
            bindButtonsByGroup(helper, item)
        }
    }

    /**
     * tvInfo is hidden and the right button re-enabled before dispatch, which undoes state from a
     * recycled holder. tvInfo is reused as the "more" view for group types 2 and 4. Group types
     * outside 1, 2, 4, 5 and 10 show only a refund-progress button, for status -3 or 5, or no
     * button at all.
     */
    private fun bindButtonsByGroup(helper: BaseViewHolder, item: OrderItemBean) {
        val tvStatus = helper.getView<TextView>(R.id.tvInfo)
        val tvLeft = helper.getView<TextView>(R.id.tvCancel)
        val tvMid = helper.getView<TextView>(R.id.tvCheckIn)
        val tvRight = helper.getView<TextView>(R.id.item_order_tag3)
        tvRight.isEnabled = true
        tvStatus.visibility = View.GONE
        when (item.orderGroupType) {
            1 -> bindGroupType1Buttons(tvLeft, tvMid, tvRight, item)
            2 -> bindPackageButtons(tvLeft, tvMid, tvRight, tvStatus, item)
            4 -> bindOrderStatusButtons(tvLeft, tvMid, tvRight, tvStatus, item)
            5 -> bindRefundButtons(tvLeft, tvMid, tvRight, item)
            10 -> bindGroupButtons(tvLeft, tvMid, tvRight, item)
            else -> {
                if (item.orderStatus == -3 || item.orderStatus == 5) {
                    tvRight.text = "退款进度"
                    tvRight.onClick { listener.onRefundProgress(item) }
                    tvLeft.visibility = View.GONE
                    tvMid.visibility = View.GONE
                    tvRight.visibility = View.VISIBLE
                } else {
                    tvLeft.visibility = View.GONE
                    tvMid.visibility = View.GONE
                    tvRight.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The left slot stays hidden except for status 3. INVISIBLE keeps the middle slot's space in
     * the layout, while GONE releases it.
     */
    private fun bindGroupType1Buttons(tvLeft: TextView, tvMid: TextView, tvRight: TextView, item: OrderItemBase) {
        tvLeft.visibility = View.GONE
        when (item.orderStatus) {
            -5, 5 -> {
                tvRight.text = "删除订单"
                tvRight.onClick { listener.onDeleteOrder(item) }
                tvMid.visibility = View.INVISIBLE
                tvRight.visibility = View.VISIBLE
            }
            -4, -2, -1 -> {
                tvMid.text = "删除订单"
                tvMid.onClick { listener.onDeleteOrder(item) }
                tvRight.text = "再来一单"
                tvRight.onClick { listener.onBuyAgain(item) }
                tvMid.visibility = View.VISIBLE
                tvRight.visibility = View.VISIBLE
            }
            -3 -> {
                tvRight.text = "退款进度"
                tvRight.onClick { listener.onRefundProgress(item) }
                tvMid.visibility = View.INVISIBLE
                tvRight.visibility = View.VISIBLE
            }
            1 -> {
                tvMid.text = "取消订单"
                tvMid.onClick { listener.onCancelOrder(item) }
                tvRight.isEnabled = item.showCountDown()
                tvRight.text = "去支付"
                tvRight.onClick { listener.onPayOrder(item) }
                tvMid.visibility = View.VISIBLE
                tvRight.visibility = View.VISIBLE
            }
            2 -> {
                if (item.canRefund()) {
                    tvMid.text = "申请退款"
                    tvMid.onClick { listener.onApplyRefund(item) }
                    tvMid.visibility = View.VISIBLE
                } else {
                    tvMid.visibility = View.INVISIBLE
                }
                tvRight.text = "查看券码"
                tvRight.onClick { listener.onShowCode(item) }
                tvRight.visibility = View.VISIBLE
            }
            3 -> {
                tvLeft.text = "删除订单"
                tvLeft.onClick { listener.onDeleteOrder(item) }
                tvLeft.visibility = View.VISIBLE
                // Comparing with true means a null result counts as "no evaluation".
                if (item.showEvaluate() == true) {
                    tvMid.text = "评论"
                    tvMid.onClick {
                        // The comment screen opens only when handOffThirdHotel returns false. This
                        // binder passes "1" as the last CommentParams value, and the package
                        // binder passes "2".
                        if (!listener.handOffThirdHotel(item)) listener.onWriteComment(CommentParams(item.hotelName, item.skuName, item.orderId,"1"))
                    }
                    tvMid.visibility = View.VISIBLE
                } else {
                    tvMid.visibility = View.GONE
                }
                tvRight.text = "再来一单"
                tvRight.onClick { listener.onBuyAgain(item) }
                tvRight.visibility = View.VISIBLE
            }
            4 -> {
                // When a refund is possible, the remind button sits in the middle and the right
                // button cancels through onApplyRefund. Otherwise remind alone takes the right
                // slot.
                if (item.canRefund()) {
                    tvMid.text = "催确认"
                    tvMid.onClick { listener.onRemind(item.orderId,item.skuType,"后台已经收到您的催单，请耐心等候") }
                    tvRight.text = "取消订单"
                    tvRight.onClick { listener.onApplyRefund(item) }
                    tvMid.visibility = View.VISIBLE
                    tvRight.visibility = View.VISIBLE
                } else {
                    tvRight.text = "催确认"
                    tvRight.onClick { listener.onRemind(item.orderId,item.skuType,"后台已经收到您的催单，请耐心等候") }
                    tvMid.visibility = View.GONE
                    tvRight.visibility = View.VISIBLE
                }
            }
            else -> {
                tvMid.visibility = View.GONE
                tvRight.visibility = View.GONE
            }
        }
    }

    /**
     * Package orders (group type 2). Status 2 fills up to three slots right to left and sends
     * actions that do not fit to tvMore. Status 1 and the terminal statuses follow the same
     * pattern as group type 1.
     */
    private fun bindPackageButtons(tvLeft: TextView, tvMid: TextView, tvRight: TextView, tvMore: TextView, item: OrderItemBase) {
        tvLeft.visibility = View.GONE
        when (item.orderStatus) {
            -5, 5 -> {
                tvRight.text = "删除订单"
                tvRight.onClick { listener.onDeleteOrder(item) }
                tvMid.visibility = View.INVISIBLE
                tvRight.visibility = View.VISIBLE
            }
            -4, -2, -1 -> {
                tvMid.text = "删除订单"
                tvMid.onClick { listener.onDeleteOrder(item) }
                tvRight.text = "再来一单"
                tvRight.onClick { listener.onBuyAgain(item) }
                tvMid.visibility = View.VISIBLE
                tvRight.visibility = View.VISIBLE
            }
            -3 -> {
                tvRight.text = "退款进度"
                tvRight.onClick { listener.onRefundProgress(item) }
                tvMid.visibility = View.GONE
                tvRight.visibility = View.VISIBLE
            }
            1 -> {
                tvMid.text = "取消订单"
                tvMid.onClick { listener.onCancelOrder(item) }
                // Public-pay orders get an upload-voucher button that opens the detail page
                // instead of starting payment.
                if (item.isPublicPay) {
                    tvRight.text = "上传凭证"
                    tvRight.onClick {
                        val special = item.special(detailMode)
                        listener.onOpenDetail(item.getRealId(special),item.skuType,item.categoryId,special,false)
                    }
                } else {
                    tvRight.isEnabled = item.showCountDown()
                    tvRight.text = "去支付"
                    tvRight.onClick { listener.onPayOrder(item) }
                }
                tvMid.visibility = View.VISIBLE
                tvRight.visibility = View.VISIBLE
            }
            2 -> {
                if (item.isThird) {
                    if (item.canRefund()) {
                        tvMid.text = "申请退款"
                        tvMid.onClick { listener.onApplyRefund(item) }
                        tvMid.visibility = View.VISIBLE
                    } else {
                        tvMid.visibility = View.GONE
                    }
                    tvRight.text = "查看券码"
                    tvRight.onClick { listener.onShowCode(item) }
                    tvRight.visibility = View.VISIBLE
                } else {
                    // Once everything has been given away, deletion is the only action.
                    if (item.allGave()) {
                        tvRight.text = "删除订单"
                        tvRight.onClick { listener.onDeleteOrder(item) }
                        tvMid.visibility = View.GONE
                        tvRight.visibility = View.VISIBLE
                    } else {
                        // 最后一个已占用的按钮，与 anchorView 相同时说明按钮已用完，其余操作放到更多里
                        var lastView: TextView? = null
                        // Slots fill right, then middle, then left. Each placed action moves
                        // anchorView on, and after the left slot anchorView stays on left. Example
                        // with every flag true: "预约" goes right, "查看券码" middle, "预约记录" left. Gift
                        // and refund then overflow, and tvMore calls onMoreActions(item, tvMore,
                        // true, false, true).
                        var bRefund = false
                        var bGive = false
                        tvRight.visibility = View.GONE
                        tvMid.visibility = View.GONE
                        var anchorView: TextView
                        // When booking is offered it takes the right slot, and the next action
                        // goes to the middle slot.
                        if (item.canOrder()) {
                            tvRight.text = "预约"
                            tvRight.onClick { listener.onAppoint(item) }
                            tvRight.visibility = View.VISIBLE
                            if (tvRight == tvMid) {
                                lastView = tvRight
                                anchorView = tvLeft
                            } else if (tvRight == tvRight) {
                                lastView = tvRight
                                anchorView = tvMid
                            } else {
                                lastView = tvRight
                                anchorView = tvRight
                            }
                        } else {
                            // Without booking, the next action takes the right slot.
                            anchorView = tvRight
                        }
                        if (item.showSeeTicket()) {
                            anchorView.text = "查看券码"
                            anchorView.onClick { listener.onShowTickets(item) }
                            anchorView.visibility = View.VISIBLE
                            if (anchorView == tvMid) {
                                lastView = anchorView
                                anchorView = tvLeft
                            } else if (anchorView == tvRight) {
                                lastView = anchorView
                                anchorView = tvMid
                            } else {
                                lastView = anchorView
                            }
                        }
                        if (item.showAppointRecord()) {
                            anchorView.text = "预约记录"
                            anchorView.onClick { listener.onAppointRecords(item) }
                            anchorView.visibility = View.VISIBLE
                            if (anchorView == tvMid) {
                                lastView = anchorView
                                anchorView = tvLeft
                            } else if (anchorView == tvRight) {
                                lastView = anchorView
                                anchorView = tvMid
                            } else {
                                lastView = anchorView
                            }
                        }

                        var showMore = false
                        if (item.canGive()) {
                            if (lastView == anchorView) {
                                bGive = true
                                showMore = true
                            } else {
                                anchorView.text = "赠送"
                                anchorView.onClick { listener.onGive(item) }
                                anchorView.visibility = View.VISIBLE
                                if (anchorView == tvMid) {
                                    lastView = anchorView
                                    anchorView = tvLeft
                                } else if (anchorView == tvRight) {
                                    lastView = anchorView
                                    anchorView = tvMid
                                } else {
                                    lastView = anchorView
                                }
                            }
                        }
                        // Refund is the last candidate, so placing it does not move the anchor on.
                        if (item.canRefund()) {
                            if (lastView == anchorView) {
                                showMore = true
                                bRefund = true
                            } else {
                                anchorView.text = "申请退款"
                                anchorView.onClick { listener.onApplyRefund(item) }
                                anchorView.visibility = View.VISIBLE
                            }
                        }

                        // tvMore is shown only when an action overflowed. Otherwise it stays
                        // hidden, as bindButtonsByGroup left it.
                        if (showMore) {
                            tvMore.visibility = View.VISIBLE
                            tvMore.onClick {
                                listener.onMoreActions(item, tvMore, bRefund, false, bGive)
                            }
                        }
                    }
                }
            }
            3 -> {
                tvLeft.text = "删除订单"
                tvLeft.onClick { listener.onDeleteOrder(item) }
                tvLeft.visibility = View.VISIBLE
                // Third-party orders never get a comment button, whatever showEvaluate returns.
                if (item.isThird || item.showEvaluate() != true) {
                    tvMid.visibility = View.GONE
                } else {
                    tvMid.text = "评论"
                    tvMid.onClick {
                        if (!listener.handOffThirdHotel(item)) listener.onWriteComment(CommentParams(item.hotelName, item.skuName, item.orderId,"2"))
                    }
                    tvMid.visibility = View.VISIBLE
                }
                tvRight.text = "再来一单"
                tvRight.onClick { listener.onBuyAgain(item) }
                tvRight.visibility = View.VISIBLE
            }
            else -> {
                tvMid.visibility = View.GONE
                tvRight.visibility = View.GONE
            }
        }
    }

    /**
     * Group type 10. Status 3 shares the delete plus buy-again pair with -4, -2 and -1.
     */
    private fun bindGroupButtons(tvLeft: TextView, tvMid: TextView, tvRight: TextView, item: OrderItemBean) {
        tvLeft.visibility = View.GONE
        when (item.orderStatus) {
            -5, 5 -> {
                tvRight.text = "删除订单"
                tvRight.onClick { listener.onDeleteOrder(item) }
                tvMid.visibility = View.INVISIBLE
                tvRight.visibility = View.VISIBLE
            }
            -4, -2, -1, 3 -> {
                tvMid.text = "删除订单"
                tvMid.onClick { listener.onDeleteOrder(item) }
                tvRight.text = "再来一单"
                tvRight.onClick { listener.onBuyAgain(item) }
                tvMid.visibility = View.VISIBLE
                tvRight.visibility = View.VISIBLE
            }
            -3 -> {
                tvRight.text = "退款进度"
                tvRight.onClick { listener.onRefundProgress(item) }
                tvMid.visibility = View.GONE
                tvRight.visibility = View.VISIBLE
            }
            1 -> {
                tvMid.text = "取消订单"
                tvMid.onClick { listener.onCancelOrder(item) }
                tvRight.isEnabled = item.showCountDown()
                tvRight.text = "去支付"
                tvRight.onClick { listener.onPayOrder(item) }
                tvMid.visibility = View.VISIBLE
                tvRight.visibility = View.VISIBLE
            }
            2 -> {
                tvMid.visibility = View.GONE
                if (item.allGave()) {
                    tvRight.text = "删除订单"
                    tvRight.onClick { listener.onDeleteOrder(item) }
                    tvRight.visibility = View.VISIBLE
                } else {
                    tvRight.visibility = View.GONE
                    // Slots fill right, then middle, then left. Example: with open, give and
                    // refund all possible, "去开启" goes right, "赠送" middle and "申请退款" left. With
                    // only give and refund, "赠送" takes right and "申请退款" middle.
                    var anchorView = tvRight
                    if (item.canOpen()) {
                        anchorView.text = "去开启"
                        anchorView.onClick { listener.onOpenBox(item) }
                        anchorView.visibility = View.VISIBLE
                        anchorView = tvMid
                    }
                    if (item.canGive()) {
                        anchorView.text = "赠送"
                        anchorView.onClick { listener.onGive(item) }
                        anchorView.visibility = View.VISIBLE
                        anchorView = if (anchorView != tvMid) tvMid else tvLeft
                    }
                    if (item.canRefund()) {
                        anchorView.text = "申请退款"
                        anchorView.onClick { listener.onApplyRefund(item) }
                        anchorView.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                tvMid.visibility = View.GONE
                tvRight.visibility = View.GONE
            }
        }
    }

    /**
     * Group type 5. The left slot is always hidden, and the middle slot is mostly kept INVISIBLE
     * so the right button keeps its position.
     */
    private fun bindRefundButtons(tvLeft: TextView, tvMid: TextView, tvRight: TextView, item: OrderItemBase) {
        tvLeft.visibility = View.GONE
        when (item.orderStatus) {
            -5,
            -4,
            -2,
            -1 -> {
                tvRight.text = "删除订单"
                tvRight.onClick { listener.onDeleteOrder(item) }
                tvMid.visibility = View.INVISIBLE
                tvRight.visibility = View.VISIBLE
            }
            -3 -> {
                tvRight.text = "退款进度"
                tvRight.onClick { listener.onRefundProgress(item) }
                tvMid.visibility = View.INVISIBLE
                tvRight.visibility = View.VISIBLE
            }
            1 -> {
                tvMid.text = "取消订单"
                tvMid.onClick { listener.onCancelOrder(item) }
                if (item.isPublicPay) {
                    tvRight.text = "上传凭证"
                    tvRight.onClick {
                        val special = item.special(detailMode)
                        listener.onOpenDetail(item.getRealId(special),item.skuType,item.categoryId,special,false)
                    }
                } else {
                    tvRight.isEnabled = item.showCountDown()
                    tvRight.text = "去支付"
                    tvRight.onClick { listener.onPayOrder(item) }
                }
                tvMid.visibility = View.VISIBLE
                tvRight.visibility = View.VISIBLE
            }
            2 -> {
                tvRight.text = "申请退款"
                // The refund button is always shown in status 2 but is clickable only when
                // canRefund is true.
                tvRight.isEnabled = item.canRefund()
                tvRight.onClick { listener.onApplyRefund(item) }
                tvMid.visibility = View.INVISIBLE
                tvRight.visibility = View.VISIBLE
            }
            4 -> {
                // For public-pay orders status 4 shows cancel plus upload voucher. Otherwise a
                // single cancel button takes the right slot.
                if (item.isPublicPay) {
                    tvMid.text = "取消订单"
                    tvMid.onClick { listener.onCancelOrder(item) }
                    tvRight.text = "上传凭证"
                    tvRight.onClick {
                        val special = item.special(detailMode)
                        listener.onOpenDetail(item.getRealId(special),item.skuType,item.categoryId,special,false)
                    }
                    tvMid.visibility = View.VISIBLE
                } else {
                    tvRight.text = "取消订单"
                    tvRight.onClick { listener.onCancelOrder(item) }
                    tvMid.visibility = View.INVISIBLE
                }
                tvRight.visibility = View.VISIBLE
            }
            else -> {
                tvMid.visibility = View.GONE
                tvRight.visibility = View.GONE
            }
        }
    }

    /**
     * Used for group type 4 and for print cards. tvMore is null for print cards. For skuType 8 the
     * pay label includes the countdown string, matching what refreshCountDowns writes.
     */
    private fun bindOrderStatusButtons(tvLeft: TextView, tvMid: TextView, tvRight: TextView, tvMore: TextView?, item: OrderItemBean) {
        tvLeft.visibility = View.GONE
        when (item.orderStatus) {
            -5,
            5 -> {
                tvRight.text = "删除订单"
                tvRight.onClick { listener.onDeleteOrder(item) }
                tvMid.visibility = View.INVISIBLE
                tvRight.visibility = View.VISIBLE
            }
            -3 -> {
                tvRight.text = "退款进度"
                tvRight.onClick { listener.onRefundProgress(item) }
                tvMid.visibility = View.GONE
                tvRight.visibility = View.VISIBLE
            }
            1 -> {
                tvMid.text = "取消订单"
                tvMid.onClick { listener.onCancelOrder(item) }
                tvRight.isEnabled = item.showCountDown()
                tvRight.text = if (item.skuType == 8) "去支付${item.strCountDown}" else "去支付"
                tvRight.onClick { listener.onPayOrder(item) }
                tvMid.visibility = View.VISIBLE
                tvRight.visibility = View.VISIBLE
            }
            2 -> {
                if (item.allGave()) {
                    tvRight.text = "删除订单"
                    tvRight.onClick { listener.onDeleteOrder(item) }
                    tvRight.visibility = View.VISIBLE
                    tvMid.visibility = View.GONE
                } else {
                    tvRight.visibility = View.GONE
                    tvMid.visibility = View.GONE
                    // Example for a non-8 skuType: when both bind and use apply, "去绑定" goes right
                    // and "去使用" middle, leaving the anchor on left. When only use applies, "去使用"
                    // takes right and the anchor moves to middle. For skuType 8 only activation is
                    // offered.
                    var anchorView = tvRight
                    // 绑定
                    if (item.skuType == 8) {
                        if (item.canBind()) {
                            anchorView.text = "去激活"
                            anchorView.onClick { listener.onBindCards(item) }
                            anchorView.visibility = View.VISIBLE
                            anchorView = tvMid
                        }
                    } else {
                        if (item.canBind()) {
                            anchorView.text = "去绑定"
                            anchorView.onClick { listener.onBindCards(item) }
                            anchorView.visibility = View.VISIBLE
                            anchorView = tvMid
                        }
                        // 核销
                        if (item.canUse()) {
                            anchorView.text = "去使用"
                            anchorView.onClick { listener.onUseCards(item) }
                            anchorView.visibility = View.VISIBLE
                            anchorView = if (anchorView != tvRight) tvLeft else tvMid
                        }
                    }

                    var bGive = false
                    // 赠送
                    if (item.canGive()) {
                        // bGive becomes true only when gift landed in the left slot, which means
                        // all three slots are taken. A later refund then moves to the "more" view
                        // instead of a button.
                        anchorView.text = "赠送"
                        anchorView.onClick { listener.onGive(item) }
                        anchorView.visibility = View.VISIBLE
                        if (anchorView == tvRight) {
                            anchorView = tvMid
                        } else {
                            bGive = anchorView == tvLeft
                            anchorView = tvLeft
                        }
                    }
                    // 退款
                    if (item.canRefund()) {
                        if (bGive) {
                            // Print cards pass no "more" view, so in that case nothing is shown
                            // for the refund.
                            if (tvMore != null) {
                                tvMore.onClick { listener.onMoreActions(item, tvMore, true, false, false) }
                            }
                            if (tvMore != null) {
                                tvMore.visibility = View.VISIBLE
                            }
                        } else {
                            anchorView.text = "申请退款"
                            anchorView.onClick { listener.onApplyRefund(item) }
                            anchorView.visibility = View.VISIBLE
                        }
                    }
                }
            }
            -4, -2, -1, 3 -> {
                // can2Detail decides whether "再来一单" is offered next to deletion. Without it, a
                // single delete button takes the right slot.
                if (item.can2Detail()) {
                    tvMid.text = "删除订单"
                    tvMid.onClick { listener.onDeleteOrder(item) }
                    tvRight.text = "再来一单"
                    tvRight.onClick { listener.onBuyAgain(item) }
                    tvMid.visibility = View.VISIBLE
                    tvRight.visibility = View.VISIBLE
                } else {
                    tvRight.text = "删除订单"
                    tvRight.onClick { listener.onDeleteOrder(item) }
                    tvMid.visibility = View.INVISIBLE
                    tvRight.visibility = View.VISIBLE
                }

            }
            else -> {
                tvMid.visibility = View.GONE
                tvRight.visibility = View.GONE
            }
        }
    }

    /**
     * detailMode chooses orderDetail or specs as the list to summarise. With more than two entries
     * the text becomes expandable. The expanded state is kept on the item, so a recycled holder
     * shows the same state when rebound. Example with 3 entries, collapsed: 2 lines and a down
     * arrow. One tap gives unlimited lines and an up arrow.
     */
    private fun bindGoodsInfo(tvGoodsInfo: TextView, tvGoodsSize: TextView, item: OrderItemBean) {
        val orderDetail = if (detailMode) item.orderDetail else item.specs
        tvGoodsInfo.text = item.getPackage(orderDetail)
        if (!orderDetail.isNullOrEmpty() && orderDetail.size > 2) {
            val draw = getArrowDrawable(item.isExpand, tvGoodsInfo)
            tvGoodsInfo.onClick {
                // The result of item.isExpand(!item.isExpand) picks the arrow and the line limit
                // for the new state.
                val drawable = getArrowDrawable(item.isExpand(!item.isExpand), tvGoodsInfo)
                tvGoodsInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable)
            }
            tvGoodsInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, draw)
        } else {
            tvGoodsInfo.onClick {
                if (item.can2Detail()) {
                    val special = item.special(detailMode)
                    listener.onOpenDetail(item.getRealId(special), item.skuType,
                            item.categoryId, special, false)
                }
            }
            // The bottom drawable is cleared so a recycled holder does not keep an arrow from an
            // expandable row.
            tvGoodsInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        tvGoodsSize.text = "共${item.number}件"
    }

    /**
     * Besides returning the arrow, it sets maxLines on the view: unlimited when expanded, 2 when
     * collapsed.
     */
    private fun getArrowDrawable(selector: Boolean, tvGoodsInfo: TextView): Drawable {
        val drawable: Drawable
        if (selector) {
            tvGoodsInfo.maxLines = Int.MAX_VALUE
            drawable = mContext.resources.getDrawable(R.mipmap.arrow_up2)
        } else {
            tvGoodsInfo.maxLines = 2
            drawable = mContext.resources.getDrawable(R.mipmap.arrow_down2)
        }
        return drawable
    }

    /**
     * Posts one tick only. Each later tick is posted by the runnable itself, so a second call
     * while a tick is pending would start a second chain.
     */
    private fun startCountDown() {
        val delay = countDownHelper.oneTimeMills
        handler.postDelayed(countDownRunnable, delay)
        timerRunning = true
    }

    /**
     * Does nothing on an empty list. Otherwise it resets the helper and then schedules the first
     * tick.
     */
    private fun initCountDown() {
        if (data.isNullOrEmpty()) return
        countDownHelper.init()
        startCountDown()
    }

    /**
     * The current row is read from the holder's adapter position, because the holder may have been
     * rebound. A holder that is no longer attached gives a position that getOrNull turns into
     * null, and its entry is removed.
     */
    @Synchronized
    private fun refreshCountDowns() {
        val size = countDownViews.size()
        // 倒序遍历，循环中会移除元素
        for (index in size - 1 downTo 0) {
            val key = countDownViews.keyAt(index)
            val holder: BaseViewHolder? = countDownViews[key]
            if (holder == null) {
                countDownViews.remove(key)
                continue
            }
            val item = data.getOrNull(holder.getAdapterPosition())
            if (item == null || item !is OrderItemBean) {
                countDownViews.remove(key)
                continue
            }
            // Types 1 and 2 show the countdown inside the pay button. Every other type uses the
            // separate tvCountDown label.
            val bTicket = item.itemType == 1 || item.itemType == 2
            val tvRight: TextView = if (bTicket) holder.getView(R.id.item_order_tag3) else holder.getView(R.id.tvCountDown)
            if (item.calculationCountDown()) {
                // Only visible views are updated, so a button hidden or relabelled by a status
                // binder does not get countdown text.
                if (tvRight.visibility == View.VISIBLE) {
                    tvRight.text = if (bTicket) "去支付${item.strCountDown}" else item.strCountDown
                }
            } else {
                // When counting ends, ticket rows keep a plain disabled "去支付". Other rows hide the
                // label and disable their pay button. The entry is then dropped, so later ticks
                // skip it.
                if (bTicket) {
                    tvRight.text = "去支付"
                    tvRight.isEnabled = false
                } else {
                    tvRight.visibility = View.GONE
                    holder.getView<TextView>(R.id.item_order_tag3).isEnabled = false
                }
                countDownViews.remove(key)
            }
        }
    }

}
