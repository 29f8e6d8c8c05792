/*
 * Hosts the prize home screen as a lazily loaded fragment showing one pull-to-refresh list, with a
 * title bar that fades in as the list scrolls. Every load goes through onRetry, which asks
 * PrizePresenter to reload. The presenter then hands the rows back through setItems, creating the
 * adapter on the first call and replacing its data afterwards. The rows call back through
 * PrizeItemListener to open screens, share, praise, comment or dial a number. Praise and sign-up
 * only run after LoginManager confirms a login.
 */
package com.fenronix.spring.busy.prize.home

import com.fenronix.library.bean.IBaseListData
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.fenronix.library.util.LogUtils
import com.fenronix.library.util.StatusBarUtils
import com.fenronix.library.util.ToastUtils
import com.fenronix.library.permission.RxPermissions
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.PrizeMainItem
import com.fenronix.spring.base.BaseXLazyLoadFragment
import com.fenronix.spring.busy.activity.detail.ActivitySkuActivity
import com.fenronix.spring.busy.common.H5Activity
import com.fenronix.spring.busy.common.share.ShareBean
import com.fenronix.spring.busy.common.share.ShareController
import com.fenronix.spring.busy.home.search.SearchActivity
import com.fenronix.spring.busy.prize.PrizeH5Activity
import com.fenronix.spring.busy.prize.forum.ForumActivity
import com.fenronix.spring.busy.prize.forum.WriteForumActivity
import com.fenronix.spring.busy.prize.rank.HistoryPrizeListActivity
import com.fenronix.spring.busy.prize.schedule.PrizeScheduleActivity
import com.fenronix.spring.busy.prize.signup.SignUpActivity
import com.fenronix.spring.busy.prize.vote.VoteActivity
import com.fenronix.spring.extend.startSingleTop
import com.fenronix.spring.util.LoginManager
import com.fenronix.spring.widget.PermissionRequests
import com.qmuiteam.qmui.kotlin.onClick
import kotlinx.android.synthetic.main.fragment_prize_main.*

class PrizeMainFragment : BaseXLazyLoadFragment<PrizePresenter>(), PrizeMainView, PrizeItemListener {

    // Stays null until the first setItems call, which builds it. Later calls only swap its data.
    private var adapter: PrizeMainAdapter? = null
    // Remembers which search-box background is applied, so the drawable changes only when the
    // scroll crosses the threshold.
    private var isTitleWhite: Boolean = false
    override fun getLayoutId(): Int {
        return R.layout.fragment_prize_main
    }


    override fun createPresenter(): PrizePresenter {
        return PrizePresenter()
    }

    override fun initData() {
        rlv.setLScrollListener(object : LRecyclerView.LScrollListener {
            override fun onScrolled(dx: Int, dy: Int) {
                // Half the reported dy, capped at 255, becomes the title alpha. For example, dy
                // 300 gives 150, which is past the 120 threshold, and dy 600 gives 300, which is
                // capped to 255.
                var y = dy / 2
                if (y > 255) {
                    y = 255
                }
                updateTitleAlpha(y)
            }
        })

        searchView.onClick {
            val hint = searchView.hint.toString()
            SearchActivity.startFromFragment(hint, "", this, searchView)
        }

        StatusBarUtils.setTitlePadding(title_root)
    }

    // Fades the title bar in while scrolling; the search box style switches once it is mostly opaque
    private fun updateTitleAlpha(y: Int) {
        // At alpha above 120 the bar counts as white. The background color is set on every scroll,
        // but the search drawable is set only on a change of state.
        val isWhite = y > 120
        val color = Color.argb(y, 255, 255, 255)
        title_root.setBackgroundColor(color)
        if (isWhite == isTitleWhite) return
        isTitleWhite = isWhite
        val resId = if (isWhite) R.drawable.title_search_selector2 else R.drawable.title_search_selector
        searchView.setBackgroundResource(resId)
    }

    override fun setData(data: MutableList<MultiItemEntity>) = setItems(data)

