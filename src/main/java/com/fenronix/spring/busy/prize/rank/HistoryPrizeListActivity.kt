/*
 * Shows a paged, refreshable list of past award lists and opens the rank detail for a tapped
 * entry. The inline presenter supplies only the request, getAwardedList, and the base list classes
 * handle paging. createAdapter registers this activity as the click callback, so onItemClick
 * receives the tapped HistoryPrizeItem.
 */
package com.fenronix.spring.busy.prize.rank

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.bean.BaseData
import com.fenronix.library.bean.ListData
import com.fenronix.library.widget.ItemClickListener
import com.fenronix.spring.R
import com.fenronix.spring.base.PagedListView
import com.fenronix.spring.extend.BaseSwipeBackRefreshListActivity
import com.fenronix.spring.extend.PagedListPresenter
import com.fenronix.spring.network.RequestUtils
import io.reactivex.Observable
import okhttp3.RequestBody

class HistoryPrizeListActivity : BaseSwipeBackRefreshListActivity<HistoryPrizeAdapter, PagedListPresenter<PagedListView<MultiItemEntity>>>(), ItemClickListener<HistoryPrizeItem> {
    override fun getLayoutId(): Int {
        return R.layout.activity_history_prize_list
    }

    override fun initView() {
        mTitleNameView?.text = "获奖榜单"

        // The first page is requested straight from initView.
        onCountDownFinished()
    }

    override fun createPresenter(): PagedListPresenter<PagedListView<MultiItemEntity>> {
        return object : PagedListPresenter<PagedListView<MultiItemEntity>>(){
            /**
             * The request body passed in by the base presenter is forwarded unchanged to the
             * awarded-list API.
             */
            override fun createRequest(requestBody: RequestBody): Observable<BaseData<ListData<HistoryPrizeItem>>> {
                return RequestUtils.getExhibitorsApi().getAwardedList(requestBody)
            }
        }
    }

    override fun createAdapter(data: List<MultiItemEntity>): HistoryPrizeAdapter {
        return HistoryPrizeAdapter(data).also { it.setItemClickCallback(this) }
    }

    override fun onItemClick(data: HistoryPrizeItem){
        // id, session and name become the tag_id, type and data extras read by
        // RankDetailActivity.initView.
        RankDetailActivity.Launcher.launch(this,data.id,data.session ,data.name)
    }
}
