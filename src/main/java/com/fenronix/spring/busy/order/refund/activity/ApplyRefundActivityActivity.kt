/*
 * Screen for refunding items of an order: the user picks items and a reason, types a description,
 * sees the computed totals and submits. initView copies the intent extras into requestParams and
 * calls onCountDownFinished, which loads the refund page. bindPage then builds or refreshes the
 * RefundSkuAdapter, and each adapter item click runs updateRefundAmounts again. submitRefund
 * checks the selection and reason, then sends the same requestParams map with order_detail_id and
 * reason added. Scroll changes call the adapter's applyPendingRefresh, and onDestroy releases the
 * adapter.
 */
package com.fenronix.spring.busy.order.refund.activity

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenronix.library.http.ApiException
import com.fenronix.library.http.JsonRequestBody
import com.fenronix.library.util.KeyboardUtils
import com.fenronix.library.util.ToastUtils
import com.fenronix.library.widget.AScrollView
import com.fenronix.library.widget.ClearEditText
import com.fenronix.library.widget.ItemClickListener
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.v3.RefundData
import com.fenronix.spring.api.bean.v3.RefundPageActivityBean
import com.fenronix.spring.base.BasePresenter
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.base.BaseView
import com.fenronix.spring.extend.startSingleTop
import com.fenronix.spring.network.BaseObserver
import com.fenronix.spring.network.HttpManager
import com.fenronix.spring.widget.dialog.ActionSheetDialog
import com.fenronix.spring.widget.dialog.RefundTipDialog
import com.fenronix.spring.widget.dialog.StringListDialog
import com.qmuiteam.qmui.kotlin.onClick
import java.text.DecimalFormat

/**
 * 申请退款-营销活动
 */

class ApplyRefundActivityActivity : BaseSwipeBackActivity<BasePresenter<BaseView>>(), AScrollView.ScrollChangeListener {

    companion object {

        /**
         * A null context returns without doing anything. The extras "data", "sku_type" and "tag"
         * are read back in initView.
         */
        fun start(context: Context?, orderId: String, skuType: Int, category_id: String) {
            if (null == context) {
                return
            }

            context.startSingleTop({
                it.putExtra("data", orderId)
                it.putExtra("sku_type", skuType)
                it.putExtra("tag", category_id)
            }, ApplyRefundActivityActivity::class.java)
        }
    }

    /**
     * One map shared by both requests: initView fills order_id, sku_type and category_id, the page
     * load sends them, and submitRefund adds order_detail_id and reason to the same map.
     */
    private val requestParams = HashMap<String, Any>()

    private lateinit var orderId: String

    private var refundAdapter: RefundSkuAdapter? = null
    private var reasons: ArrayList<String>? = null
    /**
     * An empty string means no reason has been picked, and submitRefund opens the picker instead
     * of submitting.
     */
    private var selectedReason: String = ""

    /**
     * Checks run in order (selected items, picked reason, typed-text length), and each failure
     * returns before showLoading, so no request is sent.
     */
    private fun submitRefund() {
        val selectedOrderDetailIds = refundAdapter?.getSelectedOrderDetailIds()
        if (TextUtils.isEmpty(selectedOrderDetailIds)) {
            ToastUtils.show("请选择退款商品")
            return
        }

        if (TextUtils.isEmpty(selectedReason)) {
            showReasonPicker()
            return
        }
        val reasonEditText: ClearEditText = findViewById(R.id.editTextView)
        var inputReason: String = reasonEditText.getText().toString().trim()

        // The trimmed text must be 10 to 100 characters long: 9 is rejected here, and 100 passes
        // the next check.
        if (TextUtils.isEmpty(inputReason) || inputReason.length < 10) {
            ToastUtils.show("退款原因最少输入10个字")
            KeyboardUtils.showKeyboard(this, findViewById(R.id.editTextView))
            return
        }

        if (inputReason.length > 100) {
            ToastUtils.show("退款原因最多支持100个字")
            KeyboardUtils.showKeyboard(this, findViewById(R.id.editTextView))
            return
        }

        showLoading()

        // The `!!` holds because an empty or null value already returned at the first check.
        requestParams["order_detail_id"] = selectedOrderDetailIds!!

        // Both parts are non-empty at this point, so the reason is always "picked,typed". For
        // example, a picked "A" and a typed "BBBBBBBBBB" give "A,BBBBBBBBBB".
        val reason = StringBuffer()
        reason.append(selectedReason)
        if (!TextUtils.isEmpty(inputReason)) {
            if (reason.isNotEmpty()) {
                reason.append(",")
            }
            reason.append(inputReason)
        }

        requestParams["reason"] = reason.toString()

        HttpManager
                .applyTransformer(HttpManager.getOrderService().applyRefund(JsonRequestBody(requestParams)), bindToLifecycle())
                .subscribe(object : BaseObserver<RefundData>() {
                    override fun showError(ex: ApiException) {
                        super.showError(ex)
                        hideLoading()
                    }

                    override fun onNext(bean: RefundData) {
                        hideLoading()
                        if (bean.isSuccess) {
                            ToastUtils.show("申请提交成功")
                            // On success the result screen gets the adapter's last selected detail
                            // id and the returned lastRefundId, and this screen closes.
                            ActivityRefundResultActivity.launch(this@ApplyRefundActivityActivity, refundAdapter?.lastSelectedOrderDetailId, bean.lastRefundId)
                            finish()
                        } else if (bean.code == 10013 || bean.code == 10017 || bean.code == 10018) {
                            RefundTipDialog.showRefundNotAllowed(this@ApplyRefundActivityActivity, object : ItemClickListener<Boolean> {
                                override fun onItemClick(t: Boolean) {
                                    finish()
                                }
                            })
                        } else {
                            ToastUtils.show(bean.msg)
                        }
                    }
                })
    }

