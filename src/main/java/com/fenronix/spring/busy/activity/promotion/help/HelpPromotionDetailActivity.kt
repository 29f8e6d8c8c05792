/*
 * Shows one friend-assist promotion, whose id comes from the launching intent, and drives it
 * through a presenter. createPresenter reads the id and builds the presenter. initView,
 * pull-to-refresh, the end of a countdown and a later onResume all funnel into
 * onCountDownFinished, which asks the presenter for the detail. The presenter answers through
 * showDetail, showError, updateCountdown and showResult. showDetail switches on the progress
 * status to fill either the stage progress section or the result panel, rebinds the action button
 * and may restart the countdown, so every reload rebuilds the screen from fresh data.
 */
package com.fenronix.spring.busy.activity.promotion.help

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.fenronix.library.http.ApiException
import com.fenronix.library.util.GsonUtils
import com.fenronix.library.util.ImageLoader
import com.fenronix.library.util.serial.ChineseNumerals
import com.fenronix.library.widget.PullRefreshScrollView
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.v3.PromotionBean
import com.fenronix.spring.api.bean.v3.PromotionDetailBean
import com.fenronix.spring.api.bean.v3.PromotionResultBean
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.busy.common.share.ShareBean
import com.fenronix.spring.busy.common.share.ShareController
import com.fenronix.spring.busy.order.confirm.activity.ActivityConfirmOrderActivity
import com.fenronix.spring.busy.order.confirm.activity.bean.SelectSkuEntry
import com.fenronix.spring.busy.pay.PayActivity
import com.fenronix.spring.extend.startSingleTop
import com.fenronix.spring.util.LoginManager
import com.fenronix.spring.widget.PriceSpanBuilder
import com.fenronix.spring.widget.dialog.ActionSheetDialog
import com.fenronix.spring.widget.dialog.HelpSuccessDialog
import com.qmuiteam.qmui.kotlin.onClick

import kotlinx.android.synthetic.main.activity_help_promotion_detail.*

class HelpPromotionDetailActivity : BaseSwipeBackActivity<PromotionHelpPresenterBase>(), PromotionHelpView {

    override fun getLayoutId() = R.layout.activity_help_promotion_detail

    // Assigned in createPresenter, so it must run before showDetail; share and order actions reuse
    // the same id.
    private lateinit var helpId: String
    //首次加载数据后置为false，此后每次onResume都重新拉取数据
    private var dataLoaded = true

    override fun createPresenter(): PromotionHelpPresenter {
        // A missing extra becomes an empty id, and the presenter is still created with it.
        helpId = intent.getStringExtra("data") ?: ""
        return PromotionHelpPresenter(helpId)
    }

    override fun initView() {
        mTitleNameView?.text = "好友助力"
        // Pull-to-refresh reuses the countdown reload path; showDetail and showError both call
        // finishRefresh, so the spinner stops on success or failure.
        content_root.setRefreshListener(object : PullRefreshScrollView.OnRefreshListener {
            override fun onRefresh() {
                onCountDownFinished()
            }
        })
        // Initial fetch of the detail.
        onCountDownFinished()
    }

    // day arrives as a number so zero can hide the day fields; hour, minute and second arrive
    // already formatted as strings.
    override fun updateCountdown(day: Long, hour: String, minute: String, second: String) {
        //如果没有天的数值，不显示天数
        if (day > 0) {
            countDownDayView.text = "$day"
            countDownDayView.visibility = View.VISIBLE
            countDownDayLabelView.visibility = View.VISIBLE
        } else {
            countDownDayView.visibility = View.GONE
            countDownDayLabelView.visibility = View.GONE
        }
        countDownHourView.text = hour
        countDownMinsView.text = minute
        countDownSView.text = second
    }

