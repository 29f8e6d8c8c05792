package com.fenronix.spring.widget.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseDialogFragment

/**
 * 短暂显示一条消息的弹窗，到时自动关闭
 */
class ToastDialog() : BaseDialogFragment() {
    private val message get() = requireArguments().getString("message")!!
    private val duration get() = requireArguments().getLong("duration")
    // The callbacks can't be kept, so a toast that the system re-creates shows its message and closes.
    private var onShown: ((TextView) -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
        private set

    constructor(message: String, duration: Long, onShown: ((TextView) -> Unit)?, onDismiss: (() -> Unit)?) : this() {
        arguments = bundleOf("message" to message, "duration" to duration)
        this.onShown = onShown
        this.onDismiss = onDismiss
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Key presses are swallowed and outside taps ignored, so the timer is the only way this
        // dialog closes.
        val dialog = BaseDialogFragment.ContentDialog(context!!, R.style.FullDialogFragment)
        dialog.window!!.apply {
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.FullDialogFragment)
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        dialog.setOnKeyListener(ConsumeKeyListener)
        return dialog
    }

    override fun getLayoutId(): Int = R.layout.dialog_toast

    override fun onRetry() {}

    override fun lazyLoadData() {
        val textView = requireView().findViewById<TextView>(R.id.textView)
        textView.text = message
        // onDismiss runs only on this timed close, after dismiss(); the close may come while the
        // screen is in the background, after its state was saved.
        // A toast that the system re-created runs its own timer; the replaced one is no longer added.
        textView.postDelayed({
            if (isAdded) {
                dismissAllowingStateLoss()
                onDismiss?.invoke()
            }
        }, duration)
        // Runs after the message is set, so the caller can restyle or replace the text.
        onShown?.invoke(textView)
    }

    private object ConsumeKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            return true
        }
    }

    companion object {

        /**
         * Shared by every show() call in the process.
         */
        private var lastShownTime: Long = 0


        /**
         * 显示一个内容弹窗，1秒内不重复显示
         * @param message String 要显示的消息
         * @param duration Long 显示时长（毫秒）
         * @param fragmentManager FragmentManager
         * @param onShown Function1<TextView, Unit>? 提供TextView以便进一步设置
         * @param onDismiss Function0<Unit>? 弹窗自动关闭后的回调
         */
        @JvmStatic
        fun show(
                message: String,
                duration: Long = 2000,
                fragmentManager: FragmentManager,
                onShown: ((TextView) -> Unit)? = null,
                onDismiss: (() -> Unit)? = NoOpAction) {
            val currentTimeMillis = System.currentTimeMillis()

            // A call within 1000 ms of the last shown one is dropped, not queued. After a show at
            // t=0, a call at t=900 is ignored and one at t=1001 shows. Dropped calls do not reset
            // the time.
            if (currentTimeMillis - lastShownTime > 1000) {
                ToastDialog(message, duration, onShown, onDismiss).show(fragmentManager, "TipsDialog")
                lastShownTime = currentTimeMillis
            }
        }

        /**
         * 空动作
         */
        private object NoOpAction : (() -> Unit) {
            override fun invoke() {}
        }
    }
}
