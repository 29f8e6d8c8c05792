/*
 * Shows the member card screen: a swipeable pager of level cards, the user's growth toward the
 * next level, and the privileges and upgrade gifts of whichever level card is showing. initView
 * sets up the title bar and avatar, then calls onCountDownFinished, which asks the presenter to
 * load VIP info. The result comes back through showVipInfo, which fills the growth section, builds
 * one card fragment per hotel_level entry and opens on the user's current level. A page-change
 * listener then keeps the LevelCircleView and the two lists (via renderCard) in step with the
 * visible card. The two list adapters are built on the first render, reused on later renders, and
 * released in onDestroy.
 */
package com.fenronix.spring.busy.mine.vipCard

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.fenronix.library.util.DensityUtils
import com.fenronix.library.util.GsonUtils
import com.fenronix.library.util.ImageLoader
import com.fenronix.library.util.SpUtils
import com.fenronix.library.util.NumberUtils
import com.fenronix.library.widget.AScrollView
import com.fenronix.library.widget.ItemClickListener
import com.fenronix.library.widget.banner.BannerViewPager
import com.fenronix.library.widget.banner.ScalePageTransformer
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.UserInfo
import com.fenronix.spring.base.BaseActivity
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.base.LazyFragmentPagerAdapter
import com.fenronix.spring.busy.log.BusEventBus
import com.fenronix.spring.busy.log.BusyEvent
import com.fenronix.spring.busy.mine.vipCard.record.GrowthRecordActivity
import com.fenronix.spring.busy.mine.vipCard.rule.VipGradeRuleActivity
import com.fenronix.spring.widget.ColorDividerDecoration
import com.fenronix.spring.widget.LevelCircleView
import com.fenronix.spring.widget.dialog.MessageDialog
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.layout.QMUIConstraintLayout
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.widget.QMUIProgressBar
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

class VipCardActivity : BaseSwipeBackActivity<VipInfoPresenter2>(), VipInfoView {
    /**
     * Filled in showVipInfo with six visual styles in level order; cards past the sixth reuse the
     * last style.
     */
    private lateinit var cardModels: MutableList<VipInfoModel>
    /**
     * Stays null until renderCard first sees a non-empty rights list; after that renderCard only
     * swaps its data, so the layout manager and click handlers are attached once.
     */
    private var privilegeAdapter: VipRightsImageAdapter? = null
    private var giftAdapter: VipRightsTextAdapter? = null

    /**
     * Drops the adapters so a later render cannot reuse one bound to this destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.privilegeAdapter = null
        this.giftAdapter = null
    }

    /**
     * Smooth-scrolls the content to the growth section's top offset; each card fragment is handed
     * a callback that calls this.
     */
    internal fun scrollToGrowth() {
        findViewById<AScrollView>(R.id.content_root).smoothScrollTo(0, findViewById<QMUIConstraintLayout>(R.id.myGrowthRootView).top)
    }

    /**
     * Opens an untitled message dialog; the growth label, tip icon and value all use it to show
     * grade_msg.
     */
    private fun showTip(tips: String?) {
        MessageDialog.show(this@VipCardActivity, null, NumberUtils.formatText(tips))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_vip_card
    }

    override fun createPresenter(): VipInfoPresenter2 {
        return VipInfoPresenter2()
    }

