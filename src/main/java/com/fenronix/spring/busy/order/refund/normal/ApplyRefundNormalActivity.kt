/*
 * Loads the refund page for one order, shows the refundable products and a two-part money summary,
 * then collects a reason and submits a normal refund request. start() passes the order id, sku
 * type and category id as extras. initView copies them into requestParams, and that same map is
 * used for the page request and, with "reason" added, for the submit. Each page response goes
 * through bindRefundData, which creates or refreshes the adapter, builds the summary text, and
 * sets up the reason picker and the policy dialog. selectedReasons only exists after a response,
 * while selectedReason is filled by the picker and checked by submitRefund.
 */
package com.fenronix.spring.busy.order.refund.normal

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenronix.library.bean.BaseBean
import com.fenronix.library.http.ApiException
import com.fenronix.library.util.KeyboardUtils
import com.fenronix.library.util.NumberUtils
import com.fenronix.library.util.ToastUtils
import com.fenronix.library.widget.AScrollView
import com.fenronix.library.widget.ClearEditText
import com.fenronix.library.widget.ItemClickListener
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.v3.RefundPageNormalBean
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.base.BasePresenter
import com.fenronix.spring.base.BaseView
import com.fenronix.spring.network.BaseObserver
import com.fenronix.spring.network.RequestUtils
import com.fenronix.spring.extend.startSingleTop
import com.fenronix.spring.widget.dialog.ActionSheetDialog
import com.fenronix.spring.widget.dialog.RefundTipDialog
import com.fenronix.spring.widget.dialog.StringListDialog
import com.qmuiteam.qmui.kotlin.onClick

/**
 * 申请普通商品退款
 */
class ApplyRefundNormalActivity : BaseSwipeBackActivity<BasePresenter<BaseView>>(), AScrollView.ScrollChangeListener {


    /**
     * Set in initView from the "data" extra and later passed to the result screen.
     */
    private lateinit var orderId: String

    /**
     * Holds order_id, sku_type and category_id from the intent. submitRefund adds "reason", and
     * each submit overwrites that key.
     */
    private val requestParams = HashMap<String, Any>()

    /**
     * Stays empty until the picker returns a value; submitRefund treats empty as "not chosen".
     */
    private var selectedReason: String = ""
    /**
     * Null until the first page response arrives.
     */
    private var selectedReasons: ArrayList<String>? = null