    override fun setItems(list: List<MultiItemEntity>) {

        // The first delivery sets up the layout manager and the LRecyclerView wrapper, and wires
        // pull-to-refresh back to onRetry. Load-more stays off because the whole home page comes
        // back in one response.
        if (adapter == null) {
            rlv.layoutManager = LinearLayoutManager(context)
            adapter = PrizeMainAdapter(list as MutableList<MultiItemEntity>, this)
            rlv.adapter = LRecyclerViewAdapter(adapter)
            rlv.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh() {
                    onRetry()
                }
            })
            rlv.setPullRefreshEnabled(true)
            rlv.setLoadMoreEnabled(false)
        } else {
            // The false flag is passed through to PrizeMainAdapter.setNewData unchanged.
            adapter!!.setNewData(list, false)
        }
    }

    // All reload paths meet here: lazyLoad, refresh, pull-to-refresh and a successful activity
    // result.
    override fun onRetry() {
        presenter.loadHome()
    }

    override fun setRefreshing(refreshing: Boolean) {
        // The refreshing flag is not read. Each call ends the pull-to-refresh header.
        rlv.refreshComplete()
    }

    // The status view is used while the content root is missing or hidden. Once the content shows,
    // errors only stop the refresh header.
    override fun isStatusViewEnabled(): Boolean = content_root == null || content_root.visibility != View.VISIBLE

    override fun setPullRefreshEnabled(enable: Boolean) {}

    override fun setLoadingMore(loadingMore: Boolean) = Unit
    override fun showLoadError(e: Exception?, isLoadMore: Boolean) {
        // Ends the refresh header so that a failed reload does not leave it spinning.
        rlv.refreshComplete()
    }

    override fun refresh() {
        onRetry()
    }

    override fun showPageData(data: MutableList<MultiItemEntity>?, isRefresh: Boolean, hasMore: Boolean) {
    }

    override fun showEmptyView() = Unit

    override fun showListData(result: IBaseListData?) = Unit

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled. Request code 100 forwards the returned tag_id and tag to
        // VoteActivity. Any other successful result reloads the home data.
        if (resultCode == Activity.RESULT_OK) {
            if (100 == requestCode) {
                val tagId = data?.getStringExtra("tag_id")
                val tag = data?.getStringExtra("tag")
                context?.startSingleTop({
                    putExtra("tag_id", tagId)
                    putExtra("tag", tag)
                }, VoteActivity::class.java)
            } else {
                onRetry()
            }
        }
    }

    override fun onTopic(item: PrizeMainItem) {
        LogUtils.debug(className, "action=" + item.jumpType)
        // A non-empty tips string takes priority: it is shown as a toast and jumpType is ignored.
        if (!TextUtils.isEmpty(item.tips)) {
            ToastUtils.show(item.tips)
            return
        }
        // Types 1 and 5 open PrizeH5Activity and type 3 opens the generic H5Activity, each with
        // jump_url. Types 2, 10 and 11 only show fixed toasts. Type 4 requires a login before
        // sign-up. Any value not listed does nothing.
        when (item.jumpType) {
            1 -> {
                PrizeH5Activity.start(activity, item.jump_url, "")
            }
            2 -> {
                ToastUtils.show("投票已经结束")
            }
            3 -> {
                H5Activity.startH5(activity, item.jump_url, "")
            }
            4 -> {
                LoginManager.instance.requireLogin(activity!!, object : LoginManager.LoginCallback {
                    override fun onFinished() {
                        activity?.startSingleTop(clazz = SignUpActivity::class.java)
                    }

                })
            }
            5 -> {
                PrizeH5Activity.start(activity, item.jump_url, "")
            }
            6 -> {
                activity?.startSingleTop(clazz = PrizeScheduleActivity::class.java)
            }
            7 -> {
                activity?.startSingleTop(clazz = HistoryPrizeListActivity::class.java)
            }
            8 -> {
                //论坛
                if (item.toTopicForum) {
                    ForumActivity.launch(context!!, "2", item.id)
                } else {
                    ForumActivity.launch(context!!, "1", "0")
                }
            }
            9 -> {
                ActivitySkuActivity.start(context, item.jump_id, true, "")
            }
            10 -> {
                ToastUtils.show("直播暂未开始")
            }
            11 -> {
                ToastUtils.show("已签到")
            }
        }
    }

    override fun onShare(item: PrizeMainItem) {
        // The share payload carries the item's title, its share image and its jumpType as a
        // string.
        ShareController(activity!!)
                .shareWithPermission(ShareBean(item.title, item.share_img, "", item.jumpType.toString(), "goldindex", 0, true))
    }

    override fun onPraise(item: PrizeMainItem) {
        // The praise request goes out only after the login flow reports that it has finished.
        LoginManager.instance.requireLogin(activity!!, object : LoginManager.LoginCallback {
            override fun onFinished() {
                if (presenter != null) {
                    presenter.praise(item.id)
                }
            }
        })
    }

    override fun onComment(item: PrizeMainItem) {
        // Passes "2" and the item id, the same mode and id that the forum uses for a topic-linked
        // item.
        WriteForumActivity.start(activity, item.title, "2", item.id)
    }

    override fun callPhone(phone: String) {
        // Passes the phone number to PermissionRequests together with an RxPermissions tied to the
        // host activity.
        PermissionRequests.requestCallPhone(
                activity,
                RxPermissions(activity!!), phone)
    }

    override fun lazyLoad() {
        onRetry()
    }
}
