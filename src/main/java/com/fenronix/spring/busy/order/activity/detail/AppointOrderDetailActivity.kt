/*
 * Shows one appointment order's detail screen and turns the order's status into action buttons.
 * initView reads the code id extra and starts the first load through onCountDownFinished, which
 * asks the presenter to loadDetail. Pull-to-refresh and a successful cancel use that same call.
 * The presenter is built from the data extra, and results arrive through the
 * AppointOrderDetailView callbacks: showOrderDetail fills the status, price, hotel and date rows
 * and then calls updateActionButtons, while showServiceList feeds the list adapter. Both
 * showOrderDetail and showError stop the pull-refresh indicator, so a refresh ends on either
 * outcome.
 */
package com.fenronix.spring.busy.order.activity.detail

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.bean.BaseBean
import com.fenronix.library.http.ApiException
import com.fenronix.library.permission.RxPermissions
import com.fenronix.library.util.NumberUtils
import com.fenronix.library.util.ToastUtils
import com.fenronix.library.widget.ItemClickListener
import com.fenronix.library.widget.PullRefreshScrollView
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.v3.AppointOrderDetailBean
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.busy.common.Map3DActivity
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity
import com.fenronix.spring.busy.mine.code.CodeDetailActivity
import com.fenronix.spring.busy.order.detail2.adapter.OrderDetailAdapter
import com.fenronix.spring.busy.order.refund.activity.ActivityRefundResultActivity
import com.fenronix.spring.busy.order.refund.exhibition.ApplyRefundExhibitionActivity
import com.fenronix.spring.extend.startSingleTop
import com.fenronix.spring.network.BaseObserver
import com.fenronix.spring.network.RequestUtils
import com.fenronix.spring.widget.PermissionRequests
import com.fenronix.spring.widget.PriceSpanBuilder
import com.fenronix.spring.widget.dialog.ConfirmDialog
import com.qmuiteam.qmui.kotlin.onClick
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class AppointOrderDetailActivity : BaseSwipeBackActivity<AppointOrderDetailPresenter2>(),
    AppointOrderDetailView {

    /**
     * Created on the first showServiceList call and reused after that; it stays null until then
     * and is released in onDestroy.
     */
    private var adapter: OrderDetailAdapter? = null
    /**
     * Code id taken from the tag extra; initView assigns it before the first load, and only the
     * coupon code button reads it.
     */
    lateinit var mCodeId: String

    /**
     * 确认取消订单
     */
    private fun confirmCancelOrder(bean: AppointOrderDetailBean) {
        // When canShow reports false, the method returns without a dialog and no cancel request is
        // sent.
        if (!ConfirmDialog.canShow()) {
            return
        }

        ConfirmDialog.ConfirmDialogBuilder(this).apply {
            setMessage("确定取消该订单？")
            setListener(object : ItemClickListener<Boolean> {
                override fun onItemClick(data: Boolean) {
                    // Only a true answer from the dialog sends the cancelAppointment request for
                    // this appointId; any other answer leaves the order untouched.
                    if (data) {
                        showLoading()
                        // bindToLifecycle ties the request to this screen's lifecycle, so the
                        // result is not delivered after the screen is gone.
                        RequestUtils.applyTransformer(
                            RequestUtils.getCardOrderService().cancelAppointment(
                                bean.appointId
                            ), bindToLifecycle()
                        ).subscribe(object : BaseObserver<BaseBean>() {

                            override fun showError(ex: ApiException) {
                                // Routes the failure to the activity's showError, which also stops
                                // the pull-refresh indicator.
                                this@AppointOrderDetailActivity.showError(ex)
                            }

                            override fun onNext(baseBean: BaseBean) {
                                ToastUtils.show(baseBean.msg)
                                // Reloads the detail after a successful cancel so the new status
                                // and buttons are shown.
                                onCountDownFinished()
                            }
                        })
                    }
                }
            })
        }.show()
    }

    /**
     * 刷新按钮状态
     */
    private fun updateActionButtons(bean: AppointOrderDetailBean) {
        // moreView and leftView are hidden for every status, so only midView and rightView carry
        // actions. Each branch resets their text, listener and visibility because this runs again
        // on every refresh.
        findViewById<TextView>(R.id.moreView).isVisible = false
        findViewById<TextView>(R.id.leftView).isVisible = false
        // Branches on the raw status value: 1 and 2 both offer cancelling, -2 offers refund
        // progress only when a difference price exists, and any other value hides both buttons.
        when (bean.orderStatus) {
            1 -> {
                findViewById<TextView>(R.id.midView).apply {
                    text = "催确认"
                    onClick { showDelayedMessage("后台已经收到您的催单，请耐心等候") }
                    isVisible = true
                }

                // For status 1 the cancel button takes one of two paths. A differencePrice above
                // zero on an online-paid order opens the refund application, so "30" with
                // onLinePaid() true goes to applyRefund. "0", or any amount not paid online, opens
                // the cancel confirmation instead.
                findViewById<TextView>(R.id.rightView).apply {
                    // 1.是否还有差价可退款
                    if (NumberUtils.toInt(bean.differencePrice) > 0 && bean.onLinePaid()) {
                        onClick { applyRefund(bean) }
                    } else {
                        onClick { confirmCancelOrder(bean) }
                    }
                    text = "取消订单"
                    isVisible = true
                }
            }
            2 -> {
                // Unlike status 1, status 2 checks only differencePrice, not onLinePaid, when
                // choosing between refund and the cancel dialog.
                findViewById<TextView>(R.id.midView).apply {
                    // 1.是否还有差价可退款
                    if (NumberUtils.toInt(bean.differencePrice) > 0) {
                        onClick { applyRefund(bean) }
                    } else {
                        onClick { confirmCancelOrder(bean) }
                    }
                    text = "取消订单"
                    isVisible = true
                }

                findViewById<TextView>(R.id.rightView).apply {
                    text = "查看券码"
                    onClick { openCodeDetail(bean) }
                    isVisible = true
                }
            }
            -2 -> {
                findViewById<TextView>(R.id.midView).isVisible = false
                findViewById<TextView>(R.id.rightView).apply {
                    // The progress button appears only while differencePrice converts to a value
                    // above zero; otherwise rightView is hidden and this status shows no button at
                    // all.
                    if (NumberUtils.toInt(bean.differencePrice) > 0) {
                        text = "退款进度"
                        onClick { openRefundProgress(bean) }
                        isVisible = true
                    } else {
                        isVisible = false
                    }
                }
            }
            else -> {
                findViewById<TextView>(R.id.midView).isVisible = false
                findViewById<TextView>(R.id.rightView).isVisible = false
            }
        }
    }

    /**
     * 申请退款
     */
    private fun applyRefund(bean: AppointOrderDetailBean) {
        // The refund flow is keyed only by appointId.
        ApplyRefundExhibitionActivity.start(this, bean.appointId)
    }

    private fun openRefundProgress(bean: AppointOrderDetailBean) {
        // Opens the refund result screen for this appointId, passing an empty third argument.
        ActivityRefundResultActivity.launch(this, bean.appointId, "")
    }

    /**
     * 打开券码详情
     */
    private fun openCodeDetail(bean: AppointOrderDetailBean) {
        // isCode is true only for skuType 7.
        CodeDetailActivity.startWithSku(
            this,
            bean.appointId,
            bean.skuName,
            mCodeId,
            bean.skuType,
            isCode = bean.skuType == 7
        )
    }

    override fun getLayoutId() = R.layout.act_order_detail

    /**
     * 假显示一个消息
     */
    fun showDelayedMessage(fakeMsg: String) {
        // No request is made here. The loading indicator is shown, and after a fixed 300 ms delay
        // on the io scheduler the given text is toasted and the indicator hidden on the main
        // thread.
        showLoading()
        Observable.just(1)
            .delay(300, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(object : BaseObserver<Int>() {

                // The emitted value is ignored; it only marks the end of the delay.
                override fun onNext(bean: Int) {
                    ToastUtils.show(fakeMsg)
                    hideLoading()
                }
            })
    }

    override fun showError(e: ApiException) {
        // Stops the pull-refresh indicator before the base handling runs, so a failed load or
        // cancel does not leave it spinning.
        findViewById<PullRefreshScrollView>(R.id.scrollView).finishRefresh()
        super.showError(e)
    }

    /**
     * Reads the appointment id from the data extra with !!, so launching without that extra throws
     * a NullPointerException; start always supplies it.
     */
    override fun createPresenter() =
        AppointOrderDetailPresenter2(intent.getStringExtra("data")!!)

    override fun initView() {
        mTitleNameView?.text = "订单详情"
        // The tag extra is required in the same way, and it is read before the first load so that
        // openCodeDetail can use it.
        mCodeId = intent.getStringExtra("tag")!!

        // Initial load; the refresh listener below goes through the same call.
        onCountDownFinished()
        findViewById<PullRefreshScrollView>(R.id.scrollView)
            .setRefreshListener(object : PullRefreshScrollView.OnRefreshListener {
                override fun onRefresh() {
                    onCountDownFinished()
                }
            })
    }

    override fun showServiceList(list: List<MultiItemEntity>) {
        // Inside run the receiver is the RecyclerView, so the bare adapter assignment sets the
        // view's adapter, and also copies it into the activity field. Later calls swap data on
        // that same adapter instead of building a new one.
        if (adapter == null) {
            findViewById<RecyclerView>(R.id.rlv).run {
                layoutManager = LinearLayoutManager(this@AppointOrderDetailActivity)
                adapter = OrderDetailAdapter(list.toMutableList()).also { this@AppointOrderDetailActivity.adapter = it }
            }
        } else {
            adapter!!.setNewData(list, false)
        }
    }

    /**
     * 显示订单详情
     */
    override fun showOrderDetail(bean: AppointOrderDetailBean) {
        // Null or empty tips hide the tips row; otherwise the text is set and the view is selected
        // and shown.
        if (bean.tips.isNullOrEmpty()) {
            findViewById<TextView>(R.id.orderTipsView).isVisible = false
        } else {
            findViewById<TextView>(R.id.orderTipsView).apply {
                text = bean.tips
                isSelected = true
                isVisible = true
            }
        }
        // Two separate status fields fill two rows: statusName fills the status line and
        // status_name fills the description line.
        findViewById<TextView>(R.id.orderStatusView).text = bean.statusName
        findViewById<TextView>(R.id.orderDescView).text = bean.status_name
        // The countdown row is always hidden on this screen.
        findViewById<TextView>(R.id.countDownView).isVisible = false
        // 去除支付方式
        findViewById<RelativeLayout>(R.id.payWayRootView).isVisible = false
        // 差价状态的订单 只用获取后台字段补差价金额显示即可 其他价格用前端隐藏
        if (bean.is_price_difference()) {
            //原价
            findViewById<TextView>(R.id.totalMoneyView).run {
                val priceBuilder = PriceSpanBuilder()
                // Formats total_money through PriceSpanBuilder with a size argument of 10; the
                // difference price below is formatted the same way.
                priceBuilder.setValueWithSize(bean.total_money, 10)
                setText(priceBuilder.build())
            }
            //到店/线上支付价格（补差价）
            findViewById<TextView>(R.id.payMoneyTitleView).run {
                // The title depends on onLinePaid(): an online-paid order reads as an online
                // difference, and any other order reads as an in-store difference.
                text = if (bean.onLinePaid()) {
                    "线上补差"
                } else {
                    "到店补差"
                }
            }
            findViewById<TextView>(R.id.payMoneyView).run {
                val priceBuilder = PriceSpanBuilder()
                priceBuilder.setValueWithSize(bean.differencePrice, 10)
                setText(priceBuilder.build())
            }
            // In the difference branch, the discount text and the total and discount rows are
            // hidden, and payRootView is shown, so only the difference amount is presented.
            findViewById<TextView>(R.id.discountMoneyView).run {
                isVisible = false
            }
            findViewById<RelativeLayout>(R.id.detailOrderTotalView).run {
                isVisible = false
            }
            findViewById<RelativeLayout>(R.id.detailOrderDiscountView).run {
                isVisible = false
            }
            findViewById<LinearLayout>(R.id.payRootView).isVisible = true
        } else {
            // Orders without a price difference show no payment block at all.
            findViewById<LinearLayout>(R.id.payRootView).isVisible = false
        }
        findViewById<TextView>(R.id.hotelNameView).run {
            text = bean.hotelName
            // Tapping the hotel name opens its detail by hotelId and skuType; tapping the address
            // opens the map with the name, the address and the coordinates.
            onClick { HotelDetailActivity.startHotelDetail(this@AppointOrderDetailActivity, bean.hotelId, bean.skuType) }
        }
        findViewById<TextView>(R.id.hotelAddressView).run {
            text = bean.address
            onClick { Map3DActivity.startWithLocation(this@AppointOrderDetailActivity, bean.hotelName, bean.address, bean.latitude, bean.longitude) }
        }
        // 拨打电话
        findViewById<ImageView>(R.id.callPhoneView).run {
            onClick {
                // The call goes through a permission request with a new RxPermissions for this
                // activity, passing bean.phone.
                PermissionRequests.requestCallPhone(
                    this@AppointOrderDetailActivity,
                    RxPermissions(this@AppointOrderDetailActivity),
                    bean.phone
                )
            }
        }

        findViewById<TextView>(R.id.orderNumView).text = bean.appointId

        // The appointment time row is shown only when dateTime is non-empty.
        if (TextUtils.isEmpty(bean.dateTime)) {
            findViewById<RelativeLayout>(R.id.orderDateRootView).isVisible = false
        } else {
            findViewById<TextView>(R.id.orderDateTitle).text = "预约时间:"
            findViewById<TextView>(R.id.orderDateView).text = bean.dateTime
            findViewById<RelativeLayout>(R.id.orderDateRootView).isVisible = true
        }
        // 更新按钮状态
        updateActionButtons(bean)
        // Ends the pull-refresh once the screen is filled; this is the success counterpart of
        // showError.
        findViewById<PullRefreshScrollView>(R.id.scrollView).finishRefresh()
    }

    /**
     * In this class this is the single reload entry point: it runs on start, on pull-to-refresh
     * and after a successful cancel, while the countdown view itself stays hidden.
     */
    override fun onCountDownFinished() {
        // 刷新订单详情
        presenter.loadDetail(false)
    }

    override fun onDestroy() {
        // Releases the adapter before the base teardown; if no service list ever arrived, adapter
        // is still null and the safe call skips it.
        adapter?.release()
        super.onDestroy()
    }

    companion object {
        /**
         * With a null context nothing is started; otherwise appointmentId goes into the data extra
         * and codeId into the tag extra, which createPresenter and initView require.
         */
        fun start(context: Context?, appointmentId: String, codeId: String) {
            context?.startSingleTop({
                it.putExtra("data", appointmentId)
                it.putExtra("tag", codeId)
            }, AppointOrderDetailActivity::class.java)
        }
    }
}
