/*
 * Hosts two CouponFragment tabs, coupons first and red packets second, and both receive the same
 * coupon_id filter. open() writes the extras "coupon_id" and "data". initView reads them, wires
 * the tabs to the pager and selects the red packet tab when "data" is true.
 */
package com.fenronix.spring.busy.mine.coupon

import android.content.Context
import com.flyco.tablayout.TabEntity
import com.fenronix.spring.R
import com.fenronix.spring.base.BasePresenter
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.extend.startSingleTop
import kotlinx.android.synthetic.main.mine_coupon_and_red.*

class CouponAndRedActivity : BaseSwipeBackActivity<BasePresenter<*>>() {
    override fun getLayoutId(): Int {
        return R.layout.mine_coupon_and_red
    }

    override fun initView() {
        mTitleNameView?.text = "券包"
        var couponId = intent.getStringExtra("coupon_id")
        // The fragment list and the title list must stay in the same order, because tab index 1 is
        // taken to be the red packet tab.
        tabLayout.setViewPager(viewPager, supportFragmentManager, listOf(CouponFragment(couponId, false), CouponFragment(couponId, true)), arrayListOf(TabEntity("优惠券"), TabEntity("红包")))

        val data = intent.getBooleanExtra("data", false)
        // Only true moves the selection; a missing extra defaults to false and keeps tab 0.
        if (data) {
            tabLayout.currentTab = 1
        }
    }

    override fun onCountDownFinished() {

    }

    override fun createPresenter(): Nothing? {
        return null
    }

    companion object {
        @JvmStatic
        fun open(context: Context?, couponId: String?, red: Boolean) {
            context?.startSingleTop({
                it.putExtra("coupon_id", couponId)
                it.putExtra("data", red)
            }, CouponAndRedActivity::class.java)
        }
    }
}
