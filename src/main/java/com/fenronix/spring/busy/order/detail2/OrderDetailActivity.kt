/*
 * Shows the details of one order. The presenter is built from the launch extras. It loads the
 * order and calls back into showOrderDetail, which fills the status, countdown, price, payment,
 * invoice, hotel and refund rows. It also calls showOrderList, which fills the list below. Loading
 * starts in initView and runs again on pull-to-refresh and whenever the countdown ends. Both
 * hideLoading and showError stop the refresh indicator, so it ends on success or failure. The list
 * adapter is created on the first list and released in onDestroy.
 */
package com.fenronix.spring.busy.order.detail2

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.http.ApiException
import com.fenronix.library.util.NumberUtils
import com.fenronix.library.permission.RxPermissions
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.v3.OrderDetailBean
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.busy.common.Map3DActivity
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity
import com.fenronix.spring.busy.order.detail2.adapter.OrderDetailAdapter
import com.fenronix.spring.extend.startSingleTop
import com.fenronix.spring.widget.PermissionRequests
import com.fenronix.spring.widget.PriceSpanBuilder
import com.qmuiteam.qmui.kotlin.onClick
import kotlinx.android.synthetic.main.activity_order_detail_v2.*

class OrderDetailActivity : BaseSwipeBackActivity<OrderDetailPresenter2>(), OrderDetailView {

    // Null until the first showOrderList call creates it. Later lists reuse the same instance.
    private var adapter: OrderDetailAdapter? = null

    /**
     * 是否隐藏支付方式
     */
    private fun shouldHidePayWay(bean: OrderDetailBean): Boolean {
        val statusId = bean.orderStatus
        // Promotion rules win over the plain status check. A gift order always hides the payment
        // way. A type "3" promotion with status 1 on an order in status 1 keeps it visible, even
        // though status 1 would otherwise hide it.
        bean.promotion?.let {
            if (it.isGiftOrder) {
                return true
            }
            if (TextUtils.equals(it.promotionType, "3") && it.status == 1 && 1 == statusId) {
                return false
            }
        }
        // With no overriding promotion, order statuses 1, -2 and -1 hide the payment way. For
        // example, status 1 with no promotion returns true, and status 2 returns false.
        return 1 == statusId
                || -2 == statusId
                || -1 == statusId
    }

    override fun showOrderDetail(data: OrderDetailBean) {
        if (data.tips.isNullOrEmpty()) {
            orderTipsView.visibility = View.GONE
        } else {
            orderTipsView.text=data.tips
            orderTipsView.isSelected = true
            orderTipsView.visibility = View.VISIBLE
        }

        // The server status is replaced with the fixed given-away text, and the explanation row
        // hidden, only when every item was given and orderGroupType is not 1.
        if (data.allGave() && data.orderGroupType != 1) {//全部已赠送
            //已赠送
            orderStatusView.text = "已赠送"
            //订单描述
            orderDescView.visibility = View.GONE
        } else {
            //订单状态
            orderStatusView.text = data.status_name
            //订单描述
            val status_explain = data.status_explain
            if (TextUtils.isEmpty(status_explain)) {
                orderDescView.visibility = View.GONE
            } else {
                orderDescView.text = status_explain
                orderDescView.visibility = View.VISIBLE
            }
        }

        //计算是否需要倒计时
        if (data.calculationCountDown()) {
            //开始倒计时
            presenter.startCountdown(data)
            //显示倒计时文本
            if (data.showCountDown()) {
                // The countdown runs whenever calculationCountDown is true, but its text view is
                // shown only when showCountDown is also true. Its text arrives through
                // showCountDown(time).
                countDownView.visibility = View.VISIBLE
            } else {
                countDownView.visibility = View.GONE
            }
        } else {
            countDownView.visibility = View.GONE
        }

        // Kept as a local so the hidden-pay-way branch can override it with "0.00" without
        // changing the bean. The zero checks below use this shown value, not the raw payMoney.
        var displayPayMoney = data.payMoney.toString()
        if (shouldHidePayWay(data)) {
            payWayRootView.visibility = View.GONE
            displayPayMoney = "0.00"
        } else {
            //支付方式
            payWayView.text = data.pay_type
            payWayRootView.visibility = View.VISIBLE
        }


        //总价
        totalMoneyView.text = PriceSpanBuilder().apply {
            setValue(data.total_money)
            setSymbolSize(10)
        }.build()

        //优惠金额
        discountMoneyView.text = PriceSpanBuilder().apply {
            setValue(data.totalDiscountMoney)
            setSymbolSize(10)
        }.build()

        // The actual-payment row is hidden only when the shown amount is not above zero and a
        // positive balance was used. For example, payMoney 0 with balance 25 shows only the
        // balance row, while both at zero still shows the payment row with 0.00.
        val displayPayBalance = NumberUtils.toDouble(data.payBalanceMoney) > 0
        val payMoneyGreaterZero = NumberUtils.toDouble(displayPayMoney) > 0
        if (!payMoneyGreaterZero && displayPayBalance) {
            payMoneyRootView.visibility = View.GONE
        } else {
            //实付金额
            payMoneyView.text = PriceSpanBuilder().apply {
                setValue(displayPayMoney)
                setSymbolSize(10)
            }.build()
            payMoneyRootView.visibility = View.VISIBLE
        }

        if (displayPayBalance) {
            //实付余额
            payBalanceMoneyView.text = PriceSpanBuilder().apply {
                setValue(data.payBalanceMoney)
                setSymbolSize(10)
            }.build()
            payBalanceMoneyRootView.visibility = View.VISIBLE
        } else {
            payBalanceMoneyRootView.visibility = View.GONE
        }

        //发票信息
        if (data.invoice.isNullOrEmpty()) {
            invoiceRootView.visibility = View.GONE
        } else {
            invoiceView.text = data.invoice
            invoiceRootView.visibility = View.VISIBLE
        }

        // The hotel block needs all three of name, address and phone. If any is null or empty, the
        // whole block is hidden and no click handlers are set.
        if (data.hotelName.isNullOrEmpty() || data.address.isNullOrEmpty() || data.phone.isNullOrEmpty()) {
            hotelRootView.visibility = View.GONE
        } else {
            hotelNameView.text = data.hotelName
            // Handlers are set again on every refresh and capture the current bean, so clicks
            // always use the latest loaded order.
            hotelNameView.onClick {
                HotelDetailActivity.startHotelDetail(this, data.hotelId, data.skuType)
            }
            hotelAddressView.text = data.address
            hotelAddressView.onClick {
                Map3DActivity.startWithLocation(
                    this,
                    data.hotelName,
                    data.address,
                    data.latitude,
                    data.longitude
                )
            }
            callPhoneView.onClick {
                // Calling goes through a runtime permission request, using a new RxPermissions
                // bound to this activity.
                PermissionRequests.requestCallPhone(this, RxPermissions(this), data.phone)
            }
            hotelRootView.visibility = View.VISIBLE
        }

        //订单号
        orderNumView.text = data.orderRealId
        //下单时间标题
        orderDateTitle.text = "下单时间:"
        //下单时间
        orderDateView.text = data.create_at

        //退订时间
        if (TextUtils.isEmpty(data.refund_at)) {
            refundRootView.visibility = View.GONE
        } else {
            refundOrderDateView.text = data.refund_at
            refundRootView.visibility = View.VISIBLE
        }
    }

