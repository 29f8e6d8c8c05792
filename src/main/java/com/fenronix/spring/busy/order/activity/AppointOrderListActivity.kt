/*
 * Lists the appointments of a card order and handles each row's actions. start stores the order
 * id, card id and SKU type as intent extras, and initView hands the two ids to the presenter. The
 * presenter's AppointOrderPageSource requests the list and flattens the grouped response for
 * AppointOrderAdapter. The activity implements AppointOrderListener itself, so row taps come back
 * here to open detail, refund, refund-progress or code screens, or to send a confirmed cancel
 * request. onCountDownFinished reloads the list on every resume and after a cancel response.
 */
package com.fenronix.spring.busy.order.activity

import android.content.Context
import com.fenronix.library.bean.BaseBean
import com.fenronix.library.http.ApiException
import com.fenronix.library.util.ToastUtils
import com.fenronix.library.widget.ItemClickListener
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.v3.ActivityOrderItemBean
import com.fenronix.spring.base.BaseListView
import com.fenronix.spring.busy.mine.code.CodeDetailActivity
import com.fenronix.spring.busy.order.activity.detail.AppointOrderDetailActivity
import com.fenronix.spring.busy.order.refund.activity.appoint.AppointApplyRefundActivity
import com.fenronix.spring.busy.order.refund.normal.RefundResultActivity
import com.fenronix.spring.busy.order.bean.TempOrderItemBean
import com.fenronix.library.bean.BaseData
import com.fenronix.spring.extend.BaseListActivity
import com.fenronix.spring.extend.SimpleListPresenter
import com.fenronix.spring.extend.startSingleTop
import com.fenronix.spring.network.BaseObserver
import com.fenronix.spring.network.RequestUtils
import com.fenronix.spring.widget.dialog.ConfirmDialog
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import okhttp3.RequestBody
import java.util.concurrent.TimeUnit

