/*
 * Renders a rank detail list that mixes two kinds of rows. Entities of item type 1 are bound
 * through isCustomItem as RankDetailItem headings. RankDetailHotel rows go through convertItem,
 * which shows the name behind a tinted '>' marker on a rounded light background.
 */
package com.fenronix.spring.busy.prize.rank

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.util.DensityUtils
import com.fenronix.spring.R
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter
import com.fenronix.spring.busy.prize.bean.RankDetailHotel
import com.fenronix.spring.busy.prize.bean.RankDetailItem

class RankHotelAdapter(list: List<MultiItemEntity>) : BLoadingMultiItemQuickAdapter<RankDetailHotel>(list) {

    init {
        addItemType(1, R.layout.item_rank_item_name)
    }

    /**
     * Returns true once it has bound a type-1 row itself and leaves every other type to the base
     * class. The cast assumes each type-1 entity is a RankDetailItem.
     */
    override fun isCustomItem(helper: BaseViewHolder, item: MultiItemEntity): Boolean {
        if (item.getItemType() == 1) {
            bindItemName(helper, item as RankDetailItem)
            return true;
        }
        return super.isCustomItem(helper, item)
    }

    private fun bindItemName(helper: BaseViewHolder, item: RankDetailItem) {
        helper.setText(R.id.txt_item_name, item.name)
    }

    override fun convertItem(helper: BaseViewHolder, item: RankDetailHotel) {
        val nameView = helper.getView<TextView>(R.id.txt_item_name)
        val spannableString = SpannableString("> ${item.name}")
        // The span covers index 0 to 1 only, so just the '>' marker is coloured; the space and the
        // name keep the view's own text colour.
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#004554")), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        nameView.text = spannableString
        val drawable = GradientDrawable()
        drawable.setColor(Color.parseColor("#F7F9FB"))
        drawable.cornerRadius = DensityUtils.dp2px(5f)
        nameView.background = drawable
        helper.setText(R.id.txt_item_name, spannableString)
    }

    override fun getLoadingLayoutId(): Int {
        return R.layout.item_rank_detail_hotel
    }

}
