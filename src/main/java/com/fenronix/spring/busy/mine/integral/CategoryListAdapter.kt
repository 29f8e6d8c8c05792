/*
 * Shows each exchange category as a titled row holding its own three-column grid of shop items.
 * Title clicks go to the inherited callback with the category. Item clicks in any inner grid go to
 * the itemListener given at construction, so the screen receives both kinds of tap through
 * separate channels.
 */
package com.fenronix.spring.busy.mine.integral

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.library.widget.ItemClickListener
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseRecyclerAdapter
import com.fenronix.spring.busy.mine.integral.mall.MallSkuItemBean

class CategoryListAdapter(list: List<IntegralExchangeCategoryBean>?,
                          private val itemListener: ItemClickListener<MallSkuItemBean>) :
        BaseRecyclerAdapter<IntegralExchangeCategoryBean>(
                R.layout.item_integral_exchange_type_list, list) {
    override fun convert(helper: BaseViewHolder, item: IntegralExchangeCategoryBean) {
        helper.setText(R.id.text_view, item.name)
        helper.setOnClickListener(R.id.text_view, View.OnClickListener {
            callback?.onItemClick(item)
        })
        val listView = helper.getView<RecyclerView>(R.id.list_view)
        val adapter = listView.tag
        // The inner adapter is cached in the list view's tag, so a recycled row only swaps in this
        // category's shopList instead of building a new adapter and layout manager on each bind.
        if (adapter is ShopListAdapter) {
            adapter.setNewData(item.shopList, false)
        } else {
            val shopAdapter = ShopListAdapter(item.shopList)
            shopAdapter.setCallback(object : ItemClickListener<MallSkuItemBean> {
                override fun onItemClick(data: MallSkuItemBean) {
                    getListener().onItemClick(data)
                }
            })
            listView.layoutManager = GridLayoutManager(mContext, 3)
            listView.adapter = shopAdapter
            listView.tag = shopAdapter
        }
    }

    fun getListener() = itemListener
}
