/*
 * Shows the vote leaderboard screen, with a banner, a search entry, a row of category tabs, an
 * optional grid of sub-category filters and a two-column list of vote entries. onCountDownFinished
 * is the single reload entry point; it is reached from initView, the retry button and EventBus
 * events. The first load fetches home data, and showHomeData then builds the banner and tabs.
 * Later loads only refresh the list. Choosing a tab or a filter writes "p_id" and "classify_id"
 * into the presenter's extras before refreshing, and keeps the chosen id in classifyId. Sharing,
 * voting and opening a detail page all reuse that id.
 */
package com.fenronix.spring.busy.prize.vote

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.flyco.tablayout.GreatSlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.fenronix.library.http.ApiException
import com.fenronix.library.util.DensityUtils
import com.fenronix.library.util.NetworkUtils
import com.fenronix.library.util.ToastUtils
import com.fenronix.library.widget.ItemClickListener
import com.fenronix.spring.R
import com.fenronix.spring.busy.common.share.ShareBean
import com.fenronix.spring.busy.common.share.ShareController
import com.fenronix.spring.busy.home.search.SearchActivity
import com.fenronix.spring.busy.prize.bean.VoteBanner
import com.fenronix.spring.busy.prize.bean.VoteBean
import com.fenronix.spring.busy.prize.bean.VoteClassType
import com.fenronix.spring.busy.prize.bean.VoteHomeData
import com.fenronix.spring.busy.prize.bean.VoteType
import com.fenronix.spring.busy.prize.detail.VoteDetailActivity
import com.fenronix.spring.extend.BaseSwipeBackRefreshListActivity
import com.fenronix.spring.extend.startSingleTop
import com.fenronix.spring.model.EmptyMarker
import com.fenronix.spring.util.AppUtils
import com.fenronix.spring.util.LoginManager
import com.fenronix.spring.widget.MediaBannerAdapter
import com.fenronix.spring.widget.dialog.HotelTipDialog
import com.fenronix.spring.widget.dialog.RefundTipDialog
import com.qmuiteam.qmui.kotlin.onClick
import kotlinx.android.synthetic.main.activity_vote.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 投票排行榜页面
 * * 支持搜索，支持分类、子分类筛选
 */
