/*
 * Drives an order detail screen: it fetches one order, turns it into a list of row items for the
 * view, and runs a per-second countdown from the order's expire_at. loadOrderDetail picks the
 * endpoint and can delay the result by a cycling poll delay. It then hands the buildItems output
 * and the bean to the view. startCountdown keeps a single interval subscription in disposable, and
 * reloads the order when the count reaches zero or starts at or below zero. Cancel, delete and pay
 * cast the view to FragmentActivity; cancel and delete confirm through ConfirmDialog, then refresh
 * or finish the screen.
 */
package com.fenronix.spring.busy.order.detail2

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.bean.BaseBean
import com.fenronix.library.http.ApiException
import com.fenronix.library.util.DensityUtils
import com.fenronix.library.util.ToastUtils
import com.fenronix.library.util.ValidatorUtils
import com.fenronix.library.widget.ItemClickListener
import com.fenronix.spring.api.bean.OrderItemBase
import com.fenronix.spring.api.bean.OrderItemBean
import com.fenronix.spring.api.bean.v3.OrderDetailBean
import com.fenronix.spring.api.bean.v3.RefundRule
import com.fenronix.spring.busy.mine.comment.CommentParams
import com.fenronix.spring.busy.order.detail2.adapter.OrderDetailItem
import com.fenronix.spring.busy.order.detail2.adapter.OrderPriceItem
import com.fenronix.spring.busy.pay.PayActivity
import com.fenronix.spring.network.BaseObserver
import com.fenronix.spring.network.RequestUtils
import com.fenronix.spring.widget.dialog.ConfirmDialog
import com.fenronix.spring.widget.dialog.LoadingDialog
import com.fenronix.spring.widget.f0.item.DoubleTextItem
import com.fenronix.spring.widget.f0.item.SpaceItem
import com.fenronix.spring.widget.f0.item.TextItem
import com.fenronix.spring.widget.f0.item.WebItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 订单详情Presenter
 */