    /**
     * Fills the privilege and gift sections for one level card; a section is hidden when the grade
     * is null or its list is empty. It runs once for the starting card and again on every page
     * selection.
     */
    private fun renderCard(model: VipCardModel) {
        val infoBean = model.levelInfo.grade
        val rights = infoBean?.rights
        if (rights.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.vipPrivilegeRootView).setVisibility(View.GONE)
        } else {
            // The title is the level value followed by a fixed suffix.
            findViewById<TextView>(R.id.vipPrivilegeTitleView).setText(model.levelInfo.level.toString() + "专享特权")
            val adapter = this.privilegeAdapter
            // First render only: sets a 4-column grid, attaches the adapter and wires the explain
            // link, so none of these are registered twice.
            if (adapter == null) {
                val rlv = findViewById<RecyclerView>(R.id.vipPrivilegeRlv)
                rlv.setLayoutManager(GridLayoutManager(this@VipCardActivity, 4))
                this.privilegeAdapter = VipRightsImageAdapter(rights)
                this.privilegeAdapter?.setCallback(object : ItemClickListener<VipRightsBean> {
                    override fun onItemClick(t: VipRightsBean) {
                        MessageDialog.show(this@VipCardActivity, t.rights_name, NumberUtils.formatText(t.describe))
                    }
                })
                rlv.setAdapter(this.privilegeAdapter)
                findViewById<TextView>(R.id.vipPrivilegeExplainView).onClick {
                    VipGradeRuleActivity.launch(this@VipCardActivity)
                }
            } else {
                adapter.setNewData(rights, false)
            }
            findViewById<LinearLayout>(R.id.vipPrivilegeRootView).setVisibility(View.VISIBLE)
        }
        val gifts = infoBean?.gifts
        if (gifts.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.vipUpgradeGiftRootView).setVisibility(View.GONE)
        } else {
            val adapter = this.giftAdapter
            if (adapter == null) {
                val rlv = findViewById<RecyclerView>(R.id.vipUpgradeGiftRlv)
                // Horizontal, so gifts scroll sideways.
                rlv.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
                this.giftAdapter = VipRightsTextAdapter(gifts)
                this.giftAdapter?.setCallback(object : ItemClickListener<VipRightsBean> {
                    override fun onItemClick(t: VipRightsBean) {
                        MessageDialog.show(this@VipCardActivity, t.rights_name, NumberUtils.formatText(t.describe))
                    }
                })
                // Color 0 is fully transparent, so this divider only adds vip_card_item_space of
                // blank gap between gift items.
                val normalItemDecoration = ColorDividerDecoration.ColorDividerBuilder(this)
                normalItemDecoration.setColor(0)
                normalItemDecoration.setOrientation(LinearLayoutManager.HORIZONTAL)
                normalItemDecoration.setSizeRes(R.dimen.vip_card_item_space)
                rlv.addItemDecoration(normalItemDecoration.build())
                rlv.setAdapter(this.giftAdapter)
                // Scrolls the gift row by the screen width minus 80dp; e.g. a 1080px-wide screen
                // at density 3 scrolls 1080 - 240 = 840px.
                findViewById<ImageView>(R.id.vipUpgradeGiftMoreView).onClick {
                    findViewById<RecyclerView>(R.id.vipUpgradeGiftRlv).smoothScrollBy(DensityUtils.getScreenWidth() - DensityUtils.dp2px(80.0f).toInt(), 0)
                }
            } else {
                adapter.setNewData(gifts, false)
            }
            findViewById<LinearLayout>(R.id.vipUpgradeGiftRootView).setVisibility(View.VISIBLE)
        }
    }

    override fun initView() {
        // A background color of 0 makes the title bar transparent, and -1 (0xFFFFFFFF) makes the
        // title text white.
        this.mTitleRootView?.setBackgroundColor(0)
        (this.mTitleBackView as ImageView).setImageResource(R.mipmap.back_white)
        this.mTitleNameView!!.setTextColor(-1)
        this.mTitleNameView!!.setText("会员成长体系")
        // Reads the user info cached as JSON under "USER_INFO" to load the avatar before any
        // network data arrives.
        val bean = GsonUtils.fromJson(SpUtils.getString("USER_INFO"), UserInfo::class.java) as UserInfo
        ImageLoader.load(this, findViewById<QMUIRadiusImageView>(R.id.userPhotoView), bean.photo)
        // Uses the same entry point as the countdown callback to start the VIP info request.
        onCountDownFinished()
        BusEventBus.obtain().log(BusyEvent())
    }

    /**
     * Receives the presenter's result and rebuilds the whole screen from it: growth text and
     * progress, the card pager and the starting level.
     */
    override fun showVipInfo(vipInfoBean: VipInfoBean) {
        var max: Int
        val progress: Int
        val userGrowth: String = NumberUtils.formatPrice(vipInfoBean.user_level?.growth)
        findViewById<TextView>(R.id.userGrowthView).setText(userGrowth)
        findViewById<TextView>(R.id.myGrowthLabelView).onClick {
            showTip(vipInfoBean.grade_msg)
        }
        findViewById<ImageView>(R.id.myGrowthTipsView).onClick {
            showTip(vipInfoBean.grade_msg)
        }
        findViewById<TextView>(R.id.myGrowthValueView).setText(userGrowth)
        findViewById<TextView>(R.id.myGrowthValueView).onClick {
            showTip(vipInfoBean.grade_msg)
        }
        findViewById<QMUIAlphaTextView>(R.id.myGrowthRecordView).onClick {
            BaseActivity.startNewTask(this, GrowthRecordActivity::class.java)
        }
        findViewById<QMUIConstraintLayout>(R.id.myGrowthInfoRootView).setBackground(GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(Color.parseColor("#FFF7E4"), Color.parseColor("#FFECC2"))).apply {
            cornerRadius = DensityUtils.dp2px(8.0f)
        })
        findViewById<TextView>(R.id.myGrowthVipView).setText(vipInfoBean.user_level?.level)
        // The formatted growth string is parsed back to an int for the progress arithmetic below.
        val growthValue = NumberUtils.toInt(userGrowth)
        // With no next level, the bar is drawn full (progress equals max) and the "still needed"
        // tip is hidden.
        if (TextUtils.isEmpty(vipInfoBean.next_level?.id ?: "")) {
            findViewById<TextView>(R.id.myGrowthNextVipView).setText("")
            findViewById<TextView>(R.id.myGrowthInfoTipsView).setVisibility(View.GONE)
            max = growthValue
            progress = growthValue
        } else {
            findViewById<TextView>(R.id.myGrowthNextVipView).setText(vipInfoBean.next_level!!.level)
            // Progress is measured inside the current level. E.g. level minimum 1000, next level
            // at 3000, user growth 1800: range 2000, in-level 800, tip says 1200 more needed, bar
            // shows 800/2000.
            val levelMinGrowth = vipInfoBean.currentLevelMinGrowth()
            val levelRange = NumberUtils.toInt(vipInfoBean.next_level!!.growth) - levelMinGrowth
            val growthInLevel = growthValue - levelMinGrowth
            findViewById<TextView>(R.id.myGrowthInfoTipsView).setText("距离升级为" + vipInfoBean.next_level!!.level + "还需要" + (levelRange - growthInLevel) + "成长值")
            progress = growthInLevel
            max = levelRange
        }
        findViewById<QMUIProgressBar>(R.id.myGrowthPBar).setMaxValue(max)
        findViewById<QMUIProgressBar>(R.id.myGrowthPBar).setProgress(progress)
        // Rebuilt on every call, so repeated results do not keep adding styles.
        this.cardModels = mutableListOf()
        this.cardModels.add(VipInfoModel(R.mipmap.card_info_level1_bg, R.mipmap.card_info_level1_base, R.mipmap.card_info_level1_icon, R.mipmap.card_info_level1_up, Color.parseColor("#FFEECA")))
        this.cardModels.add(VipInfoModel(R.mipmap.card_info_level2_bg, R.mipmap.card_info_level2_base, R.mipmap.card_info_level2_icon, R.mipmap.card_info_level2_up, Color.parseColor("#E4E5F1")))
        this.cardModels.add(VipInfoModel(R.mipmap.card_info_level3_bg, R.mipmap.card_info_level3_base, R.mipmap.card_info_level3_icon, R.mipmap.card_info_level3_up, Color.parseColor("#FFDD4D")))
        this.cardModels.add(VipInfoModel(R.mipmap.card_info_level4_bg, R.mipmap.card_info_level4_base, R.mipmap.card_info_level4_icon, R.mipmap.card_info_level4_up, Color.parseColor("#62E9EB")))
        this.cardModels.add(VipInfoModel(R.mipmap.card_info_level5_bg, R.mipmap.card_info_level5_base, R.mipmap.card_info_level5_icon, R.mipmap.card_info_level5_up, Color.parseColor("#A4CDFF")))
        this.cardModels.add(VipInfoModel(R.mipmap.card_info_level6_bg, R.mipmap.card_info_level6_base, R.mipmap.card_info_level6_icon, R.mipmap.card_info_level6_up, Color.parseColor("#FFADFF")))
        val vipCardViewPager = findViewById<BannerViewPager>(R.id.vipCardViewPager)
        vipCardViewPager.setPageTransformer(false, ScalePageTransformer(DensityUtils.dp2px(40.0f)))
        vipInfoBean.hotel_level?.let {
            val fragments: ArrayList<VipCardCardInfoFragment> = arrayListOf()
            val models: ArrayList<VipCardModel> = arrayListOf()
            // The inclusive range 0..size-1 gives exactly one card model and fragment per
            // hotel_level entry.
            val size = it.size - 1
            for (i in 0..size) {
                // Clamps the style index to the last style; e.g. the eighth card (i = 7) with six
                // styles uses index 5.
                models.add(VipCardModel(i, this@VipCardActivity.cardModels[if (i > this@VipCardActivity.cardModels.size - 1) this@VipCardActivity.cardModels.size - 1 else i], it[i]))
                fragments.add(VipCardCardInfoFragment(models[i]) {
                    scrollToGrowth()
                })
            }
            // A limit of count - 1 keeps every card fragment alive, so startIntroAnimation can be
            // called on any page after a swipe.
            findViewById<BannerViewPager>(R.id.vipCardViewPager).setOffscreenPageLimit((fragments.size - 1))
            findViewById<BannerViewPager>(R.id.vipCardViewPager).setViewPagerScrollSpeed(300)
            findViewById<BannerViewPager>(R.id.vipCardViewPager).setAdapter(LazyFragmentPagerAdapter(supportFragmentManager, fragments))
            // member_grade is treated as 1-based and clamped into the card range; e.g. grade 3
            // selects index 2, and grade 9 with six cards selects index 5.
            val selectLevel = (NumberUtils.toInt(vipInfoBean.user_level?.member_grade) - 1).coerceAtMost(models.size - 1).coerceAtLeast(0)
            // Jumps without animation before the listener below is added, so onPageSelected does
            // not fire for the starting page; that is why renderCard is called directly next.
            findViewById<BannerViewPager>(R.id.vipCardViewPager).setCurrentItem(selectLevel, false)
            findViewById<LevelCircleView>(R.id.levelView).setVipList(models, selectLevel)
            renderCard(models[selectLevel])
            findViewById<LevelCircleView>(R.id.levelView).setUp(findViewById<BannerViewPager>(R.id.vipCardViewPager))
            // Posted so the first card's intro animation starts after the views have been laid
            // out.
            findViewById<LevelCircleView>(R.id.levelView).post { fragments[selectLevel].startIntroAnimation() }
            findViewById<BannerViewPager>(R.id.vipCardViewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                // Stays -1 until the user selects a page, so idle states before any swipe do not
                // replay an animation.
                private var selectedPosition = -1

                override fun onPageScrollStateChanged(state: Int) {
                    // Replays the selected card's intro animation when scrolling settles; it stays
                    // set, so later settles on the same page replay it too.
                    if (state == ViewPager.SCROLL_STATE_IDLE && selectedPosition != -1) {
                        fragments[selectedPosition].startIntroAnimation()
                    }
                    // The level indicator accepts taps only while the pager is idle, which keeps
                    // taps from clashing with a drag or settle.
                    findViewById<LevelCircleView>(R.id.levelView).setClickAble(state == ViewPager.SCROLL_STATE_IDLE)
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // Passes the fractional scroll through so the indicator follows the finger
                    // between levels.
                    findViewById<LevelCircleView>(R.id.levelView).setScrollOffset(position, positionOffset)
                }

                // Keeps the indicator and the privilege and gift lists matched to the newly
                // selected card.
                override fun onPageSelected(position: Int) {
                    this.selectedPosition = position
                    findViewById<LevelCircleView>(R.id.levelView).setSelectLevel(this.selectedPosition)
                    renderCard(models[this.selectedPosition])
                }
            })
        }
    }

    override fun getLogType(): String? {
        return "vipCenter"
    }

    /**
     * Starts the VIP info load; the presenter delivers the data back through showVipInfo.
     */
    override fun onCountDownFinished() {
        presenter.loadVipInfo()
    }
}
