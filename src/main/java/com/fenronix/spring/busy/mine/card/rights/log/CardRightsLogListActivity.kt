/*
 * Lists the usage records of one card in a single request, with no paging and no load-more.
 * Launcher.start stores the card id. initView hands it to the presenter as "order_detail_id" and
 * then calls onCountDownFinished. LogPresenter supplies the request that returns RightsLogBean
 * items, and RightsLogAdapter renders them.
 */
package com.fenronix.spring.busy.mine.card.rights.log

import android.content.Context
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.bean.BaseData
import com.fenronix.library.util.DensityUtils
import com.fenronix.spring.R
import com.fenronix.spring.base.PagedListView
import com.fenronix.spring.extend.BaseSwipeBackRefreshListActivity
import com.fenronix.spring.extend.PagedListPresenter
import com.fenronix.spring.extend.startSingleTop
import com.fenronix.spring.network.HttpManager
import io.reactivex.Observable
import okhttp3.RequestBody

class CardRightsLogListActivity :
    BaseSwipeBackRefreshListActivity<RightsLogAdapter, PagedListPresenter<PagedListView<MultiItemEntity>>>() {

    /**
     * Turns load-more off to match LogPresenter, which disables paging.
     */
    override fun isLoadMoreEnabled(): Boolean = false

    companion object Launcher {
        fun start(context: Context?, cardId: String?) {
            context?.startSingleTop({ it.putExtra("card_id", cardId) }, CardRightsLogListActivity::class.java)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_card_rights_log_list

    override fun createPresenter(): PagedListPresenter<PagedListView<MultiItemEntity>> {
        return LogPresenter()
    }

    override fun initView() {
        mTitleNameView?.setText("使用记录")

        // Adds 30dp of bottom padding to the list and keeps its other padding.
        val padding = DensityUtils.dp2px(30f).toInt()
        rlv.setPadding(rlv.paddingLeft, rlv.paddingTop, rlv.paddingRight, padding)

        // Renames card_id to order_detail_id for the request, and must happen before
        // onCountDownFinished starts the load.
        presenter.putExtra("order_detail_id", intent.getStringExtra("card_id"))

        onCountDownFinished()
    }

    override fun createAdapter(data: MutableList<MultiItemEntity>): RightsLogAdapter {
        return RightsLogAdapter(data)
    }

    class LogPresenter : PagedListPresenter<PagedListView<MultiItemEntity>>() {
        override fun isPagingEnabled(): Boolean {
            return false
        }

        /**
         * Wraps the parameter body that PagedListPresenter builds into a call to the card service.
         */
        override fun createRequest(param: RequestBody): Observable<BaseData<MutableList<RightsLogBean>?>> {
            return HttpManager.getCardService().getCardRightsLogList(param)
        }
    }
}
