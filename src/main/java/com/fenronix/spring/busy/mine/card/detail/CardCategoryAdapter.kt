/*
 * Lists card categories, each row showing its name and total and hosting a nested
 * CardDetailAdapter for that category's items. The one CardDetailListener given here is handed to
 * every nested adapter, so clicks from any category reach the same handler.
 */
package com.fenronix.spring.busy.mine.card.detail

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseRecyclerAdapter
import com.fenronix.spring.busy.mine.card.CardCategoryBean

class CardCategoryAdapter(list: List<CardCategoryBean?>?, mListener: CardDetailListener) : BaseRecyclerAdapter<CardCategoryBean>(R.layout.item_card_category, list) {
    private val listener: CardDetailListener

    init {
        this.listener = mListener
    }

    override fun convert(helper: BaseViewHolder, item: CardCategoryBean) {
        helper.setText(R.id.tv_title, item.sku_category_name)
        helper.setText(R.id.tv_all_logo, item.getStrTotal())

        val rvList: RecyclerView = helper.getView(R.id.rv_list)
        // The nested adapter is kept in the tag so recycled rows only swap their data
        val mAdapter = rvList.getTag()
        if (mAdapter is CardDetailAdapter) {
            // The cast requires item.list to hold MultiItemEntity rows, because the nested adapter
            // picks a provider by each row's item type.
            mAdapter.setNewData(item.list as List<MultiItemEntity?>, false)
        } else {
            // First bind of this RecyclerView: it gets a layout manager and a new adapter, and
            // storing the adapter in the tag sends later binds to the branch above.
            rvList.setLayoutManager(LinearLayoutManager(mContext))
            val adapter = CardDetailAdapter(item.list as MutableList<MultiItemEntity?>, listener)
            rvList.setAdapter(adapter)
            rvList.setTag(adapter)
        }
    }
}
