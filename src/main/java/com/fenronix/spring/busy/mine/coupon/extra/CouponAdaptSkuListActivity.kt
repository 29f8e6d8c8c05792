/*
 * Shows a paged list of the SKUs a coupon applies to, and opens the matching detail screen when a
 * row is tapped. The companion start method stores purpose and sku_type as intent extras. initView
 * reads them back, hands them to the presenter as extras and then calls the inherited
 * onCountDownFinished. SkuListLoader supplies the network call for the list, and the adapter
 * routes row taps to onItemClick.
 */
package com.fenronix.spring.busy.mine.coupon.extra

import android.content.Context
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.bean.BaseData
import com.fenronix.library.bean.ListData
import com.fenronix.library.util.DensityUtils
import com.fenronix.library.widget.ItemClickListener
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.v3.SkuItemBean
import com.fenronix.spring.base.PagedListView
import com.fenronix.spring.busy.activity.detail.ActivitySkuActivity
import com.fenronix.spring.busy.hotel.detail.meeting.MeetingSkuActivity
import com.fenronix.spring.busy.hotel.detail.room.RoomSkuActivity
import com.fenronix.spring.busy.hotel.detail.spring.SpringSkuActivity
import com.fenronix.spring.extend.BaseSwipeBackRefreshListActivity
import com.fenronix.spring.extend.PagedListPresenter
import com.fenronix.spring.extend.startSingleTop
import com.fenronix.spring.network.RequestUtils
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * 适用商品列表
 */

class CouponAdaptSkuListActivity :
    BaseSwipeBackRefreshListActivity<CouponSkuAdapter, PagedListPresenter<PagedListView<MultiItemEntity>>>(), ItemClickListener<SkuItemBean> {
    override fun getLayoutId(): Int {
        return R.layout.common_recyclerview_layout_light
    }

    override fun initView() {
        mTitleNameView?.text = "指定商品列表"
        // The 5dp margin is converted to pixels and set as top and bottom padding. Left and right
        // keep their current padding, or 0 if the list view is null.
        val margin = DensityUtils.dp2px(5f).toInt()
        rlv?.setPadding(rlv?.paddingLeft ?: 0, margin, rlv?.paddingRight ?: 0, margin)
        // Either extra is null when the activity was started without it, and the value goes to the
        // presenter unchanged.
        val purpose = intent.getStringExtra("data")
        val sku_type = intent.getStringExtra("sku_type")
        presenter.putExtra("purpose", purpose)
        presenter.putExtra("sku_type", sku_type)
        // This runs after both extras are set, so the inherited step already sees purpose and
        // sku_type.
        onCountDownFinished()
    }

    override fun createAdapter(list: MutableList<MultiItemEntity>): CouponSkuAdapter =
        CouponSkuAdapter(list).apply {
            // Row taps in the adapter come back to onItemClick of this activity.
            setItemClickCallback(this@CouponAdaptSkuListActivity)
        }

    override fun createPresenter(): PagedListPresenter<PagedListView<MultiItemEntity>> =
        SkuListLoader()

    /**
     * 按照类型打开商品详情
     */
    override fun onItemClick(item: SkuItemBean) {
        // sku_type picks the detail screen: 1 opens SpringSkuActivity, 2 MeetingSkuActivity, 4
        // RoomSkuActivity, and 5, 6, 7 or 10 ActivitySkuActivity. Any other value, such as 3,
        // opens nothing. Each screen receives the item's sku_id and hotel_id.
        val sku_type = item.skuType
        val service_id = item.sku_id
        val factory_id = item.hotel_id
        if (sku_type == 1) {
            SpringSkuActivity.launch(this, service_id, true, factory_id)
        } else if (sku_type == 2) {
            MeetingSkuActivity.start(this, service_id, factory_id)
        } else if (sku_type == 4) {
            RoomSkuActivity.start(this, service_id, true, true, factory_id)
        } else if (sku_type == 5 || sku_type == 6 || sku_type == 7 || sku_type == 10) {
            ActivitySkuActivity.start(this, service_id, true, factory_id)
        }
    }

    /**
     * Only the request is defined here: each body passed in is sent to getSkuList on the main API.
     */
    class SkuListLoader :
        PagedListPresenter<PagedListView<MultiItemEntity>>() {
        override fun createRequest(body: RequestBody): Observable<BaseData<ListData<SkuItemBean>>> {
            return RequestUtils.getMainApi().getSkuList(body)
        }
    }

    companion object {
        /**
         * A null context starts nothing. The keys "data" and "sku_type" must match the ones
         * initView reads.
         */
        fun start(context: Context?, purpose: String, sku_type: String?) {
            if (context != null) {
                context.startSingleTop({
                    it.putExtra("data", purpose)
                    it.putExtra("sku_type", sku_type)
                }, CouponAdaptSkuListActivity::class.java)
            }
        }
    }
}
