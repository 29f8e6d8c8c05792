/*
 * Hosts the mall product list and passes the category and keyword from the launching intent into
 * an IntegralMallListFragment; the activity creates no presenter of its own.
 */
package com.fenronix.spring.busy.mine.integral.mall

import android.content.Context
import com.fenronix.spring.R
import com.fenronix.spring.base.BasePresenter
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.base.BaseView
import com.fenronix.spring.extend.startSingleTop

/**
 * 积分商城-商品列表
 */
class IntegralMallListActivity : BaseSwipeBackActivity<BasePresenter<BaseView>>() {

    companion object Navigator {
        //start navigator
        fun start(context: Context?, categoryId: String = "0", keyWords: String = "") {
            // The extra keys "data" and "keywords" must match the ones read in initView.
            context?.startSingleTop({
                it.putExtra("data", categoryId)
                it.putExtra("keywords", keyWords)
            }, IntegralMallListActivity::class.java)
        }
    }

    override fun initView() {
        mTitleNameView!!.text = "积分商城"
        val category = intent.getStringExtra("data") ?: "0" //保证进入的时候至少有一个值
        // A null keyword is passed on as is, since the fragment accepts a null keyword.
        val keywords = intent.getStringExtra("keywords") //不是必须参入的
        // commitNow runs the transaction synchronously, so the fragment is attached before
        // initView returns.
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, IntegralMallListFragment(category, keywords))
                .commitNow()
    }

    override fun getLayoutId(): Int {

        return R.layout.activity_mine_vip_integral_mall_list
    }

    override fun onCountDownFinished() {
    }

    override fun createPresenter(): Nothing? = null

}
