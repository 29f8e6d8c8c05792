/*
 * Shows the detail screen for one vote entry and lets a logged-in user vote for it or share it.
 * createPresenter reads the "data" and "tag_id" extras and keeps them, then initView asks the
 * presenter to load the detail. The presenter answers through showDetail, which binds the bean
 * into the banner, tags, hotel block, vote count, voter avatars and HTML description, and wires
 * the click handlers. Both vote buttons wait for login before calling submitVote.
 * showPlusOneAnimation adds a floating "+1" badge, animates it, and removes it from its parent
 * when the animation ends.
 */
package com.fenronix.spring.busy.prize.detail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.fenronix.library.util.DensityUtils
import com.fenronix.library.util.ImageLoader
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.busy.common.share.ShareBean
import com.fenronix.spring.busy.common.share.ShareController
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity
import com.fenronix.spring.busy.prize.bean.VoteDetailBean
import com.fenronix.spring.busy.prize.vote.list.VoteListActivity
import com.fenronix.spring.extend.startSingleTop
import com.fenronix.spring.util.LoginManager
import com.fenronix.spring.widget.MediaBannerAdapter
import com.fenronix.spring.widget.dialog.HotelTipDialog
import com.makeramen.roundedimageview.RoundedImageView
import com.qmuiteam.qmui.kotlin.onClick
import kotlinx.android.synthetic.main.activity_vote_detail.*

class VoteDetailActivity : BaseSwipeBackActivity<VotePresenter>(), VoteDetailView {
    // Both fields are set in createPresenter. data is later forwarded to the voter list screen,
    // and tagId goes to that screen and to sharing.
    private var data: String? = null
    private var tagId: String? = null

    // A true "tag" extra picks the alternate layout. Views are reached through the
    // activity_vote_detail synthetic IDs, so both layouts need the same view IDs.
    override fun getLayoutId(): Int {
        val tag = intent.getBooleanExtra("tag", false)
        if (tag) {
            return R.layout.activity_vote_detail2
        }
        return R.layout.activity_vote_detail
    }

    override fun initView() {
        mTitleNameView?.text = "金汤热力榜"
        // The first load goes through the same path as the countdown reload.
        onCountDownFinished()
    }


    // Each call reloads the whole detail, so showDetail can run more than once. That is why it
    // clears its dynamic containers before filling them.
    override fun onCountDownFinished() {
        presenter.loadDetail()
    }

    override fun showDialog(msg: CharSequence, hotelId: String) {
        HotelTipDialog.showDialog(this, msg, hotelId)
    }

    override fun createPresenter(): VotePresenter {
        val data = intent.getStringExtra("data")
        val tagId = intent.getStringExtra("tag_id")
        this.data = data
        this.tagId = tagId
        // Both extras are required: if either is missing, the `!!` throws and the screen never
        // opens.
        return VotePresenter(data!!, tagId!!)
    }

