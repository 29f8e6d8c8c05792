/*
 * Shows a centred confirm dialog that says how much money is still to be paid after the exchange,
 * with that amount highlighted. Launcher.show creates it with the preview data and a callback, and
 * drops calls that come within 500 ms of the last shown dialog. The confirm button runs the
 * callback and then closes the dialog; the close and cancel buttons only close it.
 */
package com.fenronix.spring.busy.mine.integral.mall.confirm

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.fenronix.library.util.DensityUtils
import com.fenronix.library.util.NumberUtils
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseDialogFragment
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.kotlin.onClick

class TipsDialogFragment() : BaseDialogFragment() {
    private lateinit var mData: IntegralPreviewOrderDataBean
    private lateinit var mCallBack: () -> Unit

    /**
     * Only this constructor sets mData and mCallBack; when the system re-creates the dialog
     * through the no-arg constructor, both are left unset.
     */
    constructor(mData: IntegralPreviewOrderDataBean, mCallBack: () -> Unit) : this() {
        this.mData = mData
        this.mCallBack = mCallBack
    }

    companion object Launcher {
        /**
         * Shared by all instances and updated only when a dialog is shown. If one is shown at 1000
         * ms, a call at 1400 is dropped and a call at 1501 shows.
         */
        private var lastShowTime:Long = 0
        fun show(fragmentManager: FragmentManager, data: IntegralPreviewOrderDataBean, callBack: ()
        -> Unit) {
            val currentTime = System.currentTimeMillis()
            // 限制500ms内弹窗
            if (currentTime - lastShowTime > 500) {
                TipsDialogFragment(data, callBack).show(fragmentManager, "TipsDialogFragment")
                lastShowTime = currentTime
            }

        }
    }
    override fun getLayoutId(): Int =   R.layout.tips_layout

    override fun configureDialog(dialog: BaseDialogFragment.ContentDialog) {
        dialog.window!!.apply {
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.spring_alpha_dialog_anim_style)
            dialog.setCanceledOnTouchOutside(false)
            val screenWidth = windowManager.defaultDisplay.width
            // The dialog is 88dp narrower than the screen: on a 1080px screen where 88dp is 264px,
            // the width is 816px.
            val width = (screenWidth-DensityUtils.dp2px(88f)).toInt()
            dialog.setLayoutParams(ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT))
        }

    }

    override fun lazyLoadData() {

    }

    override fun initViews() {
        super.initViews()
        // A dialog that the system re-creates has lost the callback that submits the order, so it closes.
        if (!::mCallBack.isInitialized) return dismiss()
        requireView().findViewById<ImageView>(R.id.closeView).onClick {
            dismiss()
        }
        requireView().findViewById<QMUIAlphaTextView>(R.id.cancelView).onClick {
            dismiss()
        }
        requireView().findViewById<QMUIAlphaTextView>(R.id.commitView).onClick {
            mCallBack.invoke()
            dismiss()
        }
        val diff = NumberUtils.formatPrice(mData.bill.payMoney)
        val textDescView =  requireView().findViewById<TextView>(R.id.textDescView)
        val text = "该商品兑换后仍需支付${diff}元，请确认兑换规则"
        val span = SpannableString(text)
        // The text before the amount is 10 characters, so the span starts at 10. The end, 11 plus
        // the amount's length, also takes in the 元 after it: for "12.50" it colours 10 to 16.
        span.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6426")),
            10,
            11 + diff.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        textDescView.text = span
    }

    override fun onRetry() {

    }

}
