/*
 * Builds and shows message dialogs one at a time, with an optional title, message, confirm button
 * and cancel button. show() does nothing while the dialog held in the companion's currentDialog is
 * still showing. Otherwise it fills a Builder and calls create(), which inflates the layout, wires
 * the listeners and records the dialog. The close view, the cancel view and the confirm button all
 * go through dismissCurrent. The dismiss listener clears currentDialog, so the static slot is
 * empty again after each dismissal. Content height is capped at two thirds of the screen once the
 * content view has been measured.
 */
package com.fenronix.spring.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenronix.library.util.DensityUtils
import com.fenronix.spring.R
import java.lang.ref.WeakReference

class MessageDialog(
    context: Context, themeResId: Int
) : Dialog(context, themeResId) {


    class Builder(activity: Activity) {
        /**
         * Held weakly so a pending builder does not keep the activity alive; create() then
         * requires it still to be there.
         */
        private val activityRef: WeakReference<Activity> = WeakReference(activity)

        private var title: String? = null
        private var message: CharSequence? = null
        private var okText: String? = null
        private var cancelText: String? = null
        /**
         * The callback runs after the dialog is dismissed, and its return value is ignored.
         */
        private var confirmCallback: (() -> Void?)? = null

        private fun getActivity(): Activity? {
            return activityRef.get()
        }

        /**
         * 创建对话框
         */
        @SuppressLint("InflateParams")
        fun create(): MessageDialog {
            // Throws if the activity has already been collected.
            val activity = getActivity()!!
            val dialog = MessageDialog(activity, R.style.AlertDialogStyle)
            val contentView = LayoutInflater.from(dialog.context).inflate(R.layout.dialog_message, null)

            dialog.addContentView(contentView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            dialog.setCanceledOnTouchOutside(true)
            contentView.findViewById<View>(R.id.closeView).setOnClickListener(CloseClickListener)
            val titleView = contentView.findViewById<TextView>(R.id.titleView)
            // A null or empty title hides the title view entirely instead of leaving a blank row.
            if (!TextUtils.isEmpty(title)) {
                titleView.text = title
                titleView.visibility = View.VISIBLE
            } else {
                titleView.visibility = View.GONE
            }
            // A null or empty message leaves whatever text the layout itself holds.
            if (!TextUtils.isEmpty(message)) {
                val textView = contentView.findViewById<TextView>(R.id.textView)
                textView.text = message
            }
            // 设置一下高度的最大，防止过高
            contentView.findViewById<View>(R.id.contentRootView).apply {
                // Deferred through post so the check reads a measured height rather than the zero
                // reported before layout.
                post(HeightLimitRunnable(this))
            }
            val btnView = contentView.findViewById<View>(R.id.btnView)
            // Without okText the whole button row is hidden, even when cancelText was given.
            if (TextUtils.isEmpty(okText)) {
                // 如果没有按钮，则隐藏
                btnView.visibility = View.GONE
            } else {
                val confirmTextView = contentView.findViewById<TextView>(R.id.confirmView)
                confirmTextView.text = okText
                confirmTextView.setOnClickListener {
                    // The dialog is dismissed before the callback, so a callback that calls show()
                    // is not blocked by the isShowing check.
                    dismissCurrent()
                    confirmCallback?.invoke()
                }
                val cancelTextView = contentView.findViewById<View>(R.id.cancelView)
                // A cancel button appears only alongside a confirm button, and it only dismisses.
                if (TextUtils.isEmpty(cancelText)) {
                    // 如果没有取消按钮则隐藏
                    cancelTextView.visibility = View.GONE
                } else {
                    cancelTextView.setOnClickListener(CancelClickListener)
                    cancelTextView.visibility = View.VISIBLE
                }
                btnView.visibility = View.VISIBLE
            }
            dialog.window!!.apply {
                setGravity(Gravity.CENTER)
                setWindowAnimations(R.style.AlertDialogStyle)
                val display = windowManager.defaultDisplay // 获取屏幕宽、高度
                val params = attributes // 获取对话框当前的参数值
                // Width is forced to the full display width; the height is left to the content.
                params.width = (display.width) // 宽度设置为全屏
                attributes = params // 设置生效
            }

            // Clearing happens on any dismissal, including back press and outside touch, because
            // cancelling also dismisses.
            dialog.setOnDismissListener(ClearInstanceListener)
            currentDialog = dialog
            return dialog
        }


        /**
         * 设置按钮信息
         * @param okText 确定按钮
         * @param cancelText
         * 取消按钮
         */
        fun setButtons(okText: String?, cancelText: String?): Builder {
            this.okText = okText
            this.cancelText = cancelText
            return this
        }

        fun setConfirmCallback(confirmCallback: (() -> Void?)?): Builder {
            this.confirmCallback = confirmCallback
            return this
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: CharSequence?): Builder {
            this.message = message
            return this
        }

        /**
         * 对话框 关闭按钮的click监听
         */
        private object CloseClickListener : View.OnClickListener {
            override fun onClick(v: View) {
                dismissCurrent()
            }
        }

        /**
         * 对话框 取消按钮的click监听
         */

        private object CancelClickListener : View.OnClickListener {
            override fun onClick(v: View) {
                dismissCurrent()
            }
        }

        // 内容区域高度不超过屏幕高度的2/3
        private class HeightLimitRunnable(private val contentRootView: View) : Runnable {
            override fun run() {
                // Example: with a screen height of 1920 the cap is 1280.0. Content measured at
                // 1500 gets a fixed height of 1280, while content at 1000 keeps its own layout
                // height.
                val maxHeight = DensityUtils.getScreenHeight() * 2.0f / 3
                // 设置一下高度的最大，防止过高
                if (contentRootView.measuredHeight > maxHeight) {
                    // 大于最高，进行修改一下高度
                    contentRootView.layoutParams = contentRootView.layoutParams.apply {
                        height = maxHeight.toInt()
                    }
                }
            }
        }

        /**
         * 对话框 消失监听
         */
        private object ClearInstanceListener : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                // Emptying the slot is what lets the next show() call proceed.
                currentDialog = null
            }
        }
    }

    companion object {

        /**
         * A single process-wide slot shared by every activity; dismissCurrent and show() act only
         * on this most recently created dialog.
         */
        private var currentDialog: MessageDialog? = null
        private var currentBuilder: Builder? = null

        /**
         * 取消当前对话框
         */
        fun dismissCurrent() {
            // Does nothing when no dialog is recorded or the recorded one is already hidden.
            currentDialog?.takeIf { it.isShowing }?.dismiss()
        }

        @JvmStatic
        fun show(
            activity: Activity,
            title: String? = null,
            message: CharSequence?,
            okText: String? = null,
            cancelText: String? = null,
            confirmCallback: (() -> Void?)? = null
        ) {

            // While a dialog is up, later requests are dropped silently, together with their
            // callbacks, rather than queued.
            if (currentDialog?.isShowing == true) {
                return
            }
            currentBuilder = Builder(activity)
            currentBuilder!!.setTitle(title)
            currentBuilder!!.setMessage(message)
            currentBuilder!!.setButtons(okText, cancelText)
            currentBuilder!!.setConfirmCallback(confirmCallback)
            // create() already records the dialog, and this line assigns the same instance again
            // before showing it.
            val dialog = currentBuilder!!.create()
            currentDialog = dialog
            currentDialog?.show()
        }
    }
}
