/*
 * Shows the order list as five tabs, each backed by an OrderSubFragment that receives its order
 * type string in the data argument. The starting tab comes from the fragment's own data argument,
 * which OrderListActivity sets. Whenever a page becomes current, showFragment points the shared
 * go-top button at that page. That page's listener then drives the button's visibility, and a tap
 * scrolls the page to the top.
 */
package com.fenronix.spring.busy.order.list

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.TabEntity
import com.fenronix.library.util.StatusBarUtils
import com.fenronix.library.widget.ItemClickListener
import com.fenronix.library.widget.SimplePageChangeListener
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseFragment
import com.fenronix.spring.base.BasePresenter
import com.fenronix.spring.base.BaseView
import com.fenronix.spring.busy.order.list.sub.OrderSubFragment
import com.qmuiteam.qmui.kotlin.onClick
import kotlinx.android.synthetic.main.fragment_real_order.*

class RealOrderFragment : BaseFragment<BasePresenter<BaseView>>() {
    private var selectedTab = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_real_order
    }

    private var currentFragment: OrderSubFragment? = null
    private val subFragments = mutableListOf<OrderSubFragment>()

    override fun initData() {
        StatusBarUtils.setTitlePadding(title_root)
        title_back.onClick { activity?.finish() }
        title_name.text = "订单列表"
        // Requires the data argument. A missing bundle throws here, and a value outside 0..4 fails
        // later in showFragment.
        selectedTab = arguments!!.getInt("data")
        setupTabs()
    }

    private fun setupTabs() {
        val tabs = ArrayList<TabEntity>()
        tabs.add(TabEntity("全部订单"))
        tabs.add(TabEntity("待付款"))
        tabs.add(TabEntity("待使用"))
        tabs.add(TabEntity("待评论"))
        tabs.add(TabEntity("退款"))
        // Types line up with tabs by index, so the fourth tab loads type 4 and the fifth loads
        // type 3.
        val types = arrayListOf(
            "0",
            "1",
            "2",
            "4",
            "3"
        )
        subFragments.clear()
        types.forEach { s ->
            val fragment = OrderSubFragment()
            val bundle = Bundle()
            bundle.putString("data", s)
            fragment.arguments = bundle
            subFragments.add(fragment)
        }
        // With a limit of 4, all five pages stay alive, so switching tabs does not recreate them.
        viewPager.offscreenPageLimit = types.size - 1
        slidingTabLayout.setViewPager(viewPager, childFragmentManager, subFragments, tabs)
        viewPager.addOnPageChangeListener(object : SimplePageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                showFragment(position)
                selectedTab = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                // The go-top button is hidden while swiping and reappears only if the current page
                // reports it shown.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (currentFragment?.isGoTopShown() == true) {
                        toTopView.visibility = View.VISIBLE
                    }
                } else {
                    toTopView.visibility = View.INVISIBLE
                }
            }
        })
        // The starting page is wired directly because the page change listener does not fire when
        // the starting tab is already the pager's current page, as with tab 0.
        showFragment(selectedTab)
        slidingTabLayout.currentTab = selectedTab
    }

    private fun showFragment(position: Int) {
        // The click handler is replaced on every switch, so a tap always scrolls the page that is
        // now current.
        currentFragment = subFragments[position]
        currentFragment?.apply {
            setGoTopListener(object : ItemClickListener<Boolean> {
                override fun onItemClick(visible: Boolean) {
                    this@RealOrderFragment.toTopView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
                }
            })
            this@RealOrderFragment.toTopView.setOnClickListener {
                smoothScrollToTop()
            }
        }
    }

    companion object Factory {
        fun create(): RealOrderFragment {
            return RealOrderFragment()
        }
    }

    override fun createPresenter(): Nothing? {
        return null
    }
}
