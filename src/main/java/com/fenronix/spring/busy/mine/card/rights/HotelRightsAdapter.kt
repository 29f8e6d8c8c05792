/*
 * Binds each hotel of a card's rights detail into a row with its logo, its name and a nested list
 * of that hotel's rights, plus a loading row from the base adapter. Each nested list gets a
 * RightsItemAdapter that shares this adapter's listener and is stored in the RecyclerView's tag.
 */
package com.fenronix.spring.busy.mine.card.rights

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.util.ImageLoader
import com.fenronix.spring.R
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter

//酒店尊享卡详情的 adapter
class HotelRightsAdapter(
    list: List<MultiItemEntity?>,
    private val listener: RightsActionListener
) : BLoadingMultiItemQuickAdapter<HotelRightsDetailBean>(list) {

    override fun getLoadingLayoutId(): Int {
        return R.layout.recyclerview_item_loading
    }

    override fun convertItem(helper: BaseViewHolder, item: HotelRightsDetailBean) {
        ImageLoader.load(mContext, helper.getView<ImageView>(R.id.iv_logo), item.hotel_log)
        helper.setText(R.id.name_text, item.hotel_name)

        val rightsList = helper.getView<RecyclerView>(R.id.rights_list)
        val data: List<RightsItemBean>? = item.rights_list
        val tag = rightsList.tag
        // Recycled rows already carry their inner adapter in the tag, so only the data is swapped
        // instead of building a new adapter and layout manager on every bind.
        if (tag is RightsItemAdapter) {
            tag.setNewData(data, false)
        } else {
            val adapter = RightsItemAdapter(data, listener)
            rightsList.layoutManager = LinearLayoutManager(mContext)
            rightsList.adapter = adapter
            rightsList.tag = adapter
        }
    }
}