class AppointOrderListActivity :
    BaseListActivity<AppointOrderAdapter, ActivityOrderItemBean, SimpleListPresenter<ActivityOrderItemBean, BaseListView<ActivityOrderItemBean>>>(),
    AppointOrderListener {
    /**
     * Defaults to 6 until initView reads the "sku_type" extra. It only decides whether showCode
     * opens in code mode, which happens for 7.
     */
    private var skuType = 6
    override fun openRefund(item: ActivityOrderItemBean) {
        AppointApplyRefundActivity.launch(this, item.appointment_id, 3)
    }

    /**
     * No request is sent. After a 300 ms delay on the io scheduler, the given message is toasted
     * on the main thread and loading is hidden. bindToLifecycle drops the emission if the activity
     * ends first.
     */
    override fun remindOrder(fakeMsg: String) {
        showLoading()
        Observable.just(1)
            .delay(300, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(object : BaseObserver<Int>() {
                override fun onNext(t: Int) {
                    ToastUtils.show(fakeMsg)
                    hideLoading()
                }
            })
    }

    override fun initView() {
        mTitleNameView!!.text = "预约记录"
        // The keys match those written by start: "data" becomes the presenter's order_id and "tag"
        // becomes its order_detail_id.
        skuType = intent.getIntExtra("sku_type", 6)
        presenter.putExtra("order_id", intent.getStringExtra("data"))
        presenter.putExtra("order_detail_id", intent.getStringExtra("tag"))
    }

    override fun openDetail(item: ActivityOrderItemBean) {
        AppointOrderDetailActivity.start(this, item.appointment_id, item.appointment_product_id)
    }

    override fun openRefundProgress(item: ActivityOrderItemBean) {
        RefundResultActivity.startWithType(item.appointment_id, this, 3)
    }

    override fun cancelOrder(item: ActivityOrderItemBean) {
        // Items that cannot be cancelled get their own cancelTips toast and no dialog. For the
        // rest, the dialog opens only when ConfirmDialog.canShow() allows it, and otherwise the
        // tap does nothing.
        if (item.canCancel()) {
            if (ConfirmDialog.canShow()) {
                val builder = ConfirmDialog.ConfirmDialogBuilder(this)
                builder.setMessage("确定取消该订单？")
                builder.setListener(object : ItemClickListener<Boolean> {
                    override fun onItemClick(data: Boolean) {
                        // Only a true result from the dialog sends the cancel request; false does
                        // nothing.
                        if (data) {
                            showLoading()
                            RequestUtils.applyTransformer(
                                RequestUtils.getCardOrderService().cancelAppointment(item.appointment_id),
                                bindToLifecycle()
                            )
                                .subscribe(object : BaseObserver<BaseBean>() {
                                    override fun showError(ex: ApiException?) {
                                        this@AppointOrderListActivity.showError(ex)
                                    }

                                    // The list reloads whether or not the cancel succeeded. The
                                    // showError path shows the error without reloading.
                                    override fun onNext(t: BaseBean) {
                                        val msg = t.msg
                                        // When the result is not a success, the server's msg is
                                        // toasted instead of the fixed success text.
                                        ToastUtils.show(if (t.isSuccess) "取消成功" else msg)
                                        refresh()
                                    }
                                })
                        }
                    }
                })
                builder.show()
            }
        } else {
            ToastUtils.show(item.cancelTips())
        }
    }


    fun refresh() {
        // Reloads through the countdown-finished hook, the same call that onResume makes.
        onCountDownFinished()
    }

    override fun showCode(item: ActivityOrderItemBean) {
        CodeDetailActivity.startWithSku(
            this,
            item.appointment_id,
            item.name,
            item.appointment_product_id,
            item.skuType,
            isCode = skuType == 7
        )
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume refreshes the rows after the user returns from the detail,
        // refund or code screens opened from this list.
        onCountDownFinished()
    }

    override fun createAdapter(list: MutableList<ActivityOrderItemBean>?): AppointOrderAdapter {
        return AppointOrderAdapter(list, this)
    }

    override fun createPresenter(): SimpleListPresenter<ActivityOrderItemBean, BaseListView<ActivityOrderItemBean>> {
        return AppointOrderPageSource()
    }

    override fun getLayoutId(): Int = R.layout.activity_order_list

    companion object LAUNCHER {
        @JvmStatic
        fun start(context: Context?, orderId: String, cardId: String, skuType: Int) {
            // A null context makes start do nothing; the three extras use the keys that initView
            // reads back.
            context?.startSingleTop({
                it.putExtra("data", orderId)
                it.putExtra("tag", cardId)
                it.putExtra("sku_type", skuType)
            }, AppointOrderListActivity::class.java)
        }
    }


    class AppointOrderPageSource :
        SimpleListPresenter<ActivityOrderItemBean, BaseListView<ActivityOrderItemBean>>() {
        override fun createRequest(requestBody: RequestBody): Observable<BaseData<List<ActivityOrderItemBean>>> {
            // The server returns a list of lists. map is typed to give BaseData of a flat list, so
            // the TempOrderItemBean returned by ResultMapper must be that type for this to
            // compile.
            return RequestUtils.getCardOrderService().getAppointmentList(requestBody).map<BaseData<List<ActivityOrderItemBean>>>(ResultMapper)
        }

        // Flattens the grouped appointment lists into a single list
        private object ResultMapper :
            Function<BaseData<List<List<ActivityOrderItemBean>>>, TempOrderItemBean> {
            override fun apply(it: BaseData<List<List<ActivityOrderItemBean>>>): TempOrderItemBean {
                val tempBean = TempOrderItemBean()
                tempBean.init(it)
                // After init, data is set to an empty list, so a null or empty response still
                // yields an empty page rather than null data.
                tempBean.data = mutableListOf()
                val data = it.data
                if (data.isNullOrEmpty() || data.size <= 0) {
                    return tempBean
                }
                // Null or empty groups are skipped and group order is kept; for example, [[a, b],
                // [], null, [c]] becomes [a, b, c].
                data.forEach { item ->
                    if (!item.isNullOrEmpty() && item.size > 0) {
                        tempBean.data?.addAll(item)
                    }
                }
                return tempBean
            }
        }
    }
}