    private var refundAdapter: RefundProductAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_apply_refund_normal
    }

    override fun initView() {
        mTitleNameView?.text = "选择退款商品"
        findViewById<AScrollView>(R.id.content_root).attachKeyboard(this, 10)
        // Every scroll of the content root asks the adapter to flush its pending refresh.
        findViewById<AScrollView>(R.id.content_root).setOnScrollChangeListener(this)

        findViewById<TextView>(R.id.commitView).onClick {
            submitRefund()
        }

        orderId = intent.getStringExtra("data")
        // Falls back to sku type 1 when the extra is absent.
        val type: Int = intent.getIntExtra("sku_type", 1)
        val categoryId: String = intent.getStringExtra("tag")
        requestParams["order_id"] = orderId
        requestParams["sku_type"] = type
        requestParams["category_id"] = categoryId

        // Called directly to issue the first page load, after requestParams has been filled.
        onCountDownFinished()
    }

    override fun onScrollChanged(view: View?, x: Int, y: Int, oldX: Int, oldY: Int) {
        refundAdapter?.flushPendingRefresh()
    }

    override fun createPresenter(): Nothing? = null

    override fun onCountDownFinished() {
        // The loading indicator is hidden in onNext. A failure goes through showError
        // instead.
        showLoading()
        // The request body is built from the current requestParams, and the subscription is bound
        // with bindToLifecycle().
        RequestUtils.applyDataTransformer(RequestUtils.getOrderApi().getRefundPage(com.fenronix.library.http.JsonRequestBody(requestParams)), bindToLifecycle())
            .subscribe(object : BaseObserver<RefundPageNormalBean>() {
                override fun showError(e: ApiException) {
                    this@ApplyRefundNormalActivity.showError(e)
                }

                override fun onNext(data: RefundPageNormalBean) {
                    // The data is bound before the loading indicator is hidden.
                    bindRefundData(data)
                    hideLoading()
                }
            })
    }

    override fun onDestroy() {
        // The adapter is released before the base class tears down the activity.
        refundAdapter?.release()
        super.onDestroy()
    }

    private fun bindRefundData(bean: RefundPageNormalBean) {
        // convert() runs before refundList or any money field is read.
        bean.convert()
        // The first response creates the adapter and layout manager. Later responses reuse the
        // adapter through setNewData.
        if (refundAdapter == null) {
            refundAdapter = RefundProductAdapter(bean.refundList, false)
            findViewById<RecyclerView>(R.id.rlv).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.rlv).adapter = refundAdapter
        } else {
            refundAdapter?.setNewData(bean.refundList, false)
        }
        val totalContentBuilder = SpannableStringBuilder("应退款")
        // These spans cover only "应退款". With SPAN_INCLUSIVE_EXCLUSIVE, text appended after the
        // span end stays outside it.
        totalContentBuilder.setSpan(AbsoluteSizeSpan(18, true), 0, totalContentBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        totalContentBuilder.setSpan(StyleSpan(android.graphics.Typeface.BOLD), 0, totalContentBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val list = bean.refundList
        // Both "should refund" amounts come from the first list item only; a null or empty list
        // gives 0.0.
        val cashRefund = if (list != null && list.isNotEmpty()) {
            list[0].cashPayMoney
        } else {
            0.0
        }
        val balanceRefund = if (list != null && list.isNotEmpty()) {
            list[0].balancePayMoney
        } else {
            0.0
        }
        // The cash line shows when cash is positive or balance is zero, so at least one line
        // always appears. Cash 0 and balance 0 gives "¥0.00"; cash 0 and balance 12.5 shows only
        // the balance line; cash 5 and balance 3 shows both.
        if (cashRefund > 0 || balanceRefund == 0.0) {
            totalContentBuilder.append("\n应退金额：")
            val start = totalContentBuilder.length
            // "######0.00" keeps two decimals and at least one integer digit: 0.5 becomes "0.50"
            // and 1234.567 becomes "1234.57".
            totalContentBuilder.append("¥" + java.text.DecimalFormat("######0.00").format(cashRefund))
            totalContentBuilder.setSpan(ForegroundColorSpan(resources.getColor(R.color.refund_money_color, null)), start, totalContentBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        if (balanceRefund > 0) {
            totalContentBuilder.append("\n应退余额：")
            val start = totalContentBuilder.length
            totalContentBuilder.append("¥" + java.text.DecimalFormat("######0.00").format(balanceRefund))
            totalContentBuilder.setSpan(ForegroundColorSpan(resources.getColor(R.color.refund_money_color, null)), start, totalContentBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }


        // The actual-refund part is built separately and appended at the end, keeping its own
        // spans.
        val trueRefundBuilder = SpannableStringBuilder()
        val gapStart = trueRefundBuilder.length
        trueRefundBuilder.append("\n\n")
        // The blank lines are set to 5sp, giving a small gap between the two parts.
        trueRefundBuilder.setSpan(AbsoluteSizeSpan(5, true), gapStart, trueRefundBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val titleStart = trueRefundBuilder.length
        trueRefundBuilder.append("实退款")
        trueRefundBuilder.setSpan(AbsoluteSizeSpan(18, true), titleStart, trueRefundBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        trueRefundBuilder.setSpan(StyleSpan(android.graphics.Typeface.BOLD), titleStart, trueRefundBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Deduction lines appear only when showRefundInfo() is true; reduceMoney is appended as
        // is, without the two-decimal format.
        if (bean.showRefundInfo()) {
            val cancleContent = bean.step_cancle_content
            trueRefundBuilder.append("\n扣除金额：")
            val start = trueRefundBuilder.length
            trueRefundBuilder.append("¥" + cancleContent.reduceMoney)
            trueRefundBuilder.setSpan(ForegroundColorSpan(resources.getColor(R.color.refund_money_color, null)), start, trueRefundBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            trueRefundBuilder.append("\n扣除原因：")
            val tipsStart = trueRefundBuilder.length
            trueRefundBuilder.append(cancleContent.tips)
            trueRefundBuilder.setSpan(ForegroundColorSpan(resources.getColor(R.color.refund_tips_color, null)), tipsStart, trueRefundBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        }
        // The actual amounts are parsed from the bean's top-level fields, not from the list item.
        // The same cash/balance visibility rule applies.
        val trueRefundCash = NumberUtils.toDouble(bean.cashPayMoney)
        val trueRefundBalance = NumberUtils.toDouble(bean.balancePayMoney)
        if (trueRefundCash > 0 || trueRefundBalance == 0.0) {
            trueRefundBuilder.append("\n实退金额：")
            val start = trueRefundBuilder.length
            trueRefundBuilder.append("¥" + java.text.DecimalFormat("######0.00").format(trueRefundCash))
            trueRefundBuilder.setSpan(ForegroundColorSpan(resources.getColor(R.color.refund_money_color, null)), start, trueRefundBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        }
        if (trueRefundBalance > 0) {
            trueRefundBuilder.append("\n实退余额：")
            val start = trueRefundBuilder.length
            trueRefundBuilder.append("¥" + java.text.DecimalFormat("######0.00").format(trueRefundBalance))
            trueRefundBuilder.setSpan(ForegroundColorSpan(resources.getColor(R.color.refund_money_color, null)), start, trueRefundBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        findViewById<TextView>(R.id.refundContentView).text = totalContentBuilder.append(trueRefundBuilder)

        val builder = SpannableString("原路退回：预计（1-7个工作日）")

        // Coloring starts at index 5, just past "原路退回：", so only the time estimate is colored.
        builder.setSpan(ForegroundColorSpan(resources.getColor(R.color.refund_money_color, null)), 5, builder.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        findViewById<TextView>(R.id.refundWayView).text = builder


        // Each response replaces the reason list, and the click handlers below are set again.
        selectedReasons = bean.reason
        findViewById<TextView>(R.id.choiceRefundReasonView).onClick {
            showReasonPicker()
        }
        findViewById<TextView>(R.id.seeRefundRuleView).onClick {
            // The agree button goes to NoOpConfirmCallback, so closing the policy dialog triggers
            // nothing else.
            ActionSheetDialog.showWithButton(this, "退款政策", bean.refundTips, "同意", NoOpConfirmCallback)
        }

    }

    /**
     * Stateless, so one shared instance serves every policy dialog.
     */
    private object NoOpConfirmCallback : ItemClickListener<Boolean> {
        override fun onItemClick(item: Boolean) {
        }
    }

    private fun showReasonPicker() {
        // The dialog gets the current choice. A picked empty string hides the reason view, and
        // that empty string still becomes selectedReason.
        StringListDialog.show(this, selectedReasons, selectedReason, object : ItemClickListener<String> {
            override fun onItemClick(item: String) {
                findViewById<TextView>(R.id.refundReasonView).text = item
                findViewById<TextView>(R.id.refundReasonView).visibility = if (TextUtils.isEmpty(item)) View.GONE else View.VISIBLE
                selectedReason = item
            }
        })
    }

    /**
     * 申请退款
     */
    private fun submitRefund() {
        // Without a reason the picker opens and nothing is submitted; the user has to tap commit
        // again.
        if (TextUtils.isEmpty(selectedReason)) {
            showReasonPicker()
            return
        }
        val explanation = findViewById<ClearEditText>(R.id.editTextView).text.toString().trim()
        // Limits apply to the trimmed text and include both ends: 9 characters or 101 characters
        // shows a toast, while 10 to 100 passes.
        if (TextUtils.isEmpty(explanation) || explanation.length < 10) {
            ToastUtils.show("退款原因最少输入10个字")
            KeyboardUtils.showKeyboard(this, findViewById<ClearEditText>(R.id.editTextView))
            return
        }
        if (explanation.length > 100) {
            ToastUtils.show("退款原因最多支持100个字")
            KeyboardUtils.showKeyboard(this, findViewById<ClearEditText>(R.id.editTextView))
            return
        }
        // Loading is shown only after validation passes.
        showLoading()
        // Produces "selectedReason,explanation". Validation guarantees the explanation is
        // non-empty, so the comma is always added.
        val reason = StringBuffer()
        reason.append(selectedReason)
        if (!TextUtils.isEmpty(explanation)) {
            if (reason.isNotEmpty()) {
                reason.append(",")
            }
            reason.append(explanation)
        }
        requestParams["reason"] = reason.toString()
        RequestUtils.applyTransformer(RequestUtils.getOrderApi().applyNormalRefund(com.fenronix.library.http.JsonRequestBody(requestParams)), bindToLifecycle())
            .subscribe(object : BaseObserver<BaseBean>() {
                override fun onNext(baseBean: BaseBean) {
                    // Every response hides the loading indicator, whatever its result.
                    hideLoading()
                    if (baseBean.isSuccess) {
                        ToastUtils.show("申请提交成功")
                        openRefundResult()
                        finish()
                    } else if (baseBean.code == 10013 || baseBean.code == 10017 || baseBean.code == 10018) {
                        RefundTipDialog.showRefundNotAllowed(this@ApplyRefundNormalActivity, object : ItemClickListener<Boolean> {
                            override fun onItemClick(item: Boolean) {
                                finish()
                            }
                        })
                    } else {
                        ToastUtils.show(baseBean.msg)
                    }
                }

                override fun showError(ex: ApiException) {
                    // Base error handling runs first, then the loading indicator is hidden.
                    super.showError(ex)
                    hideLoading()
                }
            })
    }

    private fun openRefundResult() {
        RefundResultActivity.start(orderId, this)
    }

    companion object {
        /**
         * Does nothing when context is null. The extra keys must match the ones initView reads.
         */
        fun start(context: Context?, orderId: String, type: Int, categoryId: String) {
            if (context != null) {
                context.startSingleTop({
                    it.putExtra("data", orderId)
                    it.putExtra("sku_type", type)
                    it.putExtra("tag", categoryId)
                }, ApplyRefundNormalActivity::class.java)
            }
        }
    }
}
