/*
 * Shows the detail of a points-priced order in a scroll view and drives its actions through
 * OrderDetailPresenter2. createPresenter reads the order id and options from the launching intent,
 * and initView then asks the presenter to load. The presenter answers through showOrderDetail,
 * showCountDown or showError. Pull-to-refresh and a finished countdown both reload the same way,
 * and each load stops the refresh spinner through hideLoading or showError.
 */
package com.fenronix.spring.busy.order.detail2.integral

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.http.ApiException
import com.fenronix.library.util.ImageLoader
import com.fenronix.library.widget.PullRefreshScrollView
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.v3.OrderDetailBean
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.busy.order.detail2.OrderDetailPresenter2
import com.fenronix.spring.busy.order.detail2.OrderDetailView
import com.fenronix.spring.extend.startSingleTop
import com.qmuiteam.qmui.kotlin.onClick
import kotlinx.android.synthetic.main.activity_order_detail3.*

class IntegralOrderDetailActivity : BaseSwipeBackActivity<OrderDetailPresenter2>(), OrderDetailView {

    // This screen fills fixed views, so the list callbacks of OrderDetailView do nothing.
    override fun notifyListChanged() {

    }

    override fun showOrderList(list: List<MultiItemEntity>) {

    }

    // Set in createPresenter and shown as the order number, so showOrderDetail must not run before
    // the presenter is created.
    private lateinit var orderId: String

    override fun showOrderDetail(data: OrderDetailBean) {
        orderStatusView.text = data.status_name
        val statusExplain = data.status_explain
        if (TextUtils.isEmpty(statusExplain)) {
            orderDescView.visibility = View.GONE
        } else {
            orderDescView.text = statusExplain
            orderDescView.visibility = View.VISIBLE
        }

        // Any status other than 1 offers only deletion. Status 1 offers cancel and pay, and starts
        // the presenter's countdown.
        if (data.orderStatus != 1) {
            leftView.isEnabled = true
            leftView.text = "删除订单"
            leftView.onClick {
                presenter.onDeleteOrder(data)
            }
            midView.visibility = View.GONE
            leftView.visibility = View.VISIBLE
        } else {
            leftView.text = "取消订单"
            // Later ticks arrive through showCountDown, which disables the button once the time
            // text is empty.
            midView.isEnabled = data.showCountDown()
            midView.text = "去支付" + data.strCountDown

            leftView.onClick {
                presenter.onCancelOrder(data)
            }
            midView.onClick {
                presenter.onPayOrder(data)
            }

            leftView.visibility = View.VISIBLE
            midView.visibility = View.VISIBLE
            presenter.startCountdown(data)
        }

        ImageLoader.load(this, skuImageView, data.skuImageUrl)
        skuNameView.text = data.skuName
        skuPriceView.text = data.integralSkuPrice
        skuSizeView.text = "共${data.number}件"
        totalMoneyView.text = data.integralTotalPrice

        // For statuses 1, -1 and -2, the amount to pay is shown as ¥0.00 instead of
        // integralPayMoney.
        val isPaid = isPaidStatus(data.orderStatus)
        payMoneyView.text = if (isPaid) "¥0.00" else "¥${data.integralPayMoney}"
        orderNumView.text = orderId
        orderDateView.text = data.create_at
        payWayView.text = data.pay_type
        // The refund row appears only when a refund time is present.
        if (TextUtils.isEmpty(data.refund_at)) {
            refundRootView.visibility = View.GONE
        } else {
            refundOrderDateView.text = data.refund_at
            refundRootView.visibility = View.VISIBLE
        }
    }

    // Finishing the refresh here as well as in hideLoading stops the spinner whichever way a load
    // ends.
    override fun showError(e: ApiException?) {
        super.showError(e)
        scrollView.finishRefresh()
    }

    override fun showCountDown(time: String) {
        midView.text = "去支付" + time
        midView.isEnabled = !TextUtils.isEmpty(time)
    }

    // Enables the base status view only while the content scroll view is not visible.
    override fun isStatusViewEnabled(): Boolean {
        return scrollView.visibility != View.VISIBLE
    }

    override fun hideLoading() {
        super.hideLoading()
        scrollView.finishRefresh()
    }

    override fun createPresenter(): OrderDetailPresenter2 {
        // The extra keys must match those written by start(). When absent, sku_type defaults to 1
        // and the entrance flag to false.
        orderId = intent.getStringExtra("data")
        val categoryId = intent.getStringExtra("tag")
        val orderEntrance = intent.getBooleanExtra("type", false)
        val sku_type = intent.getIntExtra("sku_type", 1)
        return OrderDetailPresenter2(orderId, sku_type, categoryId, orderEntrance)
    }

    override fun initView() {
        mTitleNameView?.text = "订单详情"

        // The first load reuses the countdown-finished path, and pull-to-refresh does the same, so
        // all three reload with loadOrderDetail(false).
        onCountDownFinished()
        scrollView.setRefreshListener(object : PullRefreshScrollView.OnRefreshListener {
            override fun onRefresh() {
                onCountDownFinished()
            }
        })
    }

    override fun onCountDownFinished() {
        presenter.loadOrderDetail(false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_detail3
    }

    private fun isPaidStatus(status: Int): Boolean {
        return 1 == status || -2 == status || -1 == status
    }

    companion object {

        fun start(context: Context?, orderId: String, skuType: Int, categoryId: String, entrance: Boolean) {
            // A null context makes the call a silent no-op.
            if (context == null) return
            context.startSingleTop({
                it.putExtra("data", orderId)
                it.putExtra("sku_type", skuType)
                it.putExtra("tag", categoryId)
                it.putExtra("type", entrance)
            }, IntegralOrderDetailActivity::class.java)
        }
    }
}
