/*
 * Loads one tab of points records as a paged, refreshable list: the tab's type is kept in the
 * fragment arguments and passed to an anonymous PagedListPresenter when lazy loading starts, and
 * IntegralRecordAdapter renders the pages that presenter fetches from the points API.
 */
package com.fenronix.spring.busy.mine.integral.record

import androidx.core.os.bundleOf
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.bean.BaseData
import com.fenronix.library.bean.ListData
import com.fenronix.spring.R
import com.fenronix.spring.base.PagedListView
import com.fenronix.spring.extend.BaseRefreshListXLazyLoadFragment
import com.fenronix.spring.extend.PagedListPresenter
import com.fenronix.spring.network.RequestUtils

import io.reactivex.Observable

import okhttp3.RequestBody

class MyIntegralRecordFragment() :
    BaseRefreshListXLazyLoadFragment<IntegralRecordAdapter,
            PagedListPresenter<PagedListView<MultiItemEntity>>>() {

    /**
     * Read from the arguments on every access; requireArguments() throws if the no-arg constructor
     * was used and no arguments were set.
     */
    private val type get() = requireArguments().getInt("type")

    constructor(type: Int) : this() {
        // Keeping the type in a Bundle rather than a field keeps it when the system recreates the
        // fragment through the no-arg constructor.
        arguments = bundleOf("type" to type)
    }

    override fun getLayoutId(): Int = R.layout.layout_refresh_list

    override fun lazyLoad() {
        // The type is set on the presenter before onRetry() is called.
        presenter.putExtra("type", type)
        onRetry()
    }

    override fun createAdapter(list: MutableList<MultiItemEntity>): IntegralRecordAdapter {
        return IntegralRecordAdapter(list)
    }

    override fun createPresenter(): PagedListPresenter<PagedListView<MultiItemEntity>> {
        return object : PagedListPresenter<PagedListView<MultiItemEntity>>() {
            override fun createRequest(requestBody: RequestBody):
                    Observable<BaseData<ListData<IntegralBean>>> {
                return RequestUtils.getIntegralApi().getIntegralRecordList(requestBody)
            }
        }
    }
}