    /**
     * Loads the refund page with requestParams; initView calls it once. Errors go to the
     * activity's showError, and on success the loading view is hidden after bindPage.
     */
    override fun onCountDownFinished() {
        showLoading()
        HttpManager
                .applyDataTransformer(HttpManager.getOrderService().refundPage(JsonRequestBody(requestParams)), bindToLifecycle())
                .subscribe(object : BaseObserver<RefundPageActivityBean>() {
                    override fun showError(e: ApiException?) {
                        this@ApplyRefundActivityActivity.showError(e)
                    }

                    override fun onNext(data: RefundPageActivityBean) {
                        bindPage(data)
                        hideLoading()
                    }
                })
    }

    /**
     * convert runs before the order list is read. The adapter is created once, and later calls
     * only replace its data through setNewData, so the click callback is attached a single time.
     */
    private fun bindPage(bean: RefundPageActivityBean) {
        bean.convert()
        if (refundAdapter == null) {
            refundAdapter = RefundSkuAdapter(bean.getOrderList(), bean.onlyWholeRefund())
            val listView: RecyclerView = findViewById(R.id.rlv)
            listView.layoutManager = LinearLayoutManager(this)
            listView.adapter = refundAdapter
            refundAdapter!!.setCallback(object : ItemClickListener<RefundPageActivityBean.ActivityRefundItem> {
                override fun onItemClick(item: RefundPageActivityBean.ActivityRefundItem) {
                    updateRefundAmounts()
                }
            })
        } else {
            refundAdapter!!.setNewData(bean.getOrderList(), false)
        }
        updateRefundAmounts()

        val wayTextView: TextView = findViewById(R.id.refundWayView)
        val wayText = SpannableString("原路退回：预计（1-7个工作日）")
        // Index 5 skips the five-character prefix "原路退回：", so only the time estimate is red.
        wayText.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_red, null)), 5, wayText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        wayTextView.text = wayText

        // The reasons are kept for showReasonPicker. The click handlers below are set again on
        // every bindPage.
        this@ApplyRefundActivityActivity.reasons = bean.reason
        val choiceReasonView: TextView = findViewById(R.id.choiceRefundReasonView)
        choiceReasonView.onClick {
            showReasonPicker()
        }

        val seeRuleView: TextView = findViewById(R.id.seeRefundRuleView)
        seeRuleView.visibility = View.INVISIBLE
        seeRuleView.visibility = View.VISIBLE
        seeRuleView.onClick {
            // The policy dialog's button does nothing beyond closing, through the shared no-op
            // callback.
            ActionSheetDialog.showWithButton(this, "退款政策", bean.refundTips, "同意",  EmptyBooleanCallback.instance)
        }
    }

    private fun showReasonPicker() {
        // The current reason is passed as the preselected entry. On a pick, the label is updated
        // and hidden when the picked value is empty, and selectedReason is stored.
        StringListDialog.show(this, reasons, selectedReason, object : ItemClickListener<String> {
            override fun onItemClick(t: String) {
                findViewById<TextView>(R.id.refundReasonView).also {
                    it.text = t
                    it.visibility = if (TextUtils.isEmpty(t)) View.GONE else View.VISIBLE
                }
                selectedReason = t
            }
        })
    }

    /**
     * 计算应退款金额
     */
    private fun updateRefundAmounts() {
        // Sums over the selected items only: what was paid in cash and balance, what is actually
        // refunded in cash and balance, and the reductions.
        var cashPayTotal = 0.0
        var balancePayTotal = 0.0
        var refundCashTotal = 0.0
        var refundBalanceTotal = 0.0
        var totalReducePrice = 0.0
        var reduceDesc = ""
        var findReduceDesc = false
        refundAdapter?.let { adapter ->
            adapter.data?.let {
                if (it.size > 0) {
                    for (item in it) {
                        val sku = item.sku
                        if (sku.isSelected) {
                            cashPayTotal += sku.cashPayMoney
                            balancePayTotal += sku.balancePayMoney
                            refundCashTotal += sku.refundCashPrice
                            refundBalanceTotal += sku.refundBalancePrice
                            totalReducePrice += sku.reducePrice()
                        }
                        // Takes the message of the first item reached once the running reduction
                        // total is above zero. Later items never replace it.
                        if (!findReduceDesc && totalReducePrice > 0) {
                            reduceDesc = item.message
                            findReduceDesc = true
                        }
                    }
                }
            }
        }
        val price = SpannableStringBuilder()
        var start: Int

        price.append("应退款")
        price.setSpan(AbsoluteSizeSpan(18, true), 0, price.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        price.setSpan(StyleSpan(Typeface.BOLD), 0, price.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // The cash line appears when cash is above zero or no balance was paid, so an empty
        // selection still shows "¥0.00". The balance line appears only when above zero. For
        // example, cash 0 and balance 12.5 show only "应退余额：¥12.50".
        if (cashPayTotal > 0 || balancePayTotal == 0.0) {
            price.append("\n应退金额：")

            start = price.length
            // "######0.00" gives two decimals with at least one integer digit: 0 becomes "0.00"
            // and 8 becomes "8.00".
            price.append("¥" + DecimalFormat("######0.00").format(cashPayTotal))
            price.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_red, null)), start, price.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        if (balancePayTotal > 0) {
            price.append("\n应退余额：")
            start = price.length
            price.append("¥" + DecimalFormat("######0.00").format(balancePayTotal))
            price.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_red, null)), start, price.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // The blank lines use a 5dp size, so they act as a small gap between the expected-refund
        // block and the actual-refund block.
        start = price.length
        price.append("\n\n")
        price.setSpan(AbsoluteSizeSpan(5, true), start, price.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        start = price.length
        price.append("实退款")
        price.setSpan(AbsoluteSizeSpan(18, true), start, price.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        price.setSpan(StyleSpan(Typeface.BOLD), start, price.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // The deducted amount and its reason appear only when some item had a reduction.
        if (findReduceDesc) {
            price.append("\n扣除金额：")
            start = price.length
            price.append("¥" + DecimalFormat("######0.00").format(totalReducePrice))
            price.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_red, null)), start, price.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            price.append("\n扣除原因：")
            start = price.length
            price.append(reduceDesc)
            price.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_red_text, null)), start, price.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // Follows the same show rules as the expected amounts, applied to the actual refund
        // totals.
        if (refundCashTotal > 0 || refundBalanceTotal == 0.0) {
            price.append("\n实退金额：")
            start = price.length
            price.append("¥" + DecimalFormat("######0.00").format(refundCashTotal))
            price.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_red, null)), start, price.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        if (refundBalanceTotal > 0) {
            price.append("\n实退余额：")
            start = price.length
            price.append("¥" + DecimalFormat("######0.00").format(refundBalanceTotal))
            price.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_red, null)), start, price.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        val priceView: TextView = findViewById(R.id.refundContentView)
        priceView.setText(price)

    }

    /**
     * The title, scroll and commit button are wired first. Then the extras go into requestParams,
     * and the page load starts last so it sends them.
     */
    override fun initView() {
        mTitleNameView?.text = "选择退款商品"

        val scrollView: AScrollView = findViewById(R.id.content_root)
        scrollView.attachKeyboard(this, 10)
        scrollView.setOnScrollChangeListener(this)

        val commitView: TextView = findViewById(R.id.commitView)
        commitView.onClick {
            submitRefund()
        }

        // orderId is lateinit and is set only here.
        orderId = intent.getStringExtra("data")
        val skuType = intent.getIntExtra("sku_type", 1)
        val categoryId = intent.getStringExtra("tag")

        requestParams["order_id"] = orderId
        requestParams["sku_type"] = skuType
        requestParams["category_id"] = categoryId

        onCountDownFinished()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_apply_refund_activity
    }

    /**
     * The screen has no presenter; requests go straight through HttpManager.
     */
    override fun createPresenter() = null

    override fun onDestroy() {
        // The adapter is released before the base class tears down.
        refundAdapter?.release()
        super.onDestroy()
    }

    override fun onScrollChanged(newView: View?, newX: Int, newY: Int, oldX: Int, oldY: Int) {
        // Every scroll change asks the adapter to apply any refresh it is holding back.
        refundAdapter?.applyPendingRefresh()
    }
}
