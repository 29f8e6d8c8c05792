/*
 * Shows the event agenda screen: it fetches a SchedulePageBean, fills a banner header and a share
 * button, and lists the days as a timeline in ScheduleAdapter. Loading runs through
 * onCountDownFinished, which shows the loading view and subscribes to the schedule request bound
 * to the view's lifetime. On success it fills the header, flattens the days into rows and hides
 * the loading view. The activity is also the adapter's click callback, so tapping an entry opens a
 * PrizeDialog with its title and content.
 */
package com.fenronix.spring.busy.prize.schedule

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.hitomi.tilibrary.transfer.TransferConfig
import com.hitomi.tilibrary.transfer.Transferee
import com.fenronix.library.http.ApiException
import com.fenronix.library.util.ImageLoader
import com.fenronix.library.widget.ItemClickListener
import com.fenronix.spring.R
import com.fenronix.spring.base.BasePresenter
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.busy.common.share.ShareBean
import com.fenronix.spring.busy.common.share.ShareController
import com.fenronix.spring.busy.prize.bean.ScheduleItem
import com.fenronix.spring.busy.prize.bean.SchedulePageBean
import com.fenronix.spring.network.BaseObserver
import com.fenronix.spring.network.HttpManager
import com.fenronix.spring.widget.TransGlideCache
import com.qmuiteam.qmui.kotlin.onClick
import kotlinx.android.synthetic.main.activity_prize_schedule.*

class PrizeScheduleActivity : BaseSwipeBackActivity<BasePresenter<*>>(), ItemClickListener<ScheduleItem> {

    override fun getLayoutId(): Int {
        return R.layout.activity_prize_schedule
    }

    override fun initView() {
        mTitleNameView?.text = "活动议程"
        // The first load goes through the same path as onCountDownFinished, so one method requests
        // and renders the agenda.
        onCountDownFinished()
    }

    override fun onItemClick(item: ScheduleItem) {
        // Ignores taps while an earlier PrizeDialog is still showing, so only one dialog is opened
        // at a time.
        if (PrizeDialog.isDismissed().not()) return
        val builder = PrizeDialog.DialogBuilder(this)
        builder.setTitle(item.title)
        builder.setContent(item.content)
        builder.create().show()
    }

    override fun onCountDownFinished() {
        showLoading()
        val observable = HttpManager.compose(HttpManager.getPrizeService().schedule, bindUntilDestroyView())
        val mObserver = object : BaseObserver<SchedulePageBean>() {
            override fun showError(e: ApiException) {
                this@PrizeScheduleActivity.showError(e)
            }

            // The header is filled first and the rows second; the loading view is hidden only
            // after both are in place.
            override fun onNext(data: SchedulePageBean) {
                fillHeader(data)
                setupRecycler(buildSchedule(data))
                hideLoading()
            }
        }
        observable.subscribe(mObserver)
    }

    private fun setupRecycler(list: List<MultiItemEntity>) {
        recyclerView.layoutManager = LinearLayoutManager(this@PrizeScheduleActivity)
        recyclerView.adapter = ScheduleAdapter(list).apply {
            setItemClickCallback(this@PrizeScheduleActivity)
        }
    }

    // Flattens the days into rows: each day header is followed by its entries, and the side
    // alternates by day index. For two days with 2 and 1 entries the result is Day(left), entry,
    // entry, Day(right), entry and then the footer, 6 rows in all.
    private fun buildSchedule(bean: SchedulePageBean): MutableList<MultiItemEntity> {
        val list = ArrayList<MultiItemEntity>()
        val scheduleList = bean.list
        if (scheduleList.isNullOrEmpty()) return list
        scheduleList.forEachIndexed { index, schedule ->
            val (day, items) = schedule
            val isLeft = index % 2 == 0
            list.add(ScheduleDayItem(day, isLeft))
            items?.forEach {
                // Each entry takes the same side as its day, and the value that setIsLeft returns
                // is what gets added.
                list.add(it.setIsLeft(isLeft))
            }
        }
        // The footer is added only after real rows; a null or empty day list yields an empty list.
        if (list.isNotEmpty()) {
            list.add(ScheduleEmptyItem())
        }
        return list
    }

    private fun fillHeader(bean: SchedulePageBean) {
        ImageLoader.load(this, bannerView, bean.banner)
        // Tapping the banner opens a full-screen viewer over this one image, which can be closed
        // by dragging.
        bannerView.onClick {
            val transferee = Transferee.getDefault(this)
            val builder = TransferConfig.build()
            builder.setSourceUrlList(listOf(bean.banner))
            builder.enableJustLoadHitPage(true)
            builder.enableDragClose(true)
            builder.setProgressIndicator(com.hitomi.tilibrary.style.progress.ProgressPieIndicator())
            builder.setIndexIndicator(com.hitomi.tilibrary.style.index.NumberIndexIndicator())
            builder.setTransferAnimator(com.hitomi.tilibrary.style.anim.TransitionAnimator())
            builder.setImageLoader(TransGlideCache.create(this))
            val transConfig = builder.create()
            transferee?.apply(transConfig)
            transferee?.show()

        }
        title_share.visibility = View.VISIBLE
        title_share.onClick {
            val shareController = ShareController(this)
            val shareMenu = ShareBean("活动议程", bean.banner, "", "6", "exhibitors", 0, true)
            shareController.shareWithPermission(shareMenu)
        }
    }

    override fun createPresenter(): BasePresenter<*>? {
        return null
    }
}