    override fun showDetail(bean: VoteDetailBean) {
//        init data
        val images = bean.detail.img
        // The banner loops only with more than one image, for example two images give loop = true.
        // A single image stays static and its indicator is INVISIBLE, which keeps its space. When
        // the list is null or empty, the banner and indicator are left untouched.
        bannerViewPager.setDelayMills(4000)
        if (images != null && images.isNotEmpty()) {
            val loop = images.size > 1
            bannerViewPager.setBanner(object : MediaBannerAdapter<String>(images, loop) {
                override fun getSourceUrl(bean: String): String {
                    return bean
                }
            }, indicator)

            bannerViewPager.setViewPagerScrollSpeed(250)
            if (loop) {
                bannerViewPager.startAutoPlay()
            }
            indicator.visibility = if (loop) View.VISIBLE else View.INVISIBLE
        }
        nameView.text = bean.detail.name
        prizeNameView.text = bean.detail.tag_name

        // The prize tag gets a flat #C9DBDC background with 2dp rounded corners.
        val bg = GradientDrawable()
        bg.setColor(Color.parseColor("#C9DBDC"))
        bg.cornerRadius = DensityUtils.dp2px(2f)
        prizeNameView.background = bg

        // Tag chips are cleared first so a reload does not duplicate them. Each chip is a bold
        // 11sp text on a light orange rounded background, and the whole row is hidden when there
        // are no tags.
        flowLayout.removeAllViews()
        val historyTag = bean.detail.history_tag
        if (historyTag != null && historyTag.isNotEmpty()) {
            for (tag in historyTag) {
                val view = TextView(this)
                view.setPadding(
                    DensityUtils.dp2px(6f).toInt(),
                    DensityUtils.dp2px(2f).toInt(),
                    DensityUtils.dp2px(6f).toInt(),
                    DensityUtils.dp2px(2f).toInt()
                )
                view.setTextColor(Color.parseColor("#FBA848"))
                view.textSize = 11f
                view.paint.isFakeBoldText = true
                view.text = tag
                val bg1 = GradientDrawable()
                bg1.setColor(Color.parseColor("#FFEAD5"))
                bg1.cornerRadius = DensityUtils.dp2px(2f)
                view.background = bg1
                flowLayout.addView(view)
            }
            flowLayout.visibility = View.VISIBLE
        } else {
            flowLayout.visibility = View.GONE
        }
        // hotel info
        val hotelInfo = bean.hotel_info
        // The hotel block is filled only when a hotel id is present. Otherwise these views keep
        // the visibility set in the layout.
        if (hotelInfo != null && !TextUtils.isEmpty(hotelInfo.hotel_id)) {
            addressView.text = hotelInfo.address
            addressView.visibility = View.VISIBLE
            voteHotelInfoView.visibility = View.VISIBLE
            voteHotelEnterView.onClick {
                HotelDetailActivity.startHotelDetail(this, hotelInfo.hotel_id, 1)
            }
            ImageLoader.load(this, hotelLogoView, hotelInfo.cover_img)
            hotelLogoView.visibility = View.VISIBLE
            ImageLoader.load(this, voteHotelLogoView, hotelInfo.cover_img)
            voteHotelNameView.text = hotelInfo.full_name
            voteHotelDescView.text = hotelInfo.address
        }

        praiseSizeView.text = "${bean.detail.vote_num}票"

        // The spans are applied before the tips line is appended. Because each span has an
        // exclusive end, text appended after it stays unstyled. With vote_num 12, only "12票" is
        // 20dp, bold and orange, and the tips text on the next line stays plain.
        val text = SpannableStringBuilder("${bean.detail.vote_num}票")
        text.setSpan(AbsoluteSizeSpan(20, true), 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        text.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF950D")),
            0,
            text.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );
        text.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        text.append("\n${bean.detail.limit_tips}")
        voteSizeView.text = text
        // requireLogin runs onFinished once login is satisfied. This button first swaps in the
        // selecting drawable and starts it if it is an AnimationDrawable, then submits with false.
        voteView.onClick {
            LoginManager.instance.requireLogin(this,
                object : LoginManager.LoginCallback {
                    override fun onFinished() {
                        voteView.setImageResource(R.drawable.vote_ic_praise_list_selecting)
                        val drawable = voteView.drawable
                        if (drawable != null && drawable is AnimationDrawable) {
                            drawable.start()
                        }
                        // The hotel id is passed only under the same condition that showed the
                        // hotel block; otherwise an empty string is sent.
                        presenter.submitVote(
                            false,
                            if (hotelInfo != null && !TextUtils.isEmpty(hotelInfo.hotel_id))
                                bean.hotel_info.hotel_id
                            else ""
                        )
                    }

                })
        }
        // This path is the same as voteView except that the first argument is true and no drawable
        // animation runs.
        voteView2.onClick {
            LoginManager.instance.requireLogin(this,
                object : LoginManager.LoginCallback {
                    override fun onFinished() {
                        presenter.submitVote(
                            true,
                            if (hotelInfo != null && !TextUtils.isEmpty(hotelInfo.hotel_id))
                                bean.hotel_info.hotel_id
                            else ""
                        )
                    }

                })
        }
        introductionView.text = bean.detail.introduce
        votePeopleSizeView.text = "共${bean.vote_user.participate_num}人参与投票"

        votePeopleFlowLayout.removeAllViews()
        // Each avatar is a 34dp square. Setting the corner radius to the full size makes it render
        // as a circle.
        val size = DensityUtils.dp2px(34f).toInt()
        val voteUserList = bean.vote_user.list
        if (voteUserList != null && !voteUserList.isEmpty()) {
            voteDetailRootView.visibility = View.VISIBLE
            voteUserList.forEach {
                val view = RoundedImageView(this);
                view.scaleType = ImageView.ScaleType.CENTER_CROP
                view.cornerRadius = size.toFloat()
                ImageLoader.load(this, view, it.photo)
                votePeopleFlowLayout.addView(view, ViewGroup.LayoutParams(size, size))
            }

            // A fixed icon is appended after the avatars. A tap anywhere in the row opens the
            // voter list with the same extras this screen received.
            val view = RoundedImageView(this);
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            view.cornerRadius = size.toFloat()
            view.setImageResource(R.mipmap.ic_vote_insection)
            votePeopleFlowLayout.addView(view, ViewGroup.LayoutParams(size, size))
            votePeopleFlowLayout.onClick {
                startSingleTop({
                    // Inside this lambda the receiver is the Intent, which also has a data
                    // property, so the qualifier is needed to read the activity's field instead.
                    putExtra("data", this@VoteDetailActivity.data)
                    putExtra("tag_id", tagId)
                }, VoteListActivity::class.java)
            }
        } else {
            voteDetailRootView.visibility = View.GONE
        }

        // An empty details string hides the whole description block. Otherwise the details are
        // rendered as HTML.
        if (TextUtils.isEmpty(bean.detail.details)) {
            voteDetailDescRootView.visibility = View.GONE
        } else {
            voteDetailDescView.text = Html.fromHtml(bean.detail.details)
            voteDetailDescRootView.visibility = View.VISIBLE
        }
        title_share.visibility = View.VISIBLE
        title_share.onClick {
            shareVote(bean)
        }
        voteShareView.onClick {
            shareVote(bean)
        }
    }

