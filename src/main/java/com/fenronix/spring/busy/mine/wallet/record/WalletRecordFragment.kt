/*
 * Shows one paged, pull-to-refresh list of wallet records, filtered by an integer type passed in
 * the fragment arguments. On lazy load the type is stored on the presenter and a load is started.
 * The nested loader sends the presenter's request body to the wallet record endpoint, and pages
 * come back through showPageData into the adapter.
 */
package com.fenronix.spring.busy.mine.wallet.record

import androidx.core.os.bundleOf
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.spring.R
import com.fenronix.spring.base.PagedListView
import com.fenronix.spring.extend.BaseRefreshListXLazyLoadFragment
import com.fenronix.spring.extend.PagedListPresenter
import com.fenronix.library.bean.BaseData
import com.fenronix.library.bean.ListData
import com.fenronix.spring.network.RequestUtils
import io.reactivex.Observable
import okhttp3.RequestBody

class WalletRecordFragment() : BaseRefreshListXLazyLoadFragment<WalletRecordAdapter, PagedListPresenter<PagedListView<MultiItemEntity>>>() {
    /**
     * Read from the arguments on each access rather than cached, so it still holds after the
     * fragment is recreated from its saved arguments.
     */
    private val type get() = requireArguments().getInt("type")

    /**
     * Sits alongside the no-argument constructor, which the framework uses when it restores the
     * fragment, so the type travels only in the bundle.
     */
    constructor(type: Int) : this() {
        arguments = bundleOf("type" to type)
    }

    override fun getLayoutId(): Int {
        return R.layout.view_list_x
    }

    override fun createAdapter(list: List<MultiItemEntity>) = WalletRecordAdapter(list)


    override fun createPresenter() = WalletRecordLoader()

    override fun showPageData(list: List<MultiItemEntity>, isRefresh: Boolean, hasMore: Boolean) {
        super.showPageData(list, isRefresh, hasMore)
        // Rebinds every row after a page is shown, so the previous last row gets its divider back
        // once more rows follow it.
        adapter?.notifyDataSetChanged()
    }

    override fun lazyLoad() {
        // Set before onRetry, so the type is already on the presenter for the request that call
        // starts.
        presenter.putExtra("type", type)
        onRetry()
    }

    class WalletRecordLoader : PagedListPresenter<PagedListView<MultiItemEntity>>() {
        override fun createRequest(requestBody: RequestBody): Observable<BaseData<ListData<WalletRecordBean>>> {
            return RequestUtils.getApiService().getWalletRecordList(requestBody)
        }
    }
}
