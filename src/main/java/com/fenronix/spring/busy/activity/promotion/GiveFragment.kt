/*
 * Shows a promotion's gift details in a centered dialog. The PromotionBean travels in the
 * arguments bundle, and every read goes back through requireArguments(). configureDialog sets the
 * window's position and width. lazyLoadData then binds the close button and explanation, inflates
 * one numbered row per gift, and caps the scroll area at half the screen height.
 */
package com.fenronix.spring.busy.activity.promotion

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

import com.fenronix.library.util.DensityUtils
import com.fenronix.library.util.NumberUtils
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.v3.PromotionBean
import com.fenronix.spring.base.BaseDialogFragment
import com.fenronix.spring.base.BasePresenter
import com.fenronix.spring.base.BasePresenterDialogFragment
import com.qmuiteam.qmui.kotlin.onClick

import kotlinx.android.synthetic.main.dialog_give.*

//展示赠品信息
class GiveFragment() : BasePresenterDialogFragment<BasePresenter<*>>() {

    // Reads and casts the bundle entry on every access, so a missing or differently typed entry
    // makes the cast throw.
    private val giftBean get() = requireArguments().getSerializable("giftBean") as PromotionBean

    constructor(giftBean: PromotionBean) : this() {
        // Stored in arguments rather than a field, so a copy rebuilt through the no-arg
        // constructor still finds the bean.
        arguments = bundleOf("giftBean" to giftBean)
    }

    override fun configureDialog(dialog: BaseDialogFragment.ContentDialog) {
        dialog.window!!.run {
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.CenterDialogAnim)
            // The dialog width is the display width less 44dp converted to pixels, which leaves a
            // margin at both sides.
            val width = windowManager.defaultDisplay.width - DensityUtils.dp2px(44f).toInt()

            dialog.setLayoutParams(ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT))
        }

    }

    override fun lazyLoadData() {

        closeView.onClick { dismiss() }
        dialogGiveDescView.setText(NumberUtils.formatText(giftBean.explain))

        //动态添加赠品
        dialogGiveLayout.removeAllViews()
        if (!giftBean.gifts.isNullOrEmpty()) {
            val layoutInflater = LayoutInflater.from(context) //动态加载布局
            giftBean.gifts.forEachIndexed { index, _ ->
                val itemView: View = layoutInflater.inflate(R.layout.dialog_give_item, null)
                // Rows are numbered from 1, so the gift at index 0 is shown as "1." followed by
                // the gift.
                itemView.findViewById<TextView>(R.id.item_give_desc).setText("${index.plus(1)}.${giftBean.gifts[index]}")
                dialogGiveLayout.addView(itemView)
            }
        }

        //最大不超过屏幕高度的一半
        val maxHeight = DensityUtils.getScreenHeight() / 2
        // The height only shrinks when the content is taller than half the screen; shorter lists
        // keep their natural size.
        if (maxHeight < DensityUtils.getViewHeight(scrollView)) {
            scrollView.layoutParams.height = maxHeight
        }
    }

    override fun getLayoutId() = R.layout.dialog_give

    override fun createPresenter() = null

    override fun onRetry() {}

    companion object {

        @JvmStatic
        fun show(fragmentManager: FragmentManager, giftBean: PromotionBean) {
            val fragment = GiveFragment(giftBean)
            fragment.show(fragmentManager, "GiveFragment")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
