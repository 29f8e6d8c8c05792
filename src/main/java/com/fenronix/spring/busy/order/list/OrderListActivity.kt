/*
 * Hosts RealOrderFragment as its only content and hands it the tab index from the data extra (0
 * when absent) through the fragment's data argument.
 */
package com.fenronix.spring.busy.order.list

import android.content.Context
import android.os.Bundle
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.base.BasePresenter
import com.fenronix.spring.base.BaseView
import com.fenronix.spring.busy.MainActivity
import com.fenronix.spring.extend.startSingleTop

class OrderListActivity : BaseSwipeBackActivity<BasePresenter<BaseView>>() {

    override fun createPresenter(): Nothing? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_empty
    }

    override fun initView() {
        val position = intent.getIntExtra("data", 0)
        val fragment = RealOrderFragment.create()
        val data = Bundle()
        data.putInt("data", position)
        fragment.arguments = data
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment)
        transaction.commit()
    }

    /**
     * Overridden with an empty body, so this screen does nothing on onCountDownFinished.
     */
    override fun onCountDownFinished() {
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // start opens MainActivity before this screen and always selects tab 0.
            MainActivity.start(context)
            startWithData(context, 0)
        }

        @JvmStatic
        fun startWithData(context: Context, position: Int) {
            // position becomes the data extra read in initView. Values outside the fragment's tab
            // range are not checked here.
            context.startSingleTop({ it.putExtra("data", position) }, OrderListActivity::class.java)
        }
    }
}
