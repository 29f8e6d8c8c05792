/*
 * Shows the user's points records in three tabs, each a MyIntegralRecordFragment created with its
 * own type value and bound through the view pager to the sliding tab layout; this screen creates
 * no presenter.
 */
package com.fenronix.spring.busy.mine.integral.record

import androidx.fragment.app.Fragment
import com.flyco.tablayout.TabEntity
import com.fenronix.spring.R
import com.fenronix.spring.base.BasePresenter
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.base.BaseView
import kotlinx.android.synthetic.main.activity_my_integral_record.*

class MyIntegralRecordActivity : BaseSwipeBackActivity<BasePresenter<BaseView>>() {

    override fun initView() {
        mTitleNameView?.text = "我的积分"

        // These fragments match the titles below by position, so type 2, the same value income()
        // treats as income, belongs to the first tab, and -1 and -2 belong to the second and
        // third.
        val fragments = arrayListOf<Fragment>(
            MyIntegralRecordFragment(2),
            MyIntegralRecordFragment(-1),
            MyIntegralRecordFragment(-2)
        )

        slidingTabLayout.setViewPager(
            viewPager, supportFragmentManager, fragments, listOf(
                TabEntity("积分新增"),
                TabEntity("积分使用"),
                TabEntity("积分过期")
            )
        )

    }

    override fun getLayoutId() = R.layout.activity_my_integral_record

    override fun onCountDownFinished() {
    }

    override fun createPresenter(): Nothing? {
        return null
    }
}