    override fun showDetail(data: PromotionDetailBean) {
        dataLoaded = false
        // The click listener is rebound on every load, so the rules dialog always shows the
        // explain text of the latest data.
        promotionTipsView.onClick {
            ActionSheetDialog.showDialog(this, "玩法详情", data.explain, null)
        }
        //发起人信息
        sharePersonNameView.text = data.shareUser?.nickName
        ImageLoader.load(this, sharePersonPhotoView, data.shareUser?.photo)
        //商品信息
        val skuItem = data.sku
        ImageLoader.load(this, productImageView, skuItem.imgUrl)
        productNameView.text = skuItem.skuName
        productSpecView.text = skuItem.specs_name
        // The sold price is shown at size 12 behind the "原价：￥" symbol.
        productPriceView.text = PriceSpanBuilder().apply {
            setValueWithSize(data.sku?.sold_price, 12)
            setSymbol("原价：￥")
        }.build()
        val progress = data.promotionProgress
        if (progress != null) {
            // Statuses 1 to 4 are handled; any other value, or a null progress, leaves these views
            // as the previous load set them.
            when (progress.status) {
                1 -> {
                    // The span runs from the end of the prefix to length - 1, so only the amount
                    // is colored: for help_amount 5.5 the appended "5.5元" gets "5.5" red and "元"
                    // keeps the default color.
                    promotionInfoView.text = SpannableStringBuilder("已有${progress.help_num}位好友助力，助力金").apply {
                        val start = length
                        append("${progress.help_amount}元")
                        setSpan(ForegroundColorSpan(Color.parseColor("#F06364")), start, length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    showProgress(progress)
                    // When sold out, the countdown and share tips are hidden and the button keeps
                    // an empty click handler, so tapping it does nothing.
                    if (progress.isSellOut) {
                        promotionProgressDescView.text = ""
                        helpShareTipsView.visibility = View.GONE
                        tempCountDownRootView.visibility = View.GONE
                        promotionView.text = "商品已售罄"
                        promotionView.onClick {

                        }
                    } else {
                        // Same coloring pattern as above: the needed amount is orange, the
                        // trailing "元" is not.
                        promotionProgressDescView.text = SpannableStringBuilder("再有${progress.need_help_num}位好友助力可抵").apply {
                            val start = length
                            append("${progress.need_help_amount}元")
                            setSpan(ForegroundColorSpan(Color.parseColor("#FFA27C")), start, length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                        // The sponsor viewing their own promotion gets a share button; anyone else
                        // gets a help button.
                        if (data.isSelf) {
                            promotionView.text = "邀请好友助力"
                            promotionView.onClick {
                                // The share carries the help id and the action code "4", the same
                                // code passed to PromotionBean in the order flow below.
                                ShareController(this@HelpPromotionDetailActivity).shareWithPermission(ShareBean(skuItem.skuName, skuItem.imgUrl, "", helpId, "sku", 6).apply {
                                    setPromotionAction("4")
                                })
                            }
                        } else {
                            promotionView.text = "立即帮好友助力"
                            promotionView.onClick {
                                // Helping requires login first; once login finishes, fetchResult
                                // runs and the presenter later reports back through showResult.
                                LoginManager.instance.requireLoginWithSave(this@HelpPromotionDetailActivity,
                                        object : LoginManager.LoginCallback {
                                            override fun onFinished() {
                                                presenter?.fetchResult()
                                            }
                                        },
                                        false
                                )
                            }
                        }
                        // endTime is treated as seconds and multiplied into milliseconds for the
                        // presenter, e.g. 90 becomes 90000.
                        presenter?.startCountdown(progress.endTime * 1000)
                        tempCountDownRootView.visibility = View.VISIBLE
                        helpShareTipsView.visibility = View.VISIBLE
                    }
                    // An in-progress promotion always shows the stage section and hides the result
                    // panel.
                    promotionResultRootView.visibility = View.GONE
                    tempPromotionProgressView.visibility = View.VISIBLE
                }
                2 -> {
                    helpShareTipsView.visibility = View.GONE
                    tempCountDownRootView.visibility = View.GONE
                    if (data.isSelf) {
                        // A paid sponsor sees only the success panel; an unpaid sponsor keeps the
                        // progress view so they can still pay.
                        if (progress.is_pay) {
                            promotionResultView.text = "恭喜您，您已成功购买商品"
                            promotionResultImageView.setImageResource(R.mipmap.ic_promotion_success)
                            promotionResultTitleView.text = "助力成功"
                            promotionResultRootView.visibility = View.VISIBLE
                            tempPromotionProgressView.visibility = View.GONE
                        } else {
                            //未成功购买订单时，显示拆红包进度，过期和成功时直接显示拆包结果，不显示进度
                            promotionInfoView.text = SpannableStringBuilder("已有${progress.help_num}位好友助力，助力金").apply {
                                val start = length
                                append("${progress.help_amount}元")
                                setSpan(ForegroundColorSpan(Color.parseColor("#F06364")), start, length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            }
                            showProgress(progress)
                            if (progress.isSellOut) {
                                promotionView.text = "商品已售罄"
                                promotionView.onClick {

                                }
                                promotionProgressDescView.text = "很抱歉，商品已经售罄"
                            } else {
                                //没有订单时先确认下单，已有订单直接去支付
                                promotionProgressDescView.text = "您已助力成功,请尽快支付"
                                promotionView.text = "立即支付"
                                // Without an order id, tapping goes to order confirmation for one
                                // unit of the chosen specs, tagged with the promotion id and help
                                // id; with an order id it opens payment for that order directly.
                                if (TextUtils.isEmpty(progress.order_id)) {
                                    promotionView.onClick {
                                        val sku = data.sku
                                        ActivityConfirmOrderActivity.launch(this, sku.sku_id, sku.skuType,
                                                GsonUtils.toJson(listOf(SelectSkuEntry(sku.specs_id, 1))),
                                                PromotionBean("4", sku.promotionId, helpId)
                                        )
                                    }
                                } else {
                                    promotionView.onClick {
                                        PayActivity.startPay(this, progress.order_id, data.sku.skuType)
                                    }
                                }
                            }
                            // The countdown restarts here, so the reload at its end refreshes the
                            // payment state.
                            presenter?.startCountdown(progress.endTime * 1000)
                            tempCountDownRootView.visibility = View.VISIBLE
                            promotionResultRootView.visibility = View.GONE
                            tempPromotionProgressView.visibility = View.VISIBLE
                        }
                    } else {
                        // A helper sees only the result panel; the message depends on whether the
                        // sponsor has paid.
                        if (progress.is_pay) {
                            promotionResultView.text = "恭喜您，您的好友已成功购买商品"
                        } else {
                            promotionResultView.text = "恭喜您，您的好友已助力成功"
                        }

                        promotionResultImageView.setImageResource(R.mipmap.ic_promotion_success)
                        promotionResultTitleView.text = "助力成功"
                        promotionResultRootView.visibility = View.VISIBLE
                        tempPromotionProgressView.visibility = View.GONE
                    }
                }
                3 -> {
                    helpShareTipsView.visibility = View.GONE
                    tempCountDownRootView.visibility = View.GONE
                    // Status 3 and status 4 differ only in the title text below.
                    if (data.isSelf) {
                        promotionResultView.text = "很遗憾，您发起的助力没有成功"
                    } else {
                        promotionResultView.text = "很遗憾，您好友发起的助力没有成功"
                    }
                    promotionResultImageView.setImageResource(R.mipmap.ic_promotion_failed)
                    promotionResultTitleView.text = "助力失败"
                    promotionResultRootView.visibility = View.VISIBLE
                    tempPromotionProgressView.visibility = View.GONE
                }
                4 -> {
                    helpShareTipsView.visibility = View.GONE
                    tempCountDownRootView.visibility = View.GONE
                    if (data.isSelf) {
                        promotionResultView.text = "很遗憾，您发起的助力没有成功"
                    } else {
                        promotionResultView.text = "很遗憾，您好友发起的助力没有成功"

                    }
                    promotionResultImageView.setImageResource(R.mipmap.ic_promotion_failed)
                    promotionResultTitleView.text = "助力失效"
                    promotionResultRootView.visibility = View.VISIBLE
                    tempPromotionProgressView.visibility = View.GONE
                }
            }
        }
        //显示好友列表等其他信息
        val records = data.records
        // A null or empty record list hides the whole records section.
        if (records.isNullOrEmpty()) {
            tempPromotionInfoRootView.visibility = View.GONE
        } else {
            // A new layout manager and adapter are set on each load, so the list is replaced
            // rather than merged.
            rlv.layoutManager = LinearLayoutManager(this)
            rlv.adapter = PromotionHelpAdapter(records)
            tempPromotionInfoRootView.visibility = View.VISIBLE
        }
        // Ends any pull-to-refresh in progress once the view is filled.
        content_root.finishRefresh()
    }

    //按阶段数生成助力进度条
    private fun showProgress(progress: PromotionDetailBean.PromotionProgress) {
        // Both stage values are converted with toInt(); totalStage below 1 makes the loop empty
        // and leaves no stages shown.
        val totalStage = progress.stage_num.toInt()
        val currentStage = progress.stage_sort.toInt()
        val inflater = LayoutInflater.from(this)
        // Zero width with weight 1 splits the row evenly among the stages; the same params object
        // is passed to every addView.
        val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.weight = 1f
        // Clearing first keeps reloads from stacking duplicate stages.
        progressContainer.removeAllViews()
        for (i in 1..totalStage) {
            // Inflated without a parent; the layout params are supplied when the view is added.
            val itemView = inflater.inflate(R.layout.layout_red_packet_progress, null)
            //添加最后一个数据时需要同时添加顶部提示
            if (i == totalStage) {
                val endImageView = itemView.findViewById<ImageView>(R.id.finalImageView)
                //当前进度不在最后一个阶段，显示未到终点
                if (currentStage == totalStage) {
                    endImageView.setImageResource(R.mipmap.ic_red_packet_final_stage)
                } else {
                    endImageView.setImageResource(R.mipmap.ic_red_packet_final_stage_gray)
                }
                endImageView.visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.endProgressView).visibility = View.VISIBLE
            }
            // The stage label spells its 1-based index with ChineseNumerals.
            itemView.findViewById<TextView>(R.id.progressTextView).text = "第${ChineseNumerals.toChinese(i)}阶段"
            val stageImageView = itemView.findViewById<ImageView>(R.id.stageImageView)
            // Example with 3 stages, current stage 2 and percentage 0.4: stage 1 is completed with
            // a full bar, stage 2 is completed with a bar at 40, and stage 3 is uncompleted at 0
            // with a gray final marker.
            if (currentStage < i) {
                stageImageView.setImageResource(R.mipmap.ic_red_packet_uncompleted_stage)
            } else {
                stageImageView.setImageResource(R.mipmap.ic_red_packet_completed_stage)
            }
            val progressBar = itemView.findViewById<ProgressBar>(R.id.progressView)
            if (currentStage > i) {
                progressBar.progress = 100
            } else {
                if (currentStage < i) {
                    progressBar.progress = 0
                } else {
                    // stage_percentage is a fraction; multiplying by 100 and truncating turns
                    // 0.456 into 45.
                    progressBar.progress = (progress.stage_percentage * 100).toInt()
                }
            }
            progressContainer.addView(itemView, params)
        }

    }

    // Stops the refresh spinner on failure, since showDetail will not run.
    override fun showError(e: ApiException) {
        super.showError(e)
        content_root.finishRefresh()
    }

    // Shows the outcome of a help request made from the login callback above.
    override fun showResult(result: PromotionResultBean) {
        HelpSuccessDialog
                .show(supportFragmentManager, result)
    }

    // Every reload passes false to loadDetail, whichever trigger started it.
    override fun onCountDownFinished() {
        //重新拉取数据
        presenter.loadDetail(false)
    }

    override fun onResume() {
        super.onResume()
        // After the first showDetail, every return to the screen, such as coming back from payment
        // or order confirmation, fetches fresh data.
        if (!dataLoaded) {
            onCountDownFinished()
        }
    }

    companion object {

        /**
         * A null context is ignored; the id goes under the "data" extra that createPresenter
         * reads.
         */
        @JvmStatic
        fun launch(context: Context?, helperId: String) {
            if (context != null) {
                context.startSingleTop({
                    putExtra("data", helperId)
                }, HelpPromotionDetailActivity::class.java)
            }
        }

    }
}
