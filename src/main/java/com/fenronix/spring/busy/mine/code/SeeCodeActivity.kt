/*
 * Shows a code string full-screen as a QR code or a barcode. The image grows from the on-screen
 * bounds it was launched from into the centre, while a white backdrop fades in. Launcher puts the
 * code, a QR flag and the start location into the intent. initView reads them, encodes the bitmap
 * into the chosen ImageView and starts enterAnimation. rootView.isEnabled acts as a one-shot gate.
 * It stays false until the enter transition ends, and the first back press or tap clears it again
 * before running exitWithAnimation. That transition shrinks the image back to the start bounds and
 * finishes the activity. Both directions share animDuration and colorAnimator.
 */
package com.fenronix.spring.busy.mine.code

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.transition.ChangeBounds
import androidx.transition.ChangeClipBounds
import androidx.transition.ChangeImageTransform
import com.fenronix.library.util.DensityUtils
import com.fenronix.library.widget.location.ViewLocation
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseActivity
import com.fenronix.spring.base.BasePresenter
import com.fenronix.spring.base.BaseView
import com.fenronix.spring.extend.startSingleTop
import com.qmuiteam.qmui.kotlin.onClick
import kotlinx.android.synthetic.main.view_image.*

class SeeCodeActivity : BaseActivity<BasePresenter<BaseView>>() {
    // Start bounds from the intent. exitWithAnimation returns the image to them, and finishes
    // without animating when this is null.
    private var photoInfo: ViewLocation? = null
    override fun getLayoutId(): Int {
        return R.layout.view_image
    }

    // This screen makes no requests, so it has no presenter.
    override fun createPresenter(): Nothing? {
        return null
    }

    override fun onCountDownFinished() {}
    override fun finish() {
        super.finish()
        // Passing 0, 0 turns off the window close animation, so only the in-layout transition is
        // seen. onCreate does the same on open.
        overridePendingTransition(0, 0)
    }

    private fun animateBackgroundAlpha(fromAlpha: Float, toAlpha: Float) {
        // Cancels a running fade so the enter and exit fades never write the background at the
        // same time.
        if (colorAnimator != null) {
            colorAnimator!!.cancel()
            colorAnimator = null
        }
        val valueAnimator = ValueAnimator()
        // With animDuration 250 the fade runs 230 ms, ending just before the bounds transition.
        valueAnimator.duration = animDuration - 20
        valueAnimator.interpolator = DecelerateInterpolator()
        valueAnimator.setFloatValues(fromAlpha, toAlpha)
        valueAnimator.addUpdateListener { animation ->
            val f = animation.animatedValue as Float
            rootView.setBackgroundColor(Color.parseColor(buildAlphaColor(f)))
        }
        valueAnimator.start()
        colorAnimator = valueAnimator
    }

    // White with the given alpha, as "#AAffffff"
    private fun buildAlphaColor(alpha: Float): String {
        // Clamps alpha to 0..1 and scales it to 0..255. For example, 0.5 gives 127, which is "7f",
        // giving "#7fffffff". A value of 0.02 gives 5, which is padded to "05".
        val a = if (alpha >= 1) 1f else alpha
        var alphaText = Integer.toHexString((255 * if (a <= 0) 0f else a).toInt())
        if (alphaText.length == 1) {
            alphaText = "0$alphaText"
        }
        return "#" + (if (alphaText.isEmpty()) "00" else alphaText) +
                "ffffff"
    }

    private var qrMode = true
    override fun initView() {
        // Defaults to true, which selects QR mode.
        qrMode = intent.getBooleanExtra("type", true)
        val code = intent.getStringExtra("code")
        photoInfo = intent.getSerializableExtra("data") as ViewLocation
        targetView = if (qrMode) qrCodeView else barCodeView
        if (qrMode) {
            qrCodeView.setImageBitmap(
                cn.bingoogolapple.qrcode.zxing.QRCodeEncoder.syncEncodeQRCode(code, cn.bingoogolapple.qrcode.core.BGAQRCodeUtil.dp2px(this, 250f))
            )
        } else {
            // The barcode bitmap is 580 dp wide and 160 dp high, with 25 sp text. Enter rotates it
            // by 90 degrees.
            barCodeView.setImageBitmap(
                cn.bingoogolapple.qrcode.zxing.QRCodeEncoder.syncEncodeBarcode(
                    code, DensityUtils.dp2px(580f).toInt(), DensityUtils.dp2px(160f).toInt(),
                    DensityUtils.sp2px(this, 25f).toInt(),
                    DensityUtils.dp2px(4f).toInt(),
                    DensityUtils.dp2px(10f).toInt()
                )
            )
        }
        // Stays disabled until the enter transition ends, so back presses and taps are ignored
        // during the entrance.
        rootView.isEnabled = false
        enterAnimation(photoInfo, targetView, qrMode)
    }

    companion object Launcher {
        /**
         * As a companion invoke operator, callers can write SeeCodeActivity(activity, code,
         * location).
         */
        operator fun invoke(activity: FragmentActivity, code: String, startLocation: ViewLocation, qrMode: Boolean = true) {
            activity.startSingleTop({
                it.putExtra("code", code)
                it.putExtra("type", qrMode)
                it.putExtra("data", startLocation)
            }, SeeCodeActivity::class.java)
        }
    }

    override fun onBackPressed() {
        // super.onBackPressed is never called. While rootView is disabled, back does nothing, and
        // otherwise it only starts the exit animation.
        if (rootView.isEnabled) {
            rootView.isEnabled = false
            exitWithAnimation(targetView, qrMode)
        }
    }