class OrderDetailPresenter2(private val orderId: String,
                           private var orderType: Int,
                           private val categoryId: String,
                           private val isSimpleOrder: Boolean) : OrderDetailPresenter() {
    // 轮询间隔有关
    private var pollCount = 0
    /**
     * Holds the running countdown subscription so that startCountdown can dispose it before
     * starting another, keeping at most one timer updating the view.
     */
    private var disposable: Disposable? = null
    // 倒计时已走过的秒数
    private var elapsedSeconds = 0
    /**
     * Vertical padding around the divider SpaceItems between sections; smallSpacing is the padding
     * above and below each label/value row.
     */
    private val sectionSpacing = DensityUtils.dp2px(10f).toInt()
    private val smallSpacing = DensityUtils.dp2px(6f).toInt()
    private val dividerColor = Color.parseColor("#F5F5F5")
    private val labelColor = Color.parseColor("#999999")
    /**
     * Text size for the heading TextItem in type 1, types 7/8 and the default branch, and for the
     * 购买须知 title; the other headings use a fixed 14f.
     */
    private var textSize = 18f
    /**
     * 根据剩余秒数格式化成天，时分秒
     */
    private fun formatCountdown(seconds: Int): String {
        // Local copy of the parameter, reduced as each unit is written. Example: 90061 gives days
        // 1 (3661 left), hours 01, minutes 01 and seconds 01, so "1天01:01:01". 125 gives "02:05",
        // because the hours part appears only when hours or days are non-zero.
        var seconds = seconds
        // Zero or negative input yields an empty string, which is what the view shows once the
        // countdown has run out.
        if (seconds <= 0) {
            return ""
        }
        val buffer = StringBuffer()
        val days = seconds / 24 / 3600
        if (days > 0) {
            buffer.append("${days}天")
            seconds -= days * 24 * 3600
        }
        var num = seconds / 3600
        // Once days are written, hours stay even when zero, so 86405 gives "1天00:00:05".
        if (num > 0 || days > 0) {
            if (num < 10) {
                buffer.append(0)
            }
            buffer.append("${num}:")
            seconds -= num * 3600
        }
        // Minutes and seconds are always written, each padded to two digits.
        num = seconds / 60
        if (num < 10) {
            buffer.append(0)
        }
        buffer.append(num)
        buffer.append(":")
        if(seconds % 60 < 10) {
            buffer.append(0)
        }
        buffer.append(seconds % 60)
        return buffer.toString()
    }

    // 开始倒计时
    fun startCountdown(bean: OrderDetailBean) {
        // Drops any earlier timer first, so a second call never leaves two subscriptions ticking
        // into the same view.
        if (disposable != null) {
            if (!disposable!!.isDisposed) {
                disposable!!.dispose()
            }
            disposable = null
        }
        val end = bean.expire_at
        // An already expired order shows an empty countdown and reloads with poll=true. Repeated
        // calls are therefore delayed by nextPollDelay: 1 s, 2 s, 3 s, then 1 s again.
        if (end <= 0) {
            getView()?.showCountDown(formatCountdown(end))
            loadOrderDetail(true)
            return
        }
        // Resets the tick counter so that the once-a-minute list refresh is counted from this
        // countdown's start.
        elapsedSeconds = 0
        // Emits end, end-1, down to 0: interval fires index 0 at once, map subtracts the index,
        // and take(end + 1) stops after the value 0. With end = 3 the ticks are 3, 2, 1, 0.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .map { t -> end - t.toInt() }.take(end + 1L)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(object : io.reactivex.Observer<Int> {
                override fun onComplete() {}
                override fun onSubscribe(d: Disposable) {
                    // Stored so that the next startCountdown call can dispose this subscription.
                    disposable = d
                }

                override fun onNext(t: Int) {
                    tick(t)
                }

                override fun onError(e: Throwable) {}

                private fun tick(t: Int) {
                    // Writes the remaining seconds back into the bean, so later readers of
                    // expire_at see the live value instead of the fetched one.
                    bean.expire_at = t
                    getView()?.showCountDown(formatCountdown(t))
                    // The first tick arrives at once, so the 60th tick, and the first
                    // notifyListChanged, comes 59 seconds after the start.
                    elapsedSeconds++
                    if (elapsedSeconds % 60 == 0) {
                        getView()?.notifyListChanged()
                    }
                    // The final tick (0) triggers a reload with no poll delay.
                    if (t <= 0) {
                        loadOrderDetail(false)
                    }
                }
            })
    }

    /**
     * 下次轮询的时间
     */
    private fun nextPollDelay(): Long {
        // pollCount cycles 1, 2, 3 and then wraps. Starting from 0, successive calls return 1000,
        // 2000, 3000, then 1000 ms again.
        if (pollCount > 2) {
            pollCount = 0
        }
        pollCount ++
        return 1000L * pollCount
    }

    /**
     * Builds one row with a 90dp-wide gray label and a black value, both at 13f, indented 15dp. A
     * null value shows as an empty string.
     */
    private fun createLabelValueRow(label: String, value: String?): DoubleTextItem {
        return DoubleTextItem(
            label, 13f, value ?: "",
            13f, width = DensityUtils.dp2px(90f).toInt(), contentTextColor = Color.BLACK,
            textColor = labelColor,
            top = smallSpacing, left = DensityUtils.dp2px(15f).toInt(),
            bottom = smallSpacing
        )
    }

    /**
     * 组装订单详情的列表项
     */
    private fun buildItems(bean: OrderDetailBean): List<MultiItemEntity> {
        // Branch order matters: isSimpleOrder is checked first, so a simple order uses its own
        // layout whatever orderType is. Type 4 adds no divider SpaceItem, and type 10 adds neither
        // a divider nor contact rows.
        val list = mutableListOf<MultiItemEntity>()
        when {
            isSimpleOrder -> {
                list.add(TextItem(bean.skuName, 14f, true, isAutoHtml = false, top = DensityUtils.dp2px(14f).toInt(),
                    bottom = DensityUtils.dp2px(10f).toInt()))
                // Built from separate bean fields, with null as the last argument; the other
                // branches pass the whole bean.
                list.add(OrderDetailBean.SkuInfoEntry(bean.number, bean.specsName, bean.skuImageUrl, null))
                list.add(SpaceItem(dividerColor, top = sectionSpacing, bottom = sectionSpacing))
                list.add(createLabelValueRow("联系人：", bean.link_name))
                list.add(createLabelValueRow("联系电话：", ValidatorUtils.maskMiddle(bean.link_phone)))
            }
            orderType == 1 -> {
                list.add(TextItem(bean.skuArrivalTime, textSize, top = DensityUtils.dp2px(14f).toInt(),
                    bottom = DensityUtils.dp2px(10f).toInt()))
                list.add(OrderDetailBean.SkuInfoEntry(bean))
                list.add(SpaceItem(dividerColor, top = sectionSpacing, bottom = sectionSpacing))
                list.add(createLabelValueRow("联系人：", bean.link_name))
                list.add(createLabelValueRow("联系电话：", ValidatorUtils.maskMiddle(bean.link_phone)))
            }

            orderType == 7 || orderType == 8 -> {
                list.add(TextItem(bean.skuName, textSize, isAutoHtml = false, top = DensityUtils.dp2px(14f).toInt(),
                    bottom = DensityUtils.dp2px(10f).toInt()))
                // suit_info entries go straight into the list as items; a null or empty list adds
                // nothing.
                if (!bean.suit_info.isNullOrEmpty()) {
                    list.addAll(bean.suit_info)
                }
                list.add(SpaceItem(dividerColor, top = sectionSpacing, bottom = sectionSpacing))

                list.add(createLabelValueRow("联系人：", bean.link_name))
                list.add(createLabelValueRow("联系电话：", ValidatorUtils.maskMiddle(bean.link_phone)))
            }
            orderType == 4 -> {
                list.add(OrderDetailItem(bean))
                list.add(OrderDetailBean.SkuInfoEntry(bean))
                list.add(createLabelValueRow("入住人：", bean.link_name))
                list.add(createLabelValueRow("联系电话：", ValidatorUtils.maskMiddle(bean.link_phone)))
                list.add(createLabelValueRow("预计到店：", bean.arrival_time))
            }
            orderType == 5 || orderType == 6 -> {
                list.add(TextItem(bean.skuName, 14f, true, isAutoHtml = false, top = DensityUtils.dp2px(14f).toInt(),
                    bottom = DensityUtils.dp2px(4f).toInt()))
                list.add(TextItem("活动时间：" + bean.activityTime, 13f, false, bottom = DensityUtils.dp2px(4f).toInt()))
                if (!bean.suit_info.isNullOrEmpty()) {
                    list.addAll(bean.suit_info)
                }
                list.add(SpaceItem(dividerColor, top = sectionSpacing, bottom = sectionSpacing))
                // The deposit price row appears only when payDepositStatus is positive.
                if (bean.payDepositStatus > 0) {
                    list.add(OrderPriceItem(bean))
                }
                list.add(createLabelValueRow("联系人：", bean.link_name))
                list.add(createLabelValueRow("联系电话：", ValidatorUtils.maskMiddle(bean.link_phone)))
            }
            orderType == 10 -> {
                list.add(TextItem(bean.skuName, 14f, true, isAutoHtml = false, top = DensityUtils.dp2px(14f).toInt(),
                    bottom = DensityUtils.dp2px(4f).toInt()))
                if (!bean.suit_info.isNullOrEmpty()) {
                    list.addAll(bean.suit_info)
                }
            }
            else -> {
                list.add(TextItem(bean.skuName, textSize, isAutoHtml = false, top = DensityUtils.dp2px(14f).toInt(),
                    bottom = DensityUtils.dp2px(10f).toInt()))
                list.add(SpaceItem(dividerColor, top = sectionSpacing, bottom = sectionSpacing))
                list.add(createLabelValueRow("联系人：", bean.link_name))
                list.add(createLabelValueRow("联系电话：", ValidatorUtils.maskMiddle(bean.link_phone)))
            }
        }
        // The rows from here on apply to every branch: remark, then the purchase-notes section
        // rendered as a WebItem, then the refund rules.
        if (!TextUtils.isEmpty(bean.remark)) {
            list.add(createLabelValueRow("备注：", bean.remark))
        }
        if (!TextUtils.isEmpty(bean.explain)) {
            list.add(SpaceItem(dividerColor, top = sectionSpacing, bottom = smallSpacing * 2))
            list.add(TextItem("购买须知", textSize, bottom = DensityUtils.dp2px(5f).toInt()))
            list.add(WebItem(bean.explain, bottom = smallSpacing))
        }
        // A null or empty refund rule list adds no rows; otherwise each rule becomes one
        // label/value row.
        val refundRules: List<RefundRule>? = bean.refundRuleString
        if (refundRules != null && refundRules.size > 0) {
            for (item in refundRules) {
                list.add(createLabelValueRow(item.label, item.value))
            }
        }
        return list
    }

    /**
     * 加载订单详情
     */
    fun loadOrderDetail(poll: Boolean) {
        // The loading state is hidden in onNext once the list and bean have reached the view.
        showLoading()
        // Only polling calls are delayed; refresh and the end-of-countdown reload use 0 ms.
        val delayMillis = if (poll) nextPollDelay() else 0L
        // Simple orders load by orderId alone through getRefundDetail; the others pass orderType
        // and categoryId to getOrderDetail.
        val observable = if (isSimpleOrder) {
            RequestUtils.getOrderApi().getRefundDetail(orderId)
        } else {
            RequestUtils.getOrderApi().getOrderDetail(orderId, orderType, categoryId)
        }
        // delay shifts the delivered result by delayMillis, so a poll that got 2000 reaches onNext
        // about 2 s later than it otherwise would.
        RequestUtils.applyDataTransformer(observable.delay(delayMillis, TimeUnit.MILLISECONDS), bindToLifecycle())
            .subscribe(object : BaseObserver<OrderDetailBean>() {
                override fun showError(e: ApiException?) {
                    this@OrderDetailPresenter2.showError(e)
                }

                override fun onNext(it: OrderDetailBean) {
                    // convert() runs on the bean before buildItems reads it and before the view
                    // receives it.
                    it.convert()
                    getView()?.showOrderList(buildItems(it))
                    // The view gets the item list first and the bean second.
                    getView()?.showOrderDetail(it)
                    hideLoading()
                }
            })
    }

    override fun onBuyAgain(order: OrderItemBase) {
        TODO("Not yet implemented")
    }

    // 订单详情的刷新操作
    fun refresh() {
        loadOrderDetail(false)
    }

    /**
     * 取消订单
     */
    override fun onCancelOrder(orderBean: OrderItemBase) {
        // Type and id come from the passed order. These locals shadow the presenter's constructor
        // fields of the same names.
        val orderType = orderBean.skuType
        val orderId = orderBean.orderId
        // When ConfirmDialog.canShow() is false, the call does nothing.
        if (ConfirmDialog.canShow()) {
            // The view must be a FragmentActivity here; any other view type makes this cast throw
            // ClassCastException.
            val activity = view as FragmentActivity
            val builder = ConfirmDialog.ConfirmDialogBuilder(activity)
            builder.setMessage("确定取消该订单？")
            builder.setListener(object : ItemClickListener<Boolean> {
                override fun onItemClick(confirmed: Boolean) {
                    if (confirmed) {
                        LoadingDialog.showBlocking(view as FragmentActivity)
                        val request: Observable<BaseBean>
                        // Type 0 orders that are not integral orders use the exhibitors API cancel call.
                        // All others use the order API call, which also takes the type.
                        if (orderType == 0 && !orderBean.isIntegralOrder) {
                            request = RequestUtils.getExhibitorsApi().cancelExhibitionOrder(orderId)
                        } else {
                            request = RequestUtils.getOrderApi().cancelOrder(orderId, orderType)
                        }
                        RequestUtils.applyTransformer(request, bindToLifecycle()).subscribe(object : BaseObserver<BaseBean>() {
                            override fun onNext(baseBean: BaseBean) {
                                val msg = baseBean.getMsg()
                                // A failed response toasts the server message. In both cases the
                                // blocking dialog is dismissed and the detail is reloaded.
                                ToastUtils.show(if (baseBean.isSuccess) "取消成功" else msg)
                                LoadingDialog.dismissCurrent()
                                refresh()
                            }
                        })
                    }
                }
            })
            builder.show()
        }
    }

    override fun onMoreActions(orderBean: OrderItemBase, moreView: View, showRefund: Boolean, showRefundProgress: Boolean, showGive: Boolean) {
        TODO("Not yet implemented")
    }



    override fun onInviteFriends(orderBean: OrderItemBase) {
        TODO("Not yet implemented")
    }

    override fun onWriteComment(evaluateExtra: CommentParams) {
        TODO("Not yet implemented")
    }

    override fun onAppoint(order: OrderItemBase) {
        TODO("Not yet implemented")
    }

    override fun onAppointRecords(order: OrderItemBase) {
        TODO("Not yet implemented")
    }

    /**
     * 去支付
     */
    override fun onPayOrder(orderBean: OrderItemBase) {
        // Uses the same FragmentActivity cast. The id, skuType, type and promotion come from the
        // passed order, not from the presenter's fields.
        val view = view as FragmentActivity
        PayActivity.startPayWithDetail(view, orderBean.orderId, orderBean.skuType, orderBean.type, orderBean.promotion, true)
    }

    override fun onApplyRefund(order: OrderItemBase) {
        TODO("Not yet implemented")
    }

    override fun onBindCards(order: OrderItemBase) {
        TODO("Not yet implemented")
    }

    override fun onCountDownEnded(refreshDelay: Long) {
        TODO("Not yet implemented")
    }

    override fun handOffThirdHotel(order: OrderItemBase): Boolean {
        TODO("Not yet implemented")
    }

    override fun onRemind(orderId: String,skuType: Int,message: String) {
        TODO("Not yet implemented")
    }

    override fun onShowCode(order: OrderItemBase) {
        TODO("Not yet implemented")
    }

    override fun onUseCards(order: OrderItemBase) {
        TODO("Not yet implemented")
    }

    override fun onRefundProgress(order: OrderItemBase) {
        TODO("Not yet implemented")
    }

    override fun onOpenBox(order: OrderItemBase) {
        TODO("Not yet implemented")
    }

    override fun onPayBalance(order: OrderItemBean) {
    }

    override fun onShowTickets(order: OrderItemBase) {
    }

    /**
     * Follows the same confirm, blocking-dialog and API-split flow as onCancelOrder, but ends
     * differently once the response arrives.
     */
    override fun onDeleteOrder(orderBean: OrderItemBase) {
        val orderType = orderBean.skuType
        val orderId = orderBean.orderId
        if (ConfirmDialog.canShow()) {
            val activity = view as FragmentActivity
            val builder = ConfirmDialog.ConfirmDialogBuilder(activity)
            builder.setMessage("确定删除该订单？")
            builder.setListener(object : ItemClickListener<Boolean> {
                override fun onItemClick(confirmed: Boolean) {
                    if (confirmed) {
                        LoadingDialog.showBlocking(activity)
                        val request: Observable<BaseBean>
                        // The same API split as cancelling: type 0 non-integral orders use
                        // getExhibitorsApi, the rest use getOrderApi with the type.
                        if (orderType == 0 && !orderBean.isIntegralOrder) {
                            request = RequestUtils.getExhibitorsApi().deleteExhibitionOrder(orderId)
                        } else {
                            request = RequestUtils.getOrderApi().deleteOrder(orderId, orderType)
                        }
                        RequestUtils.applyTransformer(request, bindToLifecycle()).subscribe(object : BaseObserver<BaseBean>() {
                            override fun onNext(baseBean: BaseBean) {
                                val msg = baseBean.getMsg()
                                ToastUtils.show(if (baseBean.isSuccess) "刪除成功" else msg)
                                LoadingDialog.dismissCurrent()
                                // Success finishes the activity captured when the dialog was
                                // built; failure reloads the detail in place.
                                if (baseBean.isSuccess) {
                                    activity?.finish()
                                } else {
                                    refresh()
                                }
                            }
                        })
                    }
                }
            })
            builder.show()
        }
    }

    override fun onCheckRefund(order: OrderItemBase) {
        TODO("Not yet implemented")
    }

    override fun onGive(order: OrderItemBase) {
        TODO("Not yet implemented")
    }
}
