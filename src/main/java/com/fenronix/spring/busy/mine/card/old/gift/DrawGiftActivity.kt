/*
 * Hosts the gift-claim screen. The "data" extra is the id given to DrawGiftPresenter, and the
 * boolean "type" extra picks the mode: either load a saved claim for read-only display, or let the
 * user fill in EditRightsGiftView and submit it. The presenter calls back through showGiftInfo and
 * close. A keyboard listener pads fakeView at the bottom and scrolls content_root so the focused
 * field stays above the keyboard, then animates the padding back to zero when the keyboard hides.
 */
package com.fenronix.spring.busy.mine.card.old.gift

import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.fenronix.library.util.DensityUtils
import com.fenronix.library.util.KeyboardHelper
import com.fenronix.library.widget.AScrollView
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.GiftReceiveInfo
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.qmuiteam.qmui.kotlin.onClick

class DrawGiftActivity : BaseSwipeBackActivity<DrawGiftPresenter>(), DrawGiftView {

    /**
     * Registered in initView and unregistered in onDestroy, so the listener does not outlive the
     * activity.
     */
    private var keyboardHelper: KeyboardHelper? = null

    private var bottomPadding: Int = 0
    /**
     * The padding collapse currently running, if any; it is replaced on each keyboard hide.
     */
    private var paddingAnimator: ValueAnimator? = null

    /**
     * The "data" extra is required; !! throws if it is missing.
     */
    override fun createPresenter() =
            DrawGiftPresenter(intent.getStringExtra("data")!!)

    override fun getLayoutId() = R.layout.act_draw_gift

    override fun showGiftInfo(info: GiftReceiveInfo) {
        findViewById<EditRightsGiftView>(R.id.rightGiftView).bindGiftInfo(info)
    }

    override fun initView() {
        mTitleNameView?.text = "权益详情"
        mTitleRootView?.setBackgroundResource(R.drawable.shape_fix_header_gradient_bg)
        hideLoading()
        keyboardHelper = KeyboardHelper.register(this, object : KeyboardHelper.KeyboardListener {
            override fun onKeyboardHidden(keyboardHeight: Int) {
                currentFocus?.clearFocus()
                animateFakeViewPadding()
            }

            override fun onKeyboardShow(keyboardHeight: Int) {
                // A collapse still running would overwrite the padding set below, so it is stopped
                // first.
                paddingAnimator?.cancel()
                currentFocus?.apply {
                    // 键盘弹出时给底部留白，并把被遮挡的输入框滚动到可见处
                    bottomPadding = keyboardHeight + measuredHeight + 10
                    this@DrawGiftActivity.findViewById<LinearLayout>(R.id.fakeView)?.setPadding(0, 0, 0, bottomPadding)
                    val locationTemp = IntArray(2)
                    getLocationInWindow(locationTemp)
                    // Distance from the field's top to the screen bottom. For example, keyboard
                    // 800 and field 120 give padding 930; a field at y 1300 on a 2000 px screen
                    // leaves 700, so the content scrolls by 230.
                    val y = DensityUtils.getScreenHeight() - locationTemp[1]
                    val needScroll = bottomPadding - y
                    if (needScroll > 0) {
                        this@DrawGiftActivity.findViewById<AScrollView>(R.id.content_root)?.also {
                            it.scrollBy(0, needScroll)
                        }
                    }

                }

            }
        })

        // When true, the submit button is hidden and the saved claim is fetched. When false, the
        // form opens empty in edit mode and the button sends the form map to the presenter.
        if (intent.getBooleanExtra("type", false)) {
            findViewById<TextView>(R.id.drawGiftView).visibility = View.GONE
            onCountDownFinished()
        } else {
            findViewById<EditRightsGiftView>(R.id.rightGiftView).bindGiftInfo(null)

            findViewById<TextView>(R.id.drawGiftView).also {
                it.visibility = View.VISIBLE
                it.onClick {
                    presenter.submitGift(findViewById<EditRightsGiftView>(R.id.rightGiftView).getMaps())
                }
            }
            hideLoading()
        }
    }

    override fun close() {
        finish()
    }

    override fun onCountDownFinished() {
        presenter.loadGiftInfo()
    }

    override fun onDestroy() {
        keyboardHelper?.unregister()
        super.onDestroy()
    }

    /**
     * Animates the fakeView bottom padding from its current value down to 0, cancelling any
     * earlier run first.
     */
    private fun animateFakeViewPadding() {
        paddingAnimator?.apply {
            cancel()
        }
        val fakeView = findViewById<LinearLayout>(R.id.fakeView)
        paddingAnimator = ValueAnimator.ofInt(fakeView.paddingBottom, 0).apply {
            addUpdateListener(PaddingAnimatorListener(this, this@DrawGiftActivity))
            start()
        }

    }

    /**
     * Applies each frame's int value as the fakeView bottom padding.
     */
    private class PaddingAnimatorListener(private val animator: ValueAnimator, private val activity: DrawGiftActivity) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val value = animation.animatedValue as Int
            activity.findViewById<LinearLayout>(R.id.fakeView)?.setPadding(0, 0, 0, value)
            animator.setDuration(300)
        }
    }
}
