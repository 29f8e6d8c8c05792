/*
 * Shows one VIP level card as a pager page: initData fills the level images and texts from the
 * card passed in the arguments and wires the upgrade button to a callback. The entrance animation
 * plays once. startIntroAnimation and lazyLoad share loadState, so whichever runs second plays it.
 * The level icon and the label each scale in with the same startDelay, and when the label's set
 * ends both views start one shared endless vertical bob. onDestroyView clears these animations and
 * marks the page as destroyed.
 */
package com.fenronix.spring.busy.mine.vipCard

import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import androidx.core.os.bundleOf
import com.fenronix.library.util.DensityUtils
import com.fenronix.spring.R
import com.fenronix.spring.base.BasePresenter
import com.fenronix.spring.base.BaseView
import com.fenronix.spring.base.BaseXLazyLoadFragment
import com.qmuiteam.qmui.kotlin.onClick
import kotlinx.android.synthetic.main.fragment_vip_card_info.*

internal class VipCardCardInfoFragment() : BaseXLazyLoadFragment<BasePresenter<BaseView>>() {
   // Read from the arguments on every access, so it only works once the secondary constructor has
   // put the card in the bundle; requireArguments throws if there are no arguments.
   private val cardInfo get() = requireArguments().getSerializable("cardInfo") as VipCardModel
   // The pager re-uses a page that the system re-creates, so such a page reaches its screen itself.
   private var callBack: () -> Unit = { (activity as VipCardActivity).scrollToGrowth() }

    // The card goes into the arguments bundle, which the system restores when it re-creates the
    // fragment; the callback is only kept in the field.
    constructor(cardInfo: VipCardModel, callBack: () -> Unit) : this() {
        arguments = bundleOf("cardInfo" to cardInfo)
        this.callBack = callBack
    }

   // 0 means not requested yet, 1 means requested but waiting for lazy loading, 2 means already
   // played, and -1 means the view was destroyed.
   private var loadState: Int = 0
    /**
     * 等会播放的动画延迟时间
     */
   private var startDelay: Long = 10
    override fun refresh() {
    }
    override fun getLayoutId(): Int = R.layout.fragment_vip_card_info

    override fun initData() {
        super.initData()
        val model = cardInfo.infoModel
        cardInfoBgView.setImageResource(model.backgroundRes)
        cardInfoLevelView.setImageResource(model.iconRes)
        cardInfoBaseView.setImageResource(model.baseRes)
        cardInfoUpgradeView.setImageResource(model.upgradeRes)
        cardInfoLevelLabelView.text = cardInfo.levelInfo.simpleLevel
        cardInfoVipLevelNameView.text = "${cardInfo.levelInfo.simpleLevel}${cardInfo.levelInfo.levelName}"
        cardInfoVipGrowthView.text = "需要${cardInfo.levelInfo.growth}成长值"
        val lackGrowth = cardInfo.levelInfo.lackGrowth
        // A lackGrowth of zero or less shows the reached text; for example, member_grade "3" with
        // next_level_growth "200" asks for 200 more growth to reach VIP3.
        cardInfoVipDescView.text = if (lackGrowth > 0) "升级为${cardInfo.levelInfo.level}还需${lackGrowth}成长值" else "已达成该等级"
        cardInfoVipUpgradeView.onClick { callBack() }
    }

   // Both sets start together, each delayed by the current startDelay.
   private fun playEntranceAnimations() {
        playLevelScaleAnimation()
        playLabelAnimation()
    }

    // Asks for the entrance animation once. If the base class already reports the data as loaded,
    // it plays now with a 300 ms delay; otherwise it stays at state 1 until lazyLoad plays it with
    // the 10 ms default.
    fun startIntroAnimation() {
        if (loadState == 2) {
            return
        }
        loadState = 1
        if (isDataLoaded()) {
            startDelay = 300
            playEntranceAnimations()
            loadState = 2
        }
    }

   private fun playLevelScaleAnimation() {
        // With true, every child animation uses the set's linear interpolator. The first scale
        // runs 0 to 150 ms about the centre, the second starts at 150 ms for 90 ms, and the whole
        // set is shifted by startDelay.
        val animationSet = AnimationSet(true)
        animationSet.interpolator = LinearInterpolator()
        var scaleAnimation = ScaleAnimation(0.7f, 1.2f, 0.7f, 1.2f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.duration = 150
        animationSet.addAnimation(scaleAnimation)
        scaleAnimation = ScaleAnimation(1.2f, 1f, 1.2f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.startOffset = 150
        scaleAnimation.duration = 90
        animationSet.addAnimation(scaleAnimation)
        animationSet.startOffset = startDelay
        // The safe call skips the animation when the synthetic lookup finds no view.
        cardInfoLevelView?.startAnimation(animationSet)
    }

   private fun playLabelAnimation() {
        val set = AnimationSet(true)
        set.interpolator = LinearInterpolator()

        var animation: Animation = ScaleAnimation(0.7f, 1.2f, 0.7f, 1.2f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f)
        //规定缩放动画显示时间
        animation.duration = 150
        set.addAnimation(animation)

        animation = ScaleAnimation(1.2f, 1f, 1.2f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f)
        animation.startOffset = 150
        animation.duration = 90
        set.addAnimation(animation)

        //平移动画 开始和结束的 X、Y 的坐标
        val translateAnimation = TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f
                , TranslateAnimation.RELATIVE_TO_SELF, 0f
                , TranslateAnimation.RELATIVE_TO_SELF, -0.5f
                , TranslateAnimation.RELATIVE_TO_SELF, 0f)
        translateAnimation.startOffset = 150
        translateAnimation.duration = 160  //给动画设置持续时间
        set.addAnimation(translateAnimation)
        
        set.startOffset = startDelay
        // The end of the label set starts the bob, so the bob only begins after the entrance has
        // fully played.
        set.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                startLevelShake()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationStart(animation: Animation) {

            }
        })
        cardInfoLevelLabelView?.startAnimation(set)

    }


    override fun createPresenter(): BasePresenter<BaseView>? = null

    // Plays only a request that startIntroAnimation left pending; state 2 stops a second play.
    override fun lazyLoad() {
        if (loadState == 1) {
            // 开始第一个动画
            playEntranceAnimations()
            loadState = 2
        }

    }

    /**
     * 摇摆动画
     */
    private fun startLevelShake() {
        // Absolute offsets in pixels: Y moves from 0 down to 6 dp converted to px.
        val translateAnimation = TranslateAnimation(0f, 0f, 0f, DensityUtils.dp2px(6f))
        translateAnimation.interpolator = LinearInterpolator()
        translateAnimation.duration = 1500
        translateAnimation.startOffset = 100
        // REVERSE with INFINITE swings down for 1500 ms and back up, without end, until
        // clearAnimation.
        translateAnimation.repeatMode = Animation.REVERSE
        translateAnimation.repeatCount = Animation.INFINITE
        // The same instance runs on both views, so they move in step.
        cardInfoLevelView?.startAnimation(translateAnimation)
        cardInfoLevelLabelView?.startAnimation(translateAnimation)
    }


    // The endless bob is stopped before the view goes. State -1 then keeps lazyLoad from playing
    // until startIntroAnimation asks again.
    override fun onDestroyView() {
        cardInfoLevelView?.clearAnimation()
        cardInfoLevelLabelView?.clearAnimation()
        super.onDestroyView()
        loadState = -1
    }

}