    override fun showError(e: ApiException?) {
        // Ends the pull-to-refresh indicator before the base error handling, as hideLoading does
        // on the normal path.
        scrollView.finishRefresh()
        super.showError(e)
    }


    override fun initView() {
        mTitleNameView?.apply {
            text = "订单详情"
        }
        // The first load reuses the countdown-finished path, so first load, pull-to-refresh and
        // countdown expiry all call loadOrderDetail(false).
        onCountDownFinished()
        scrollView.setRefreshListener {
            onCountDownFinished()
        }
    }

    override fun notifyListChanged() {
        adapter?.notifyDataSetChanged()
    }

    override fun showOrderList(list: List<MultiItemEntity>) {
        val tempAdapter = adapter
        if (tempAdapter == null) {
            // On the first list, sets the layout manager once and builds the adapter from a
            // mutable copy. Later lists replace the adapter data through setNewData(list, false).
            rlv.layoutManager = LinearLayoutManager(this)
            this.adapter = OrderDetailAdapter(list.toMutableList())
            rlv.adapter = adapter
        } else {
            tempAdapter.setNewData(list, false)
        }
    }

    override fun onCountDownFinished() {
        presenter.loadOrderDetail(false)
    }


    override fun hideLoading() {
        super.hideLoading()
        scrollView.finishRefresh()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_detail_v2
    }

    override fun createPresenter(): OrderDetailPresenter2 {
        // These extra keys must match the ones written by start. sku_type defaults to 1 when
        // absent.
        val orderId = intent.getStringExtra("data")
        val categoryId = intent.getStringExtra("tag")
        val type = intent.getBooleanExtra("type", false)
        val skuType = intent.getIntExtra("sku_type", 1)
        return OrderDetailPresenter2(orderId, skuType, categoryId, type)
    }

    override fun onDestroy() {
        // Released before the base teardown. This is a no-op if no list ever arrived.
        adapter?.release()
        super.onDestroy()
    }


    companion object {
        fun start(
            context: Context?,
            orderId: String,
            skuType: Int,
            categoryId: String,
            type: Boolean
        ) {
            // A null context does nothing. The extras passed to startSingleTop are read back in
            // createPresenter.
            if (context != null) {
                context.startSingleTop({
                    putExtra("data", orderId)
                    putExtra("sku_type", skuType)
                    putExtra("tag", categoryId)
                    putExtra("type", type)
                }, OrderDetailActivity::class.java)
            }
        }
    }


    override fun showCountDown(time: String) {
        countDownView.text = time
    }

}
