/*
 * Paged, pull-to-refresh list of growth-value records. The base list activity pairs
 * GrowthRecordAdapter for display with GrowthRecordLoader, which only supplies the request for a
 * page. initView sets the title and then calls onCountDownFinished itself. After each page is
 * handled, showPageData redraws the whole adapter.
 */
package com.fenronix.spring.busy.mine.vipCard.record

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.bean.BaseData
import com.fenronix.library.bean.ListData
import com.fenronix.spring.R
import com.fenronix.spring.base.PagedListView
import com.fenronix.spring.extend.BaseSwipeBackRefreshListActivity
import com.fenronix.spring.extend.PagedListPresenter
import com.fenronix.spring.network.HttpManager
import io.reactivex.Observable
import okhttp3.RequestBody

class GrowthRecordActivity : BaseSwipeBackRefreshListActivity<GrowthRecordAdapter, PagedListPresenter<PagedListView<MultiItemEntity>>>() {

    override fun createAdapter(list: MutableList<MultiItemEntity>): GrowthRecordAdapter {
        return GrowthRecordAdapter(list)
    }

    override fun createPresenter(): PagedListPresenter<PagedListView<MultiItemEntity>> {
        return GrowthRecordLoader()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_growth_record
    }


    override fun initView() {
        mTitleNameView!!.text = "成长值记录"
        // Called directly once the view is set up, so the base class's handling runs without
        // waiting for any countdown.
        onCountDownFinished()
    }

    /**加载请求*/
    class GrowthRecordLoader : PagedListPresenter<PagedListView<MultiItemEntity>>() {
        /**
         * The paging presenter builds the request body; this only maps it to the growth-record
         * endpoint.
         */
        override fun createRequest(requestBody: RequestBody): Observable<BaseData<ListData<GrowthRecordBean>>> {
            return HttpManager.getUserService().getGrowthRecords(requestBody)
        }
    }

    override fun showPageData(list: MutableList<MultiItemEntity>, isRefresh: Boolean, hasMore: Boolean) {
        super.showPageData(list, isRefresh, hasMore)
        // A full redraw is needed because each row's divider depends on the list size, so the
        // previous last row must be rebound when a page is appended.
        adapter.notifyDataSetChanged()
    }
}
