/*
 * Shows the suits an order can switch to and returns the one picked. start passes the order id, a
 * sku type and the current order detail id as extras. The presenter loads the list with the first
 * two, and the adapter marks the third as selected. A row tap sends the picked order_detail_id
 * back to the caller with RESULT_OK.
 */
package com.fenronix.spring.busy.order.detail2.suit

import android.app.Activity
import android.content.Intent
import com.fenronix.library.bean.BaseData
import com.fenronix.library.widget.ItemClickListener
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.v3.SuitItemBean
import com.fenronix.spring.base.BaseListView
import com.fenronix.spring.extend.BaseListActivity
import com.fenronix.spring.extend.SimpleListPresenter
import com.fenronix.spring.network.HttpManager
import io.reactivex.Observable
import okhttp3.RequestBody

class SwitchSuitActivity :
    BaseListActivity<SuitSelectAdapter, SuitItemBean, SimpleListPresenter<SuitItemBean, BaseListView<SuitItemBean>>>(),
    ItemClickListener<SuitItemBean> {
    override fun initView() {
        mTitleNameView?.text = "切换套餐"
        onCountDownFinished()
    }

    override fun getLayoutId() = R.layout.activity_base_list

    override fun createPresenter(): SimpleListPresenter<SuitItemBean, BaseListView<SuitItemBean>> {
        // sku_type falls back to 1 when the extra is absent. Both values are read once here, so
        // every reload asks for the same order and type.
        val orderId = intent.getStringExtra("data")
        val skuType = intent.getIntExtra("sku_type", 1)
        return object : SimpleListPresenter<SuitItemBean, BaseListView<SuitItemBean>>() {
            // params is ignored; the request depends only on the captured order id and sku type.
            override fun createRequest(params: RequestBody?): Observable<BaseData<MutableList<SuitItemBean>>> {
                return HttpManager.getCardService().switchSuit(orderId, skuType)
            }
        }
    }

    override fun createAdapter(data: MutableList<SuitItemBean>?): SuitSelectAdapter {
        val bean = intent.getStringExtra("tag_id")
        return SuitSelectAdapter(data, bean).apply { setCallback(this@SwitchSuitActivity) }
    }

    override fun onItemClick(t: SuitItemBean) {
        val intent = Intent()
        intent.putExtra("data", t.order_detail_id)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        fun start(context: Activity, order_id: String, skuType: Int, orderDetailId: String) {
            val intent = Intent()
            intent.putExtra("data", order_id)
            intent.putExtra("sku_type", skuType)
            intent.putExtra("tag_id", orderDetailId)
            intent.setClass(context, SwitchSuitActivity::class.java)
            // The caller reads the new id from the data extra when it receives request code 99 in
            // onActivityResult.
            context.startActivityForResult(intent, 99)
        }
    }
}
