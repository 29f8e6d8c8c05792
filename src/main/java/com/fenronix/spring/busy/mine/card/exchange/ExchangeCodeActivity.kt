/*
 * Screen where the user types an exchange code and redeems it. Commit trims the input and rejects
 * empty text with a toast and the keyboard. Otherwise it hides the keyboard and sends the code,
 * with a fixed first argument of 2, through the main API, tied to this activity's lifecycle. The
 * result's sku_type picks the next step. Values 7 and 8 open a dialog that can move on to binding
 * user info. Any other value shows a toast, opens the order list and closes this screen.
 */
package com.fenronix.spring.busy.mine.card.exchange

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView
import com.fenronix.library.util.KeyboardUtils
import com.fenronix.library.util.ToastUtils
import com.fenronix.library.widget.ClearEditText
import com.fenronix.library.widget.ItemClickListener
import com.fenronix.spring.R
import com.fenronix.spring.base.BasePresenter
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.base.BaseView
import com.fenronix.spring.busy.mine.card.bind.CardBindUserInfoActivity
import com.fenronix.spring.busy.order.list.OrderListActivity
import com.fenronix.spring.network.BaseObserver
import com.fenronix.spring.network.RequestUtils
import com.fenronix.spring.widget.dialog.RefundTipDialog
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.kotlin.onClick

class ExchangeCodeActivity : BaseSwipeBackActivity<BasePresenter<BaseView>>() {

    override fun getLayoutId(): Int = R.layout.activity_exchange_code

    override fun onCountDownFinished() {}

    /**
     * No presenter is created; the request is made directly from the activity.
     */
    override fun createPresenter(): Nothing? = null

    override fun initView() {
        mTitleNameView?.text = ""
        findViewById<QMUIAlphaTextView>(R.id.commitView).onClick {
            commit()
        }
        // Both note views are INVISIBLE rather than GONE, so they still keep their space in the
        // layout.
        val noteTipsView: CheckedTextView = findViewById(R.id.noteTipsView)
        noteTipsView.visibility = View.INVISIBLE

        findViewById<TextView>(R.id.notesView).visibility = View.INVISIBLE
    }

    private fun commit() {
        // Whitespace-only input becomes empty after trim and is treated as missing.
        val code = findViewById<ClearEditText>(R.id.inputCodeView).text.toString().trim()
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("")
            KeyboardUtils.showKeyboard(this, findViewById<ClearEditText>(R.id.inputCodeView))
            return
        } else {
            KeyboardUtils.hideKeyboardFromView(findViewById<ClearEditText>(R.id.inputCodeView))
        }
        showLoading()
        // bindToLifecycle ties the request to this activity, so it is dropped when the screen goes
        // away.
        RequestUtils.applyDataTransformer(RequestUtils.getMainApi().exchangeCode(2, code), bindToLifecycle())
            .subscribe(object : BaseObserver<ExchangeResultBean>() {
                override fun onNext(t: ExchangeResultBean) {
                    hideLoading()
                    // Example: sku_type 5 goes to the order list, while 7 or 8 goes to the dialog.
                    if (t.sku_type != 7 && t.sku_type != 8) {
                        ToastUtils.show("")
                        OrderListActivity.start(this@ExchangeCodeActivity)
                        finish()
                    } else {
                        showExchangeResultDialog(t, code)
                    }
                }
            })
    }

    private fun showExchangeResultDialog(bean: ExchangeResultBean, code: String) {
        // sku_type 8 reads as a stored-value card redeemed and 7 as a rights card redeemed; the
        // whole message is bold.
        val resultText = SpannableString(if (bean.sku_type == 8) "储值卡兑换成功" else "权益卡兑换成功")
        resultText.setSpan(StyleSpan(Typeface.BOLD), 0, resultText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        val buttonText = if (bean.sku_type == 8) "" else ""
        // A true callback opens card binding with the order detail ID, the sku type and the
        // entered code, then closes this screen; false leaves the user here.
        RefundTipDialog.Builder(this).apply {
            setMessage(resultText)
            setButtonText(buttonText)
            setCallback(object : ItemClickListener<Boolean> {
                override fun onItemClick(b: Boolean) {
                    if (b) {
                        CardBindUserInfoActivity.start(
                            this@ExchangeCodeActivity,
                            bean.order_detail_id,
                            skuType = bean.sku_type,
                            exchangeCode = code,
                            type = ""
                        )
                        finish()
                    }
                }
            })
        }.show()
    }
}
