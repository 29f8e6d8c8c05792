/*
 * Shows a forum comment list with a header built from the first top info that arrives: tag lines,
 * an image banner, a share button and a write-comment entry. The launch extras "type" and "data"
 * are read in initView and reused when opening the comment editor. Loading goes through
 * ForumPresenter; showListData receives each result, updates the comment count every time and
 * binds the header only once. Tapping a comment image hands the URL list and index to a Transferee
 * viewer created in initView.
 */
package com.fenronix.spring.busy.prize.forum

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenronix.library.bean.IBaseListData
import com.fenronix.library.widget.banner.BannerViewPager
import com.fenronix.library.widget.banner.CircleIndicator2
import com.fenronix.spring.R
import com.fenronix.spring.base.PagedListView
import com.fenronix.spring.busy.common.share.ShareBean
import com.fenronix.spring.busy.common.share.ShareController
import com.fenronix.spring.busy.prize.bean.ForumData
import com.fenronix.spring.busy.prize.bean.ForumTopBean
import com.fenronix.spring.busy.prize.bean.VoteBanner
import com.fenronix.spring.extend.BaseSwipeBackRefreshListActivity
import com.fenronix.spring.extend.startSingleTop
import com.fenronix.spring.widget.MediaBannerAdapter
import com.fenronix.spring.widget.TransGlideCache
import com.qmuiteam.qmui.kotlin.onClick
import com.chad.library.adapter.base.entity.MultiItemEntity
import me.jessyan.autosize.internal.CancelAdapt

class ForumActivity : BaseSwipeBackRefreshListActivity<ForumAdapter, ForumPresenter>(), PagedListView<MultiItemEntity>, ForumAdapter.ImageClickListener, CancelAdapt {


    companion object ForumLauncher {
        fun launch(context: Context, source: String, id: String) {
            context.startSingleTop({
                putExtra("type", source)
                putExtra("data", id)
            }, ForumActivity::class.java)
        }
    }

    private var source: String? = null
    private var id: String? = null
    /**
     * Stays true until a result carrying top_info arrives; it both limits the header to one bind
     * and keeps onResume from requesting again before then.
     */
    private var firstLoad = true
    private var transferManager: com.hitomi.tilibrary.transfer.Transferee? = null

    override fun getLayoutId() = R.layout.activity_forum

    override fun bindRecyclerView(view: RecyclerView?) = Unit

    /**
     * Pull-to-refresh is off; loads come from initView and onResume.
     */
    override fun isPullRefreshEnabled() = false

    override fun createAdapter(list: MutableList<com.chad.library.adapter.base.entity.MultiItemEntity>?): ForumAdapter {
        val adapter = ForumAdapter(list)
        // The activity registers itself so image taps in rows reach onImageClick.
        adapter.setListener(this)
        return adapter
    }

    override fun createPresenter() = ForumPresenter()

    override fun initView() {
        transferManager = com.hitomi.tilibrary.transfer.Transferee.getDefault(this)
        transferManager?.setOnTransfereeStateChangeListener(object : com.hitomi.tilibrary.transfer.Transferee.OnTransfereeStateChangeListener{
            override fun onShow() {
            }

            // Closing the image viewer switches the status bar back to light mode.
            override fun onDismiss() {
                setLightStatusBar(true)
            }
        })

        source = intent.getStringExtra("type")
        id = intent.getStringExtra("data")
        // The first load reuses onCountDownFinished, which asks the presenter to refresh with
        // placeholders.
        onCountDownFinished()
    }

    override fun showListData(data: IBaseListData?) {
        if (data != null && data is ForumData) {
            val topInfo = data.top_info
            findViewById<TextView>(R.id.forumCountView).text = "共${data.totalCount}条评论"
            if (topInfo != null && firstLoad) {
                firstLoad = false
                bindTopInfo(topInfo)
            }
        }
    }

    private fun bindTopInfo(topInfo: ForumTopBean) {
        // 标签
        val descSb = StringBuffer()
        topInfo.tab_name?.let {
            it.forEach {tag ->
                if (descSb.isNotEmpty()) {
                    descSb.append("\n")
                }
                    descSb.append(tag)
                }
        }
        findViewById<TextView>(R.id.forumDescView).text = descSb

        // banner
        val imgList =  topInfo.banner_img
        findViewById<BannerViewPager>(R.id.viewPager).run {
            // The banner delay is 4000 ms; autoplay and a visible indicator need at least two
            // images, so a single image stays still and its indicator is INVISIBLE, keeping its
            // space. With a null or empty list the banner is not set up.
            setDelayMills(3000 + 1000)
            if (imgList != null && imgList.isNotEmpty()) {
                val canAutoPlay = imgList.size > 1
                setBanner(object : MediaBannerAdapter<VoteBanner>(imgList, canAutoPlay) {
                    override fun getSourceUrl(bean: VoteBanner) = bean.img_url

                }, this@ForumActivity.findViewById<CircleIndicator2>(R.id.indicatorView))
                setViewPagerScrollSpeed(250)
                if (canAutoPlay) {
                    startAutoPlay()
                }
                this@ForumActivity.findViewById<CircleIndicator2>(R.id.indicatorView).visibility = if (canAutoPlay) View.VISIBLE else View.INVISIBLE
            }
        }

        findViewById<ImageView>(R.id.title_share).run {
            visibility = View.VISIBLE
            onClick {
                // The share payload uses the top info's share_img with fixed title and type
                // values.
                ShareController(this@ForumActivity).shareWithPermission(ShareBean("金汤论坛", topInfo.share_img, "", "8", "goldindex", 0, true))
            }
        }

        // 写评论
        findViewById<FrameLayout>(R.id.whiteCommentRootView).onClick {
            WriteForumActivity.start(this, "金汤论坛", source, id)
        }
    }

    /**
     * The viewer opens on the tapped image, loads only the page in view and allows drag-to-close;
     * nothing is shown if transferManager is null.
     */
    override fun onImageClick(images: List<String>, position: Int) {
        val config = com.hitomi.tilibrary.transfer.TransferConfig.build().apply {
            setSourceUrlList(images)
            enableJustLoadHitPage(true)
            enableDragClose(true)
            setProgressIndicator(com.hitomi.tilibrary.style.progress.ProgressPieIndicator())
            setIndexIndicator(com.hitomi.tilibrary.style.index.NumberIndexIndicator())
            setTransferAnimator(com.hitomi.tilibrary.style.anim.TransitionAnimator())
            enableScrollingWithPageChange(false)
            setNowThumbnailIndex(position)
            setOffscreenPageLimit(3)
            setImageLoader(TransGlideCache.create(this@ForumActivity))
        }.create()
        transferManager?.let {
            it.apply(config)
            it.show()
        }
    }

    override fun onCountDownFinished() {
        presenter.refreshWithPlaceholders()
    }

    /**
     * Each resume after the header has been bound requests a page again; if no result ever carries
     * top_info, firstLoad stays true and resumes never reload.
     */
    override fun onResume() {
        super.onResume()
        if (!firstLoad) {
            presenter.requestPage(true, false, true)
        }
    }
}
