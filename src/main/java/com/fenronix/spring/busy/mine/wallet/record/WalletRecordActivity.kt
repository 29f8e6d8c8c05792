/*
 * Shows the wallet record screen: a title over a tab strip tied to a swipeable pager with two
 * WalletRecordFragment pages. Type 1 sits under the recharge tab and type 2 under the consumption
 * tab. The activity has no presenter of its own, and each fragment loads its own list.
 */
package com.fenronix.spring.busy.mine.wallet.record

import android.content.Context
import com.flyco.tablayout.SimpleSlidingTabLayout
import com.flyco.tablayout.TabEntity
import com.flyco.tablayout.widget.SlidingViewPager
import com.fenronix.spring.R
import com.fenronix.spring.base.BasePresenter
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.base.BaseView
import com.fenronix.spring.extend.startClearTop

class WalletRecordActivity : BaseSwipeBackActivity<BasePresenter<BaseView>>() {
    override fun onCountDownFinished() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_tab_sliding_pager
    }

    override fun initView() {
        mTitleNameView!!.text = "充值/消费记录"
        val slidingTabLayout = findViewById<SimpleSlidingTabLayout>(R.id.slidingTabLayout)
        val slidingViewPager = findViewById<SlidingViewPager>(R.id.slidingViewPager)
        // Fragments and tab titles are paired by index, so both lists must keep the same order and
        // length.
        slidingTabLayout.setViewPager(slidingViewPager, supportFragmentManager,
                listOf(WalletRecordFragment(1), WalletRecordFragment(2)),
                listOf(TabEntity("充值记录"), TabEntity("消费记录")))
    }

    override fun createPresenter() = null

    companion object {
        fun start(context: Context) {
            // The empty block adds no extras, because the screen needs no input to open.
            context.startClearTop({}, WalletRecordActivity::class.java)
        }
    }

}