    // The share payload uses the entry name, share image and id with the "vote" type. isPeople
    // receives whether the hotel's full name is empty, and the returned object's hotelId is then
    // overwritten with tagId.
    private fun shareVote(bean: VoteDetailBean) {
        val shareBean = ShareBean(
            bean.detail.name,
            bean.detail.share_img,
            "",
            bean.detail.id,
            "vote",
            0,
            true
        )

        val hotelInfo = bean.hotel_info
        val people = shareBean.isPeople(TextUtils.isEmpty(hotelInfo?.full_name));
        people.hotelId = tagId
        val shareController = ShareController(this)
        shareController.shareWithPermission(people)
    }


    private fun playPlusOneAnimation(plusOneView: View) {
        // Alpha is animated on a 0–255 scale and divided by 255 in the listener. The badge
        // therefore fades from 1.0 to about 0.16 while it grows from 1x to 2.5x over one second.
        val alpha: PropertyValuesHolder =
            PropertyValuesHolder.ofFloat("alpha", 255f, 40f)
        val scale: PropertyValuesHolder = PropertyValuesHolder.ofFloat(
            "scale", 1f, 2.5f
        )
        val valueAnimator = ValueAnimator()
        valueAnimator.duration = 1000
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        valueAnimator.setValues(alpha, scale)
        // On a 1080x1920 screen at density 3, translateX is 270 − 150 + 60 = 180px and translateY
        // is 640px.
        val translateY: Int = DensityUtils.getScreenHeight() / 3
        val translateX: Float =
            DensityUtils.getScreenWidth() / 4 - DensityUtils.dp2px(50F) + DensityUtils.dp2px(20F)
        valueAnimator.addUpdateListener(AlphaScaleUpdateListener(plusOneView, translateX, translateY))
        valueAnimator.addListener(RemoveViewOnEndListener(plusOneView))
        valueAnimator.start()
    }

    // The badge is a 40dp circle anchored to the bottom-right of content_root, 10dp above the
    // bottom. The alignment rules only take effect if content_root is a RelativeLayout.
    override fun showPlusOneAnimation() {
        val view = TextView(this);
        val layoutParams = RelativeLayout.LayoutParams(DensityUtils.dp2px(40F).toInt(), DensityUtils.dp2px(40F).toInt())
        // The right margin is a quarter of the screen width minus 20dp, for example 270 − 60 =
        // 210px on a 1080px-wide screen at density 3.
        layoutParams.rightMargin = DensityUtils.getScreenWidth() / 4 - DensityUtils.dp2px(20f).toInt()
        layoutParams.bottomMargin = DensityUtils.dp2px(10f).toInt()
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        view.layoutParams = layoutParams
        view.setTextColor(Color.WHITE)
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
        view.gravity = Gravity.CENTER
        view.paint.isFakeBoldText = true

        val bg = GradientDrawable()
        bg.setColor(Color.parseColor("#FF950D"))
        // A 100px radius is larger than half of the 40dp side at common densities, so the corners
        // merge into a circle.
        bg.cornerRadius = 100f
        view.background = bg
        view.text = "+1"
        content_root.addView(view)
        playPlusOneAnimation(view)
    }

    // Translation follows the scale: translateScale = 1 − scale, which runs from 0 to −1.5. With
    // translateX 180 and translateY 640, the badge ends at −270px horizontally and −960px
    // vertically, so it drifts up and to the left as it grows.
    private class AlphaScaleUpdateListener internal constructor(
        private val mView: View,
        private val mTranslateX: Float,
        private val mTranslateY: Int
    ) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animator: ValueAnimator) {
            val alphaValue: Float = animator.getAnimatedValue("alpha") as Float
            val scaleValue: Float = animator.getAnimatedValue("scale") as Float
            mView.setAlpha(alphaValue / 255)
            mView.setScaleX(scaleValue)
            mView.setScaleY(scaleValue)
            val translateScale: Float = 1 - scaleValue
            mView.setTranslationX(mTranslateX * translateScale)
            mView.setTranslationY(mTranslateY * translateScale)
        }

    }

    // Detaching the badge on end keeps repeated votes from piling up views in content_root. A view
    // that is already detached is skipped.
    private class RemoveViewOnEndListener internal constructor(private val mView: View) :
        AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            val parent: ViewParent? = mView.parent
            if (parent != null && parent is ViewGroup) {
                parent.removeView(mView)
            }
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }
}
