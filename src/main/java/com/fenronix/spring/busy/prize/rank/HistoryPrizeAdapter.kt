/*
 * Binds rows of prize history: each HistoryPrizeItem shows its image, name and award-publication
 * date. Only items whose finish() is true forward taps to the adapter's itemClickListener; the
 * other rows show a waiting label and ignore taps.
 */
package com.fenronix.spring.busy.prize.rank

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.util.ImageLoader
import com.fenronix.spring.R
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter
import com.qmuiteam.qmui.kotlin.onClick

class HistoryPrizeAdapter(list: List<MultiItemEntity>?) : BLoadingMultiItemQuickAdapter<HistoryPrizeItem>(list) {

    override fun convertItem(helper: BaseViewHolder, item: HistoryPrizeItem) {
        ImageLoader.load(mContext, helper.getView<ImageView>(R.id.img), item.img)
        helper.setText(R.id.txt_name, item.name)
        helper.setText(R.id.txt_time, "获奖公布时间:${item.awarded_date}")
        val lookView = helper.getView<TextView>(R.id.txt_look)
        if (item.finish()) {
            lookView.text = "立即查看"
            helper.itemView.onClick {
                itemClickListener?.onItemClick(item)
            }
        } else {
            lookView.text = "敬请期待"
            // Holders are recycled, so this empty handler replaces a listener left over from a
            // finished item that was bound to the same view earlier.
            helper.itemView.onClick {}
        }

    }

    override fun getLoadingLayoutId(): Int {
        return R.layout.item_load_history
    }

}
