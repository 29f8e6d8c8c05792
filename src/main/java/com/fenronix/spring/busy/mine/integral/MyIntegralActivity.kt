/*
 * Shows the user's points balance, the points still inside their protection period, and a list of
 * exchange categories with their mall items. initView starts loading through onCountDownFinished,
 * which calls presenter.loadData. The data comes back through the IntegralView callback
 * showIntegral, which fills in the text and binds the list. Taps lead to the mall list, an item's
 * detail page or the points record screen.
 */
package com.fenronix.spring.busy.mine.integral

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TypefaceSpan
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenronix.library.util.NumberUtils
import com.fenronix.library.widget.CustomTypefaceSpan
import com.fenronix.library.widget.ItemClickListener
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.busy.mine.integral.mall.IntegralMallListActivity
import com.fenronix.spring.busy.mine.integral.mall.MallSkuItemBean
import com.fenronix.spring.busy.mine.integral.mall.detail.IntegralMallDetailActivity
import com.fenronix.spring.busy.mine.integral.record.MyIntegralRecordActivity
import com.fenronix.spring.extend.startActivity
import com.fenronix.spring.util.LoginManager
import com.qmuiteam.qmui.kotlin.onClick
import kotlinx.android.synthetic.main.integral_activity_my_integral.*

/**
 * 我的积分
 * 点击积分明细，显示积分详情
 */
class MyIntegralActivity : BaseSwipeBackActivity<IntegralExchangePresenter>(), IntegralView {

    companion object Launcher {
        @JvmStatic
        fun launch(context: Context) {
            // The activity opens only after the login flow reports finished, so callers do not
            // need to check login themselves.
            LoginManager.instance.requireLogin(context, object : LoginManager.LoginCallback {
                override fun onFinished() {
                    context.startActivity<MyIntegralActivity>()
                }
            })
        }
    }

    private var typefaceSpan: TypefaceSpan? = null
    // Builds a span that draws text in the condensed bold font bundled in the app assets.
    // createFromAsset throws if that font path is missing.
    private fun getTypefaceSpan(): TypefaceSpan? {
        if (typefaceSpan != null) return typefaceSpan
        val fontPath = "fonts/dinpro_condbold.otf"
        val typeface = Typeface.createFromAsset(assets, fontPath)
        return CustomTypefaceSpan(null, typeface)
    }

    override fun initView() {
        mTitleNameView!!.text = "我的积分"
        // The first load goes through the same hook that calls presenter.loadData, so both paths
        // stay identical.
        onCountDownFinished()
    }

    override fun createPresenter(): IntegralExchangePresenter {
        return IntegralExchangePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.integral_activity_my_integral
    }

    override fun showIntegral(data: IntegralExchangeSetBean) {
        // Both values arrive as strings and are formatted by NumberUtils.formatPrice before they
        // are shown.
        myIntegralFreezeView.text = "保护期内积分 ${NumberUtils.formatPrice(data.frozenIntegralValue)}"
        myIntegralView.text = SpannableString(NumberUtils.formatPrice(data.integralValue)).apply {
            // The span runs from 0 to length, so every character of the formatted balance uses the
            // custom font.
            setSpan(getTypefaceSpan(), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        // The layout manager and adapter are set again on every call, so each load rebinds the
        // list from the new categoryList.
        rlv.layoutManager = LinearLayoutManager(this@MyIntegralActivity)
        rlv.adapter =
            CategoryListAdapter(data.categoryList, object : ItemClickListener<MallSkuItemBean> {
                override fun onItemClick(bean: MallSkuItemBean) {
                    // Tapping a mall item opens its detail page by skuId.
                    IntegralMallDetailActivity.start(this@MyIntegralActivity, bean.skuId)
                }

            }).apply {
                setCallback(object : ItemClickListener<IntegralExchangeCategoryBean> {
                    override fun onItemClick(bean: IntegralExchangeCategoryBean) {
                        // Tapping a category opens the mall list for that category's id.
                        IntegralMallListActivity.start(this@MyIntegralActivity, bean.id)
                    }
                })
            }
        integralDetailView.onClick {
            // Opens the points record screen.
            startActivity<MyIntegralRecordActivity>()
        }
        integralMallEnterView.apply {
            // A vertical gold gradient. The 100px corner radius rounds the ends into a pill shape
            // for views up to 200px tall.
            background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                    Color.parseColor("#f7cd94"),
                    Color.parseColor("#F5C16E")
                )
            ).apply {
                cornerRadius = 100f
            }
            onClick {
                // The entrance opens the mall list without a category id, unlike the category
                // callback.
                IntegralMallListActivity.start(this@MyIntegralActivity)
            }
        }

    }

    override fun onCountDownFinished() {
        // Asks the presenter to load the data. initView also calls this to start the first load.
        presenter.loadData()
    }
}
