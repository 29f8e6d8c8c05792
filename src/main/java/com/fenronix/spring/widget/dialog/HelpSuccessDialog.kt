/*
 * Shows the outcome of helping a friend in a centered dialog and, when a reward came with it, lets
 * the user claim that reward. The PromotionResultBean travels in the fragment arguments, and
 * lazyLoadData reads it back through data. It picks one of two layouts by whether reward_amount is
 * above zero. In the reward layout the button calls requestReward, which on success dismisses the
 * dialog, opens the SKU screen for the returned skuId and finishes the host activity. In the other
 * layout the button only dismisses.
 */
package com.fenronix.spring.widget.dialog

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.fenronix.library.http.ApiException
import com.fenronix.library.util.DensityUtils
import com.fenronix.library.util.NumberUtils
import com.fenronix.library.util.ToastUtils
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.v3.PromotionResultBean
import com.fenronix.spring.api.bean.v3.ReceivePromotion
import com.fenronix.spring.base.BaseDialogFragment
import com.fenronix.spring.base.BasePresenter
import com.fenronix.spring.base.BasePresenterDialogFragment
import com.fenronix.spring.busy.activity.detail.ActivitySkuActivity
import com.fenronix.spring.network.BaseObserver
import com.fenronix.spring.network.RequestUtils
import com.fenronix.spring.widget.PriceSpanBuilder
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView

class HelpSuccessDialog() : BasePresenterDialogFragment<BasePresenter<*>>() {
    /**
     * Read from the arguments on every access, so the value is still there after the fragment is
     * re-created; this throws if no bean was stored under "data".
     */
    val data get() = requireArguments().getSerializable("data") as PromotionResultBean

    /**
     * The bean goes into arguments rather than a field, so the no-argument re-creation path still
     * finds it.
     */
    constructor(data: PromotionResultBean) : this() {
        arguments = bundleOf("data" to data)
    }

    override fun onRetry() {
    }

    override fun getLayoutId(): Int = R.layout.dialog_help_success

    override fun configureDialog(dialog: BaseDialogFragment.ContentDialog) {
        dialog.window!!.apply {
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.BottomDialog)
        }
        // Tapping outside does nothing; only the close view or the action button closes the
        // dialog.
        dialog.setCanceledOnTouchOutside(false)
    }

    private fun requestReward(id: String) {
        showLoading()
        // Loading shown here is hidden on both outcomes: in showError after the base handling, and
        // in onNext after navigation starts.
        RequestUtils.compose(RequestUtils.getPromotionService().receivePromotion(id), bindUntilDestroyView()).subscribe(object : BaseObserver<ReceivePromotion>() {
            override fun showError(e: ApiException) {
                super.showError(e)
                hideLoading()
            }

            // Order on success: toast, dismiss this dialog, open the SKU page for the returned
            // skuId, then finish the host activity.
            override fun onNext(t: ReceivePromotion) {

                ToastUtils.show("领取成功")
                dismiss()
                ActivitySkuActivity.start(context, t.skuId, true, "")
                hideLoading()
                activity?.finish()
            }
        })
    }

    override fun createPresenter(): BasePresenter<*>? = null
    override fun lazyLoadData() {

        requireView().findViewById<ImageView>(R.id.closeView)
                .onClick { dismiss() }
        val goView = requireView().findViewById<QMUISpanTouchFixTextView>(R.id.text4View).apply {
            background = GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, intArrayOf(Color.parseColor("#FFB810"), Color.parseColor("#FFD711")))
        }
        // rewardAmount is a var because the no-reward branch replaces it with helpAmount, so
        // text3View always shows some amount.
        var rewardAmount = data.reward_amount
        var helpAmount = data.help_amount

        val text1View = requireView().findViewById<TextView>(R.id.text1View)
        text1View.text = "恭喜您为好友助力了${data.help_amount}元"

        // Only a parsed value above zero selects the claim layout; zero or a negative amount falls
        // to the plain acknowledgement layout.
        if (NumberUtils.toDouble(rewardAmount) > 0) {
            val textView2 = requireView().findViewById<TextView>(R.id.text2View)
            val sb = SpannableString("送您${rewardAmount}元助力金")
            // The span starts after the two-character prefix and stops three characters before the
            // end, so it colours the amount plus "元". For reward "5", the text "送您5元助力金" has
            // length 7, giving span 2..4 over "5元".
            sb.setSpan(ForegroundColorSpan(Color.parseColor("#EF4463")), 2, sb.length - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            textView2.text = sb
            goView.text = "领取助力金,去助力"
            goView.onClick {
                requestReward(data.reward_id)
            }
            (goView.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = DensityUtils.dp2px(16f).toInt()
            requireView().findViewById<ConstraintLayout>(R.id.helpBgView).setBackgroundResource(R.mipmap.ic_helped_bg)
        } else {
            text1View.gravity = Gravity.CENTER
            text1View.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            requireView().findViewById<TextView>(R.id.text2View).text = ""
            goView.text = "知道了"
            goView.onClick {
                dismiss()
            }
            (goView.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = DensityUtils.dp2px(30f).toInt()
            requireView().findViewById<ConstraintLayout>(R.id.helpBgView).setBackgroundResource(R.mipmap.ic_helped_empty)
            // 没有助力金时显示助力金额
            rewardAmount = helpAmount
        }

        // Shows the reward amount or, with no reward, the helped amount, prefixed by the "￥ "
        // symbol.
        val textView3 = requireView().findViewById<TextView>(R.id.text3View)
        val priceBuilder = PriceSpanBuilder()
        priceBuilder.setValueWithSize(rewardAmount, 14)
        priceBuilder.setSymbol("￥ ")
        textView3.text = priceBuilder.build()
    }

    companion object {
        fun show(manager: FragmentManager, result: PromotionResultBean) {
            // Wraps the bean into arguments through the secondary constructor and shows the dialog
            // under the tag "PromotionSuccessDialog".
            HelpSuccessDialog(result).show(manager, "PromotionSuccessDialog")
        }
    }

}
