/*
 * Shows the confirmation screen after an order is submitted: a heading with a grey message, a
 * payee's account name, bank and account number, a remark, and a button that copies these to the
 * clipboard. The payee details arrive either as a CompanyInfo extra set by launch or, when that
 * extra is null, are fetched by order id through getUnpaidPublicInfo and passed to the same
 * showResult rendering. A loading indicator is shown around that fetch. Two more buttons lead to
 * the home page or the order list.
 */
package com.fenronix.spring.busy.pay.publi

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.fenronix.library.http.ApiException
import com.fenronix.library.util.ToastUtils
import com.fenronix.library.util.graphics.ClipboardUtils
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.CompanyInfo
import com.fenronix.spring.base.BaseActivity
import com.fenronix.spring.base.BasePresenter
import com.fenronix.spring.busy.MainActivity
import com.fenronix.spring.busy.order.list.OrderListActivity
import com.fenronix.spring.busy.pay.bean.PublicPayInfo
import com.fenronix.spring.extend.startSingleTop
import com.fenronix.spring.network.BaseObserver
import com.fenronix.spring.network.RequestUtils
import com.qmuiteam.qmui.kotlin.onClick

class OrderPublicPayResultActivity : BaseActivity<BasePresenter<*>>() {
    /**
     * Read only on the fetch path, where it is the id sent to getUnpaidPublicInfo.
     */
    private var orderId: String? = null
    override fun getLayoutId() = R.layout.activity_order_pay_result

    /**
     * No presenter; the one request is issued directly from onCountDownFinished.
     */
    override fun createPresenter(): BasePresenter<*>? {
        return null
    }

    private fun showResult(companyInfo: CompanyInfo, message: String) {
        val resultView = findViewById<TextView>(R.id.orderResultView)
        val resultText = SpannableStringBuilder("订单已提交成功\n")
        // The heading is seven characters plus a newline, so start is 8 and the grey span runs
        // from 8 to the end, for example 8 to 20 for a 12-character message.
        val start = resultText.length
        resultText.append(message)
        resultText.setSpan(ForegroundColorSpan(Color.parseColor("#666666")), start, resultText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        resultView.text = resultText
        val accountInfo = "开户名称:${companyInfo.name}" +
                "\n开户银行:${companyInfo.bank_name}" +
                "\n开户账号:${companyInfo.account}"
        val accountView = findViewById<TextView>(R.id.orderResultAccountView)
        accountView.text = accountInfo
        val tipView = findViewById<TextView>(R.id.payResultTipView)
        tipView.text = companyInfo.remark
        val copy = findViewById<TextView>(R.id.copyView)
        // The copied text is the three account lines followed by the remark on its own line, the
        // same content shown on screen.
        copy.onClick {
            ToastUtils.show("复制成功")
            ClipboardUtils.copyToClipboard(this, accountInfo + "\n" + companyInfo.remark)
        }
    }

    override fun initView() {
        mTitleNameView?.text = "提交成功"
        val extra = intent.getSerializableExtra("tag")
        // A null serializable extra means launch was given no CompanyInfo, so the details must be
        // loaded using the order id.
        if (extra == null) {
            orderId = intent.getStringExtra("data")
            // The override is invoked directly to start that fetch.
            onCountDownFinished()
        } else if (extra is CompanyInfo) {
            val message = intent.getStringExtra("tag_id")
            showResult(extra, message)
            hideLoading()
        }
        val result2HomeView = findViewById<TextView>(R.id.result2HomeView)
        result2HomeView.onClick { MainActivity.startWithPage(this, 0) }
        val payType = intent.getIntExtra("type", 0)
        val result2OrderView = findViewById<TextView>(R.id.result2OrderView)
        result2OrderView.onClick { OrderListActivity.start(this) }
    }

    /**
     * Shows loading, requests the unpaid order's payment info by orderId and, on success, renders
     * it through showPayInfo before hiding the indicator.
     */
    override fun onCountDownFinished() {
        showLoading()
        RequestUtils
                .applyDataTransformer(RequestUtils.getCardOrderService().getUnpaidPublicInfo(orderId), bindUntilDestroyView()).subscribe(object : BaseObserver<PublicPayInfo>() {
                    // Qualified with the activity label because this observer overrides its own
                    // showError, and an unqualified call would resolve to the observer's method.
                    override fun showError(e: ApiException) {
                        this@OrderPublicPayResultActivity.showError(e)
                    }

                    override fun onNext(t: PublicPayInfo) {
                        showPayInfo(t)
                        hideLoading()
                    }
                })
    }

    /**
     * Unwraps the response into the same two inputs that the extra-based path passes to
     * showResult.
     */
    private fun showPayInfo(data: PublicPayInfo) {
        val companyInfo = data.companyInfo
        val message = data.message
        showResult(companyInfo, message)
    }

    companion object {

        @JvmStatic
        fun launch(context: Context, id: String, info: CompanyInfo?, msg: String, payType: Int) {
            context.startSingleTop({
                putExtra("data", id)
                putExtra("tag", info)
                putExtra("tag_id", msg)
                putExtra("type", payType)
            },OrderPublicPayResultActivity::class.java)
        }
    }
}