    fun enterAnimation(
        startLocation: ViewLocation?,
        targetView: ImageView,
        qrMode: Boolean,
    ) {
        // The backdrop starts fully transparent, as "#00ffffff".
        rootView.setBackgroundColor(Color.parseColor(buildAlphaColor(0f)))
        val width: Int
        val delay: Long
        // Measuring with 0, 0 (UNSPECIFIED) gives the view's unconstrained width. This becomes its
        // final centred width.
        targetView.measure(0, 0)
        width = targetView.measuredWidth
        // The view is first pinned to the start bounds through its size and margins. The 120 ms
        // delay lets that layout apply before the transition records its start state. Without a
        // start location the delay is 1 ms.
        if (startLocation != null) {
            delay = 120
            targetView.scaleType = ImageView.ScaleType.FIT_CENTER
            val variableParamsLp = targetView.layoutParams
            variableParamsLp.width = startLocation.width
            variableParamsLp.height = startLocation.height
            if (variableParamsLp is ViewGroup.MarginLayoutParams) {
                variableParamsLp.topMargin = startLocation.y
                variableParamsLp.leftMargin = startLocation.x
            }
            targetView.layoutParams = variableParamsLp
        } else {
            delay = 1
        }
        val parent = targetView.parent as ViewGroup
        parent.postDelayed({
            val transitionSet = TransitionSet()
            transitionSet.addTransition(ChangeBounds())
                .addTransition(ChangeImageTransform())
                .addTransition(ChangeClipBounds())
                .setDuration(animDuration)
            // The transition captures the current layout, and the layout-param changes below it
            // then animate from there.
            TransitionManager.beginDelayedTransition(
                parent,
                transitionSet.addListener(object : TransitionListenerAdapter() {
                    override fun onTransitionStart(transition: Transition) {
                        animateBackgroundAlpha(0f, 1f)
                    }

                    override fun onTransitionEnd(transition: Transition) {
                        // Now the screen is interactive. A tap disables it again before exiting,
                        // so repeated taps trigger only one exit.
                        rootView.isEnabled = true
                        rootView.onClick {
                            if (rootView.isEnabled) {
                                rootView.isEnabled = false
                                exitWithAnimation(targetView, qrMode)
                            }
                        }
                    }
                })
                    .setInterpolator(DecelerateInterpolator())
            )
            if (!qrMode) {
                // The barcode is shown turned by 90 degrees. On exit, its rotation is reset to 0.
                targetView.rotation = 90f
            }

            // The cast needs RelativeLayout params. Any other parent layout throws here.
            val constantParamsLp = targetView.layoutParams as RelativeLayout.LayoutParams
            constantParamsLp.width = width
            // The view takes the measured width with wrapped height, centred, with margins zeroed.
            // This is the opposite of the pinned start bounds.
            constantParamsLp.height = RelativeLayout.LayoutParams.WRAP_CONTENT

            targetView.scaleType = ImageView.ScaleType.FIT_CENTER
            constantParamsLp.addRule(RelativeLayout.CENTER_IN_PARENT)

            if (constantParamsLp is ViewGroup.MarginLayoutParams) {
                constantParamsLp.topMargin = 0
                constantParamsLp.leftMargin = 0
            }
            targetView.layoutParams = constantParamsLp
        }, delay)
    }

    // Assigned in initView before either animation can run.
    private lateinit var targetView: ImageView
    fun exitWithAnimation(
        targetView: ImageView,
        qrMode: Boolean
    ) {
        if (photoInfo == null) {
            finish()
        } else {
            val parent = targetView.parent as ViewGroup
            // A short 10 ms post before recording the transition start state.
            parent.postDelayed({
                val transitionSet = TransitionSet()
                transitionSet.addTransition(ChangeBounds())
                    .addTransition(ChangeImageTransform())
                    .addTransition(ChangeClipBounds())
                    .setDuration(animDuration)
                TransitionManager.beginDelayedTransition(
                    parent,
                    transitionSet.addListener(object : TransitionListenerAdapter() {
                        override fun onTransitionStart(transition: Transition) {
                            animateBackgroundAlpha(1f, 0f)
                        }

                        override fun onTransitionEnd(transition: Transition) {
                            finish()
                        }
                    })
                        .setInterpolator(DecelerateInterpolator())
                )
                if (!qrMode) {
                    targetView.rotation = 0f
                }
                // The background is cleared at once. When the transition starts, the 1-to-0 fade
                // then draws it again from opaque white down to transparent.
                rootView.setBackgroundColor(Color.TRANSPARENT)
                val constantParamsLp = targetView.layoutParams as RelativeLayout.LayoutParams
                targetView.scaleType = ImageView.ScaleType.FIT_CENTER

                // Dropping the centring rule and restoring the start size and margins moves the
                // image back onto its launch bounds.
                constantParamsLp.removeRule(RelativeLayout.CENTER_IN_PARENT)

                constantParamsLp.width = photoInfo!!.width
                constantParamsLp.height = photoInfo!!.height
                if (constantParamsLp is ViewGroup.MarginLayoutParams) {
                    constantParamsLp.topMargin = photoInfo!!.y
                    constantParamsLp.leftMargin = photoInfo!!.x
                }
                targetView.layoutParams = constantParamsLp
            }, 10)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so no system open animation plays.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
    }

    // The length in milliseconds of both bounds transitions. The backdrop fade runs 20 ms shorter.
    private var animDuration: Long = 250
    // Kept so that a new fade can cancel the previous one.
    private var colorAnimator: ValueAnimator? = null
}
