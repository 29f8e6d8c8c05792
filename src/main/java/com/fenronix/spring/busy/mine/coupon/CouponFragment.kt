/*
 * Shows a paged list of the user's coupons or red packets, chosen by the redPacket argument, and
 * loads it only when the tab is first shown. lazyLoad sets the request extras and starts the
 * refresh. The anonymous presenter then picks the API call, and showListData binds the result and
 * reveals the footer link to unusable items. Tapping an item opens a listing or detail screen
 * chosen by couponType. A long press fetches the item's ticket code and opens CodeDetailActivity
 * with it.
 */
package com.fenronix.spring.busy.mine.coupon

import android.view.View
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.bean.BaseData
import com.fenronix.library.bean.IBaseListData
import com.fenronix.library.bean.ListData
import com.fenronix.library.util.DensityUtils
import com.fenronix.library.widget.ItemClickListener
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.CouponBean
import com.fenronix.spring.api.bean.v3.CodeEntry
import com.fenronix.spring.base.ListDataHelper
import com.fenronix.spring.base.PagedListView
import com.fenronix.spring.busy.MainActivity
import com.fenronix.spring.busy.activity.ActivityListActivity
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity
import com.fenronix.spring.busy.hotel.list.HotelListActivity
import com.fenronix.spring.busy.mine.coupon.extra.CouponAdaptSkuListActivity
import com.fenronix.spring.busy.shopping.ShoppingListActivity
import com.fenronix.spring.busy.spring.list.SpringListActivity
import com.fenronix.spring.extend.BaseRefreshListXLazyLoadFragment
import com.fenronix.spring.extend.PagedListPresenter
import com.fenronix.spring.network.BaseObserver
import com.fenronix.spring.network.RequestUtils
import com.qmuiteam.qmui.kotlin.onClick
import okhttp3.RequestBody
import kotlinx.android.synthetic.main.mine_coupon_rlv.*

class CouponFragment() :
    BaseRefreshListXLazyLoadFragment<MultiCouponAdapter, PagedListPresenter<PagedListView<MultiItemEntity>>>(),
    ItemClickListener<CouponBean> {
    // These getters read the arguments on every access. requireArguments throws if the fragment
    // was made with the no-arg constructor and never given arguments.
    private val targetId get() = requireArguments().getString("targetId")
    private val redPacket get() = requireArguments().getBoolean("redPacket")

    constructor(targetId: String?, redPacket: Boolean) : this() {
        // The values go into the arguments bundle because the system recreates fragments through
        // the empty constructor and restores only their arguments.
        arguments = bundleOf("targetId" to targetId, "redPacket" to redPacket)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_coupon_rlv
    }

    override fun createAdapter(list: List<MultiItemEntity>): MultiCouponAdapter {
        return MultiCouponAdapter(list, false).apply { setItemClickCallback(this@CouponFragment) }
    }

    override fun createPresenter(): PagedListPresenter<PagedListView<MultiItemEntity>> {
        return object : PagedListPresenter<PagedListView<MultiItemEntity>>()  {
            override fun createRequest(body: RequestBody): io.reactivex.Observable<out BaseData<out ListData<out CouponBean>>> {
                // redPacket is read each time a request is built, so every page of one fragment
                // goes to the same endpoint.
                return if (redPacket) RequestUtils.getApiService().getUserRedPackets(body) else RequestUtils.getApiService().getUserCoupons(body)
            }
        }
    }

    override fun onItemClick(item: CouponBean) {
        // Type 10 is checked before isPlatform, so it opens the SKU list even for platform
        // coupons.
        if (item.couponType == 10) {
            CouponAdaptSkuListActivity.start(context, item.activityIds, item.skuType)
        } else if (item.isPlatform) {
            // Platform coupons open a general listing. For example, couponType 4 starts
            // ActivityListActivity with 6, and 7 starts it with 10. Types outside 1 to 7 do
            // nothing.
            when (item.couponType) {
                1 -> {
                    MainActivity.startWithPage(context, 0)
                }

                2 -> {
                    SpringListActivity.launch(context, "", false)
                }

                3 -> {
                    HotelListActivity.start(context, "", false)
                }

                4 -> {
                    ActivityListActivity.start(context, 6)
                }

                5 -> {
                    ShoppingListActivity.start(context)
                }

                6 -> {
                    ActivityListActivity.start(context, 7)
                }

                7 -> {
                    ActivityListActivity.start(context, 10)
                }
            }
        } else {
            // Non-platform coupons open the hotel detail with a translated type. For example, 3
            // becomes 4 and 4 becomes 6, while 5 stays 5. Every unlisted type, such as 1 or 2,
            // becomes 1.
            var type = when (item.couponType) {
                3 -> {
                    4
                }
                4 -> {
                    6
                }
                5 -> {
                    5
                }
                6 -> {
                    7
                }
                7 -> {
                    10
                }
                else -> {
                    1
                }
            }
            HotelDetailActivity.startHotelDetail(context, item.hotel_id, type)
        }
    }

    override fun onItemLongClick(data: Any?) {
        val item = data as CouponBean
        // Uses couponId to request the ticket code rather than passing any code held on the item.
        showCodeDetail(item.couponId)
    }

    override fun showListData(data: IBaseListData) {
        ListDataHelper.bindListData(this, data)
        // The footer is revealed only once data is bound. lazyLoad hides it first, so it doesn't
        // appear before the first load.
        coupon_disable.visibility = View.VISIBLE
    }

    fun showCodeDetail(id: String) {
        // hideLoading is called only from onNext, after the code screen is opened. The request is
        // bound to the view's lifetime through bindUntilDestroyView.
        showLoading()
        RequestUtils.applyDataTransformer(
            RequestUtils.getMainApi().getCouponCode(id),
            bindUntilDestroyView()
        )
            .subscribe(object : BaseObserver<CodeEntry>() {
                override fun onNext(codeEntry: CodeEntry) {
                    CodeDetailActivity.open(context, codeEntry.ticketCode)
                    hideLoading()
                }
            })
    }

    override fun lazyLoad() {
        setEmptyImage(
            if (redPacket)
                R.mipmap.icon_empty_red_packet
            else
                R.mipmap.icon_empty_coupon
        )
        coupon_disable.visibility = View.GONE
        coupon_disable.onClick {
            DisableCouponActivity.start(context, redPacket)
        }
        tv_coupon_disable.text =
            if (redPacket) "查看不可用红包" else "查看不可用优惠券"
        val padding =
            DensityUtils.dp2px(context, 20f).toInt() * 2
        rlv.setPadding(0, 0, 0, padding)
        // The extras are set before the refresh, so the first request already carries them.
        // targetId goes under "r_id" for red packets and under "c_id" for coupons.
        presenter.putExtra("category", 1)
        if (redPacket) {
            presenter.putExtra("r_id", targetId)
        } else {
            presenter.putExtra("c_id", targetId)
        }
        presenter.refreshWithPlaceholders()
    }
}
