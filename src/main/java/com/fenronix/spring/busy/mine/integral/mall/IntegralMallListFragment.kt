/*
 * Shows mall SKUs in a two-column staggered grid, filtered by a category and a search keyword that
 * are stored as presenter extras before each reload. Search text flows through a debounced subject
 * and category picks come through the filter list, and both end in refreshWithPlaceholders. The
 * filter list is built once, from the categories in the first MallSkuListBean response, and
 * pull-to-refresh is left inert. Start-up work waits for lazyLoad, which needs both the view and
 * the arguments to exist.
 */
package com.fenronix.spring.busy.mine.integral.mall

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.bean.BaseData
import com.fenronix.library.bean.IBaseListData
import com.fenronix.library.http.ApiException
import com.fenronix.library.widget.ClearEditText
import com.fenronix.library.widget.ItemClickListener
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.KeyValue
import com.fenronix.spring.base.PagedListView
import com.fenronix.spring.base.bindListData
import com.fenronix.spring.busy.mine.integral.mall.detail.IntegralMallDetailActivity
import com.fenronix.spring.extend.BaseRefreshListXLazyLoadFragment
import com.fenronix.spring.extend.PagedListPresenter
import com.fenronix.spring.network.RequestUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import okhttp3.RequestBody
import java.util.concurrent.TimeUnit

class IntegralMallListFragment() : BaseRefreshListXLazyLoadFragment<MallSkuItemAdapter, PagedListPresenter<PagedListView<MultiItemEntity>>>() {
    /**
     * Both values are read from the arguments on each access. categoryId throws if the fragment
     * was made without them, and keyword may be null.
     */
    private val categoryId get() = requireArguments().getString("categoryId")!!
    private val keyword get() = requireArguments().getString("keyword")

    /**
     * The values go into arguments rather than fields, so they come back when the system recreates
     * the fragment through the no-arg constructor.
     */
    constructor(categoryId: String, keyword: String?) : this() {
        arguments = bundleOf("categoryId" to categoryId, "keyword" to keyword)
    }

    private val keywordSubject: PublishSubject<String> = PublishSubject.create<String>()
    /**
     * Cleared by the first MallSkuListBean response, even one without categories, so the filter
     * list is never rebuilt.
     */
    private var needCategories = true
    /**
     * Holds the last value applied to the filter list's nested scrolling, kept to skip redundant
     * view updates.
     */
    private var nestedScrollingEnabled = true

    /**
     * Bursts of typing are debounced by 200 ms, so entering "abc" quickly yields one reload with
     * "abc". Each emitted key replaces the keyword extra and triggers the reload on the main
     * thread.
     */
    init {
        keywordSubject
                .debounce(200, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(object : Consumer<String> {
                    override fun accept(key: String) {
                        presenter.putExtra("keyword", key.toString().trim())
                        presenter.refreshWithPlaceholders()
                    }
                })
    }

    override fun getLayoutId(): Int = R.layout.fragment_integral_mall_list_content

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showLoading() {
        super.showLoading()
        setRefreshEnabled(false)
    }

    override fun hideLoading() {
        super.hideLoading()
        setRefreshEnabled(true)
    }

    /**
     * Tapping a SKU opens its detail page by skuId.
     */
    override fun createAdapter(list: MutableList<MultiItemEntity>?): MallSkuItemAdapter {
        return MallSkuItemAdapter(list).apply {
            setItemClickCallback(object : ItemClickListener<MallSkuItemBean> {
                override fun onItemClick(data: MallSkuItemBean) {
                    IntegralMallDetailActivity.start(this@IntegralMallListFragment.context, data.skuId)
                }
            })
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    }

    override fun showError(e: ApiException) {
        super.showError(e)
        setRefreshEnabled(true)
    }

    override fun createPresenter(): PagedListPresenter<PagedListView<MultiItemEntity>> {
        return MallListProvider()
    }

    /**
     * The preset keyword is put into the search view before the watcher is attached, so it does
     * not also pass through keywordSubject. Both extras are set before onRetry runs.
     */
    override fun lazyLoad() {
        if (!TextUtils.isEmpty(keyword)) {
            requireView().findViewById<ClearEditText>(R.id.searchView).setText(keyword)
            presenter.putExtra("keyword", keyword)
        }
        requestCategory(categoryId)
        onRetry()
        requireView().findViewById<ClearEditText>(R.id.searchView).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                keywordSubject.onNext(s.toString().trim())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    /**
     * Pull-to-refresh does nothing here. Reloads come from refreshWithPlaceholders, triggered by search or a
     * category pick.
     */
    override fun refresh() {
        //disable super refresh work.
    }

    private fun setRefreshEnabled(enabled: Boolean) {
    }

    /**
     * A synthetic "0" entry labelled 全部 is put first, which matches the default categoryId of "0".
     */
    override fun showListData(data: IBaseListData?) {
        bindListData(data)
        if (data is MallSkuListBean && needCategories) {
            needCategories = false
            data.categories?.let {
                if (it.isNotEmpty()) {
                    val categories = ArrayList(it)
                    categories.add(0, KeyValue("0", "全部"))
                    showFilterList(categories, categoryId)
                }
            }
        }
    }

    override fun onScrolled(dx: Int, dy: Int) {//保证筛选选项只在顶部拦截
        super.onScrolled(dx, dy)
        // Nested scrolling on the filter list is enabled only when the vertical delta is zero. The
        // field stops the same value from being assigned again.
        val canScroll = dy == 0
        if (nestedScrollingEnabled != canScroll) {
            nestedScrollingEnabled = canScroll
            requireView().findViewById<RecyclerView>(R.id.filterRlv).isNestedScrollingEnabled = canScroll
        }
    }

    private fun showFilterList(list: List<KeyValue>, selectedId: String) {
        requireView().findViewById<RecyclerView>(R.id.filterRlv).layoutManager = LinearLayoutManager(context)
        // selectedId is handed to the adapter. A pick stores its id as the category extra and
        // reloads, keeping the current keyword extra.
        MallSkuCategoryAdapter(list, selectedId).also {
            requireView().findViewById<RecyclerView>(R.id.filterRlv).adapter = it
            it.setCallback(object : ItemClickListener<KeyValue> {
                override fun onItemClick(category: KeyValue) {
                    requestCategory(category.id)
                    presenter.refreshWithPlaceholders()
                }
            })
        }
        requireView().findViewById<FrameLayout>(R.id.filterRootView).visibility = View.VISIBLE
    }

    private fun requestCategory(category: String) {
        presenter.putExtra("category", category)
    }

    /**
     * Only the endpoint is chosen here; the RequestBody arrives from PagedListPresenter.
     */
    class MallListProvider : PagedListPresenter<PagedListView<MultiItemEntity>>() {
        override fun createRequest(requestBody: RequestBody): io.reactivex.Observable<BaseData<MallSkuListBean>> {
            return RequestUtils.getIntegralApi().getMallSkuList(requestBody)
        }
    }
}
