/*
 * Shows a coupon picker as a bottom sheet as wide as the screen. A caller gets a Builder from
 * show, which returns null while an earlier picker is still up on a live activity. The caller then
 * sets the coupons, the preselected coupon and a callback before calling build. The dialog on
 * screen is kept in a companion field, which the builder's dismiss path and the next show both
 * read. Its dismiss listener clears that field and the builder's activity reference. A tap passes
 * on the pick and closes the picker after a short delay.
 */
package com.fenronix.spring.busy.mine.card.old.coupon

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenronix.library.widget.ItemClickListener
import com.fenronix.spring.R
import com.qmuiteam.qmui.kotlin.onClick
import java.lang.ref.WeakReference

class CouponDialog(context: Context, themeResId: Int) :
    Dialog(context, themeResId) {

    class Builder(activity: Activity) {
        private val activityRef: WeakReference<Activity> = WeakReference(activity)
        /**
         * setCoupons copies into this list, so later changes to the caller's list don't reach the
         * adapter.
         */
        private val coupons = arrayListOf<CouponItem>()
        private var selectedCoupon: CouponItem? = null
        private var callback: ItemClickListener<CouponItem>? = null

        private fun getActivity(): Activity? {
            return activityRef.get()
        }

        fun setCoupons(list: ArrayList<CouponItem>?): Builder {
            coupons.clear()
            if (!list.isNullOrEmpty()) {
                coupons.addAll(list!!)
            }
            return this
        }

        fun setSelectedCoupon(coupon: CouponItem?): Builder {
            selectedCoupon = coupon
            return this
        }

        fun setCallback(callback: ItemClickListener<CouponItem>?): Builder {
            this.callback = callback
            return this
        }

        private fun setupViews(view: View) {
            val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerview)
            recyclerView.layoutManager = LinearLayoutManager(view.context)
            val adapter = CouponAdapter(coupons)
            recyclerView.adapter = adapter
            adapter.setSelectedItem(selectedCoupon) // 设置初始值
            adapter.setCallback(object : ItemClickListener<CouponItem> {
                override fun onItemClick(item: CouponItem?) {
                    // Taps are turned off before the callback runs, so a second tap in the 200 ms
                    // before dismissal can't pick again. The delay also lets the moved marker
                    // show.
                    adapter.setClickable(false)
                    callback?.onItemClick(item)
                    recyclerView.postDelayed({
                        dismissExisting()
                    }, 200)
                }
            })
            view.findViewById<View>(R.id.dialog_coupon_cancel).onClick { dismissExisting() }
        }

        /**
         * Works on the companion's dialog, not a local one, and does nothing once the dismiss
         * listener has cleared it.
         */
        private fun dismissExisting() {
            currentDialog.let {
                if (it?.isShowing == true) {
                    it.dismiss()
                }
            }
        }

        @SuppressLint("InflateParams")
        fun build(): CouponDialog? {
            val activity: Activity = getActivity()!!
            currentDialog = CouponDialog(activity, R.style.Dialog_Dim_Share)
            currentDialog!!.setOwnerActivity(activity)
            val contentView =
                LayoutInflater.from(activity).inflate(R.layout.dialog_coupon_list, null)
            currentDialog!!.addContentView(
                contentView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            currentDialog!!.setCanceledOnTouchOutside(true)
            val dialogWindow = currentDialog!!.window!!
            dialogWindow.setGravity(Gravity.BOTTOM) // 此处可以设置dialog显示的位置
            dialogWindow.setWindowAnimations(R.style.Dialog_Dim_Share) // 添加动画
            setupViews(contentView)
            val wm = dialogWindow.windowManager
            val display = wm.defaultDisplay // 获取屏幕宽、高用
            val params = dialogWindow.attributes // 获取对话框当前的参数值
            // Only the width is changed, set to the full display width. The height follows the
            // wrapped content.
            params.width = display.width // 宽度设置为屏幕
            dialogWindow.attributes = params // 设置生效
            currentDialog!!.setOnDismissListener {
                currentDialog = null
                activityRef.clear()
            }
            return currentDialog
        }
    }

    companion object {
        private var currentDialog: CouponDialog? = null
        private var currentBuilder: Builder? = null

        fun show(activity: Activity): Builder? {
            currentDialog.let {
                // A picker still showing over an activity that isn't destroyed blocks a second
                // one. Otherwise any old reference is dropped and a fresh Builder is made.
                if (it?.isShowing == true && it.ownerActivity?.isDestroyed == false) return null
            }
            currentDialog = null
            currentBuilder = Builder(activity)
            return currentBuilder
        }
    }
}
