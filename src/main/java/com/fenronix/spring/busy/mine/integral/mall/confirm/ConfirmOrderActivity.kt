/*
 * Confirms a points-mall order. The start extras carry a SKU id, a suit id and a quantity, and
 * these build the presenter. The presenter's preview then fills the product, bill and payment
 * views and wires up the submit button. Submitting checks the name and phone. If the bill needs
 * payment, a tips dialog is shown first, and then the order goes to the presenter with the remark.
 * A submitted order either opens payment or shows a success dialog and then the order list.
 * Quantity edits go back to the presenter, and a failed request resets the count widget.
 */
package com.fenronix.spring.busy.mine.integral.mall.confirm

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.fenronix.library.http.ApiException
import com.fenronix.library.util.GsonUtils
import com.fenronix.library.util.ImageLoader
import com.fenronix.library.util.KeyboardUtils
import com.fenronix.library.util.SpUtils
import com.fenronix.library.util.ToastUtils
import com.fenronix.library.util.ValidatorUtils
import com.fenronix.library.widget.AScrollView
import com.fenronix.library.widget.ClearEditText
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.OrderBean
import com.fenronix.spring.api.bean.UserInfo
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.busy.order.list.OrderListActivity
import com.fenronix.spring.busy.pay.PayActivity
import com.fenronix.spring.extend.startSingleTop
import com.fenronix.spring.widget.OrderCountEditView
import com.fenronix.spring.widget.dialog.ToastDialog
import com.makeramen.roundedimageview.RoundedImageView
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.kotlin.onClick

class ConfirmOrderActivity : BaseSwipeBackActivity<IntegralPreviewOrderPresenter>(), IntegralPreviewView {
    companion object {
        /**
         * The extra keys "data", "suit_id" and "type" must match the ones createPresenter reads,
         * and the quantity travels under "type".
         */
        fun start(context: Context?, skuId: String?, suitId: String?, quantity: Int) {
            context?.startSingleTop({
                it.putExtra("data", skuId)
                it.putExtra("suit_id", suitId)
                it.putExtra("type", quantity)
            }, ConfirmOrderActivity::class.java)
        }
    }

    override fun showError(e: ApiException?) {
        super.showError(e)
        // After the base error handling, the count widget is reset through restoreSize(false).
        findViewById<OrderCountEditView>(R.id.countEditView).restoreSize(false)
    }

    override fun createPresenter(): IntegralPreviewOrderPresenter {
        // Missing ids become empty strings, so the presenter never receives null.
        val skuId = intent.getStringExtra("data") ?: ""
        val suitId = intent.getStringExtra("suit_id") ?: ""
        // A missing quantity falls back to 1.
        val quantity = intent.getIntExtra("type", 1)
        return IntegralPreviewOrderPresenter(skuId, suitId, quantity)
    }

    override fun onPreviewLoaded(data: IntegralPreviewOrderDataBean) {
        ImageLoader.load(this@ConfirmOrderActivity, findViewById<RoundedImageView>(R.id.productImageView), data.productInfo.imgUrl)
        findViewById<TextView>(R.id.productNameView).text = data.productInfo.name
        findViewById<TextView>(R.id.specNameView).text = data.bill.product_name
        findViewById<TextView>(R.id.productCountLabelView).text = "x${data.bill.quantity}"
        findViewById<TextView>(R.id.productPriceLabelView).text = data.productInfo.getPrice().toString()
        findViewById<TextView>(R.id.productTotalPriceView).text = data.bill.integralPaymentMoney
        findViewById<TextView>(R.id.payMoneyView).text = data.bill.integralPaymentMoney
        // This is reassigned on every preview load, so the handler always checks the bill from the
        // latest preview.
        findViewById<QMUIAlphaTextView>(R.id.commitView).onClick {
            val name = findViewById<ClearEditText>(R.id.inputNameView).text.toString().trim()
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show("请填写购买人信息")
                KeyboardUtils.showKeyboard(this@ConfirmOrderActivity, findViewById<ClearEditText>(R.id.inputNameView))
                return@onClick
            }
            val phone = findViewById<ClearEditText>(R.id.inputPhoneView).text.toString().trim()
            // A name that is only spaces is rejected, because the input is trimmed before the
            // empty check.
            if (!ValidatorUtils.isPhoneNumber(phone)) {
                ToastUtils.show("请填写正确的手机号")
                KeyboardUtils.showKeyboard(this@ConfirmOrderActivity, findViewById<ClearEditText>(R.id.inputPhoneView))
                return@onClick
            }
            // When payment is needed, the order is submitted only from the tips dialog's callback,
            // so dismissing the dialog another way sends nothing.
            if (data.bill.needPay()) {
                TipsDialogFragment.show(supportFragmentManager, data) {
                    submitWithRemark(name, phone)
                }
            } else {
                submitWithRemark(name, phone)
            }
        }
        // Keeps the count editor in line with the quantity the server billed.
        findViewById<OrderCountEditView>(R.id.countEditView).setSize(data.bill.quantity)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_confirm_order
    }

    override fun onOrderSubmitted(orderBean: OrderBean) {
        if (orderBean.needPay()) {
            // finish() removes this screen, so Back does not return to a confirmation form that
            // was already submitted.
            PayActivity.startPayWithDetail(this, orderBean.order_id, 9, 1, null, true)
            finish()
        } else {
            // The order list opens and this screen closes only from the dialog's callback, after
            // the success message.
            ToastDialog.show("兑换成功!", fragmentManager = supportFragmentManager, onShown = null) {
                OrderListActivity.startWithData(this, 0)
                finish()
            }
        }
    }

    private fun submitWithRemark(name: String, phone: String) {
        // The remark is trimmed and may be empty.
        presenter.submitOrder(name, phone, findViewById<ClearEditText>(R.id.inputRemarkView).text.toString().trim())
    }

    override fun initView() {
        mTitleNameView!!.text = "确认订单"
        findViewById<AScrollView>(R.id.scrollView).attachKeyboard(this, 10)
        // The limit callback only shows a toast, while real count changes are forwarded to the
        // presenter.
        findViewById<OrderCountEditView>(R.id.countEditView).setEditListener(object : OrderCountEditView.CountChangeListener {
            override fun onLimitReached(isMax: Boolean) {
                ToastUtils.show(if (isMax) "已经达到最大值" else "不能再减了")
            }

            override fun onCountChanged(count: Int) {
                presenter.updateQuantity(count)
            }
        })
        // Fills the name and phone fields from the cached user JSON. An empty cache or a null
        // parse result leaves the fields blank.
        SpUtils.getString("USER_INFO")?.let {
            if (!TextUtils.isEmpty(it)) {
                val userInfo: UserInfo? = GsonUtils.fromJson(it, UserInfo::class.java)
                if (userInfo != null) {
                    findViewById<ClearEditText>(R.id.inputNameView).setText(userInfo.nickname)
                    findViewById<ClearEditText>(R.id.inputPhoneView).setText(userInfo.phone)

                }
            }
        }
        // The first preview load runs here, through the same path a finished countdown uses.
        onCountDownFinished()
    }

    /**
     * Every time the countdown ends, the preview is reloaded.
     */
    override fun onCountDownFinished() {
        presenter.reloadPreview()
    }
}