class VoteActivity : BaseSwipeBackRefreshListActivity<VoteAdapter, VotePresenter>(),
        VoteView, ItemClickListener<VoteClassType>, VoteActionListener {

    /**
     * Classify id of the current tab or filter, or null when no filter is applied; it is sent as
     * the share hotelId, as the detail page "tag_id", and as the vote's id (falling back to "").
     */
    private var classifyId: String? = null
    /**
     * Set by selectTabByIds just before it changes the tab in code, so that the resulting
     * onTabSelect skips its own reload; both tab callbacks clear it again.
     */
    private var ignoreTabSelect = false
    /**
     * Tab list from the last home-data load, kept so that selectTabByIds can look up tab positions
     * by id.
     */
    private var voteTypes: List<VoteType>? = null
    private val slidingTabLayout: GreatSlidingTabLayout<VoteType>
        get() = findViewById(R.id.slidingTabLayout)

    override fun getLayoutId(): Int {
        return R.layout.activity_vote
    }

    override fun isPullRefreshEnabled(): Boolean {
        return false
    }

    /**
     * Also true when mContentRootView is null, because null compared with VISIBLE is unequal;
     * while this holds, reloads fetch the whole home page.
     */
    private fun isContentEmpty(): Boolean {
        return mContentRootView?.visibility != View.VISIBLE
    }

    override fun createPresenter(): VotePresenter {
        return VotePresenter()
    }

    override fun createAdapter(list: MutableList<MultiItemEntity>): VoteAdapter {
        val adapter = VoteAdapter(list)
        adapter.setVoteActionListener(this)
        adapter.setSpanSizeLookup(VoteSpanSizeLookup(adapter))
        return adapter
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(this, 2)
    }

    override fun initView() {
        mTitleNameView?.text = "金汤热力榜"
        // Adds 8dp of horizontal padding on both sides of the list.
        rlv.setPadding(DensityUtils.dp2px(8f).toInt(), 0, DensityUtils.dp2px(8f).toInt(), 0)
        rlv.setBackgroundColor(Color.WHITE)
        statusView.setOnRetryClickListener(View.OnClickListener {
            // The retry button reloads only if the network check passes.
            if (AppUtils.checkNetwork(this@VoteActivity)) {
                onCountDownFinished()
            }
        })
        multipleStatusView?.minimumHeight = DensityUtils.getScreenHeight() / 2
        multipleStatusView?.setLoadingViewResId(R.layout.common_loading_view)
        val voteRuleEnterView = findViewById<RelativeLayout>(R.id.voteRuleEnterView)
        voteRuleEnterView.onClick {
            startSingleTop(clazz = VoteRankRuleActivity::class.java)
        }
        // Registered here and unregistered in onDestroy, so refreshEvent is only delivered while
        // the activity exists.
        EventBus.getDefault().register(this)
        onCountDownFinished()
    }

    override fun onCountDownFinished() {
        // If content has never been shown, this fetches banner and tabs; once content is visible,
        // it only reloads the list with the current extras.
        if (isContentEmpty()) {
            presenter.loadVoteHome()
        } else {
            presenter.refreshWithPlaceholders()
        }
    }

    override fun showContent() {
        statusView.showLoading(!isContentEmpty())
    }

    override fun showEmpty() {
        statusView.showContent()
    }

    override fun showHomeData(data: VoteHomeData) {
        title_share.visibility = View.VISIBLE
        title_share.onClick {
            // Uses the first banner image as the share picture, or "" when there is no banner.
            ShareController(this).shareWithPermission(ShareBean("金汤热力榜", data.banner?.takeIf { it.isNotEmpty() }?.get(0)?.img_url ?: "", "",
                    "2", "goldindex", 0, true))
        }
        setupBanner(data.banner)
        setupTabs(data)
    }

    override fun showError2(e: ApiException?) {
        // When the refund dialog handles the error it returns true and nothing else is shown here;
        // confirming that dialog closes the activity.
        if (RefundTipDialog.showRefundErrorDialog(this, object : ItemClickListener<Boolean> {
                    override fun onItemClick(confirmed: Boolean) {
                        finish()
                    }
                }, e)) {
            return
        }
        // With the status view enabled, the error text or the no-network state is shown in place;
        // otherwise the content stays visible and only a toast appears, when an exception is
        // present.
        if (isStatusViewEnabled) {
            if (NetworkUtils.isConnected(this)) {
                statusView.showError(e?.msg)
            } else {
                statusView.showNoNetwork()
            }
        } else {
            statusView.showContent()
            if(e!=null)ToastUtils.show(e.msg)
        }
    }

    private fun setupBanner(bannerList: List<VoteBanner>?) {
        // The search click handler is bound on every home-data load, even when there are no
        // banners.
        searchView.onClick {
            SearchActivity.startFromActivity(searchView.hint.toString(), "", this, null)
        }
        bannerViewPager.setDelayMills(4000)
        if (bannerList.isNullOrEmpty()) {
            return
        }
        // Looping, auto-play and the indicator are used only with two or more banners; with one
        // banner the indicator is INVISIBLE, so it keeps its layout space.
        val bannerEnabled = bannerList.size > 1
        bannerViewPager.setBanner(VoteBannerAdapter(bannerList, bannerEnabled), indicator)
        bannerViewPager.setViewPagerScrollSpeed(250)
        if (bannerEnabled) {
            bannerViewPager.startAutoPlay()
        }
        indicator.visibility = if (bannerEnabled) View.VISIBLE else View.INVISIBLE
    }

    class VoteBannerAdapter(banners: List<VoteBanner>, loop: Boolean)
        : MediaBannerAdapter<VoteBanner>(banners, loop) {
        override fun getSourceUrl(bean: VoteBanner): String {
            return bean.img_url
        }
    }

    private fun setupTabs(data: VoteHomeData) {
        voteTypes = data.list
        // The listener captures this load's data, so tab positions map into data.list, not into
        // voteTypes.
        slidingTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
                ignoreTabSelect = false
            }

            override fun onTabSelect(position: Int) {
                if (!ignoreTabSelect) {
                    val voteType = data.list[position]
                    val child = voteType.child
                    // A tab with no children filters the list directly; a tab with children only
                    // shows the filter grid with its first child marked, and the extras change
                    // only when a filter item is clicked.
                    if (child.isNullOrEmpty()) {
                        filterRlv.visibility = View.GONE
                        presenter.putExtra("p_id", voteType.p_id)
                        presenter.putExtra("classify_id", voteType.classify_id)
                        classifyId = voteType.classify_id
                        presenter.refreshWithPlaceholders()
                    } else {
                        showFilterList(child, child[0])
                    }
                }
                ignoreTabSelect = false
            }

        })
        slidingTabLayout.setTitles(data.list)
        // The "tag_id" extra is used once: it is blanked after use, so the tab is not pre-selected
        // again when home data reloads.
        intent.getStringExtra("tag_id").takeIf { !TextUtils.isEmpty(it) }?.run {
            selectTabByIds(this, intent?.getStringExtra("tag"))
            intent.putExtra("tag_id", "")
        }
    }

    private fun showFilterList(list: List<VoteClassType>?, selectedItem: VoteClassType?) {
        // An empty list hides the grid and clears the filter, which reloads the list without
        // "p_id" or "classify_id".
        if (list.isNullOrEmpty()) {
            filterRlv.visibility = View.GONE
            applyFilter(null)
        } else {
            filterRlv.layoutManager = GridLayoutManager(this, 3)
            val adapter = VoteClassAdapter(list)
            adapter.setCallback(this)
            adapter.selectItem(selectedItem)
            filterRlv.adapter = adapter
            filterRlv.visibility = View.VISIBLE
        }
    }

    override fun onItemClick(classType: VoteClassType) {
        applyFilter(classType)
    }

    private fun applyFilter(voteClassType: VoteClassType?) {
        // Cleared first so that a null filter leaves no stale id behind for share, vote or detail.
        classifyId = null
        if (voteClassType == null) {
            presenter.putExtra("p_id", null)
            presenter.putExtra("classify_id", null)
        } else {
            presenter.putExtra("p_id", voteClassType.p_id)
            presenter.putExtra("classify_id", voteClassType.classify_id)
            classifyId = voteClassType.classify_id
        }
        presenter.refreshWithPlaceholders()
    }

    private class VoteSpanSizeLookup(private val adapter: VoteAdapter) : BaseQuickAdapter.SpanSizeLookup {

        // items of type 1 take one column, all others span the whole row
        override fun getSpanSize(gridLayoutManager: GridLayoutManager, position: Int): Int {
            // The grid has 2 columns, so two type-1 items share a row; position must be within
            // adapter.data.
            val itemType = adapter.data[position].itemType
            return if (itemType != 1) {
                2
            } else {
                1
            }
        }
    }

    override fun onOpenDetail(voteBean: VoteBean) {
        gotoDetailPage(voteBean)
    }

    override fun onShareClick(voteBean: VoteBean) {
        val shareBean = ShareBean(voteBean.name, voteBean.share_img, "", voteBean.id, "vote", 0, true).isPeople(voteBean.isPeople)
        // The share carries the current filter id as hotelId; this is null when no filter is set.
        shareBean.hotelId = classifyId
        ShareController(this).shareWithPermission(shareBean)
    }

    private fun gotoDetailPage(voteBean: VoteBean) {
        startSingleTop({
            putExtra("data", voteBean.id)
            putExtra("tag", voteBean.isPeople)
            // Passes the current classify id, which may be null, so the detail page can use it as
            // its "tag_id".
            putExtra("tag_id", classifyId)
        }, VoteDetailActivity::class.java)
    }

    override fun onVoteClick(voteBean: VoteBean) {
        // The vote is sent only after the login callback finishes, using the classifyId current at
        // that moment.
        LoginManager.instance.requireLogin(this, object : LoginManager.LoginCallback {
            override fun onFinished() {
                if (this@VoteActivity.presenter != null)
                    this@VoteActivity.presenter.vote(classifyId ?: "", voteBean)
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(event: EmptyMarker) {
        onCountDownFinished()
    }

    override fun showTipDialog(msg: CharSequence, hotelId: String) {
        HotelTipDialog.showDialog(this, msg, hotelId)
    }

    private fun selectTabByIds(tagId: String?, tag: String?) {
        if (!voteTypes.isNullOrEmpty()) {
            // A tagId of "0" means tag is matched against the top-level tabs, and the selection
            // fires a normal reload. Any other tagId picks the top-level tab silently, then marks
            // the child whose classify_id equals tag. For example, tagId "5" with tag "12" selects
            // tab "5" without reloading and shows its filter grid with child "12" marked.
            if (TextUtils.equals("0", tagId)) {
                voteTypes!!.indices.forEach {
                    if (TextUtils.equals(voteTypes!![it].classify_id, tag)) {
                        slidingTabLayout.currentTab = it
                        return
                    }
                }
            } else {
                voteTypes!!.indices.forEach {
                    val item = voteTypes!![it]
                    if (TextUtils.equals(item.classify_id, tagId)) {
                        ignoreTabSelect = true
                        slidingTabLayout.currentTab = it
                        // If no child matches, the outer loop continues over the remaining tabs.
                        item.child?.takeIf { it.isNotEmpty() }?.run {
                            this.indices.forEach {
                                if (TextUtils.equals(this[it].classify_id, tag)) {
                                    showFilterList(this, this[it])
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Applies the tab and filter ids returned by the started screen.
                100 -> selectTabByIds(data?.getStringExtra("tag_id"), data?.getStringExtra("tag"))
                else -> {
                }
            }
        }
    }

    override fun onDestroy() {
        // voteTypes is dropped, and the EventBus subscription is removed before super.onDestroy;
        // the isRegistered check avoids unregistering twice.
        voteTypes = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
