/*
 * Binds each promotion help record to an item_promotion_help_record row, filling in the avatar
 * image, nickname, help time text and amount.
 */
package com.fenronix.spring.busy.activity.promotion.help

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.library.util.ImageLoader
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.v3.PromotionDetailBean.PromotionRecord
import com.fenronix.spring.base.BaseRecyclerAdapter

class PromotionHelpAdapter(data: List<PromotionRecord>) :
    BaseRecyclerAdapter<PromotionRecord>(R.layout.item_promotion_help_record, data) {
    override fun convert(helper: BaseViewHolder, item: PromotionRecord) {
        ImageLoader.load(mContext, helper.getView<ImageView>(R.id.iv_avatar), item.getPhoto())
        helper.setText(R.id.tv_name, item.getNick_name())
        helper.setText(R.id.tv_time, item.getHelp_time_show())
        // The amount gets the 元 suffix, so an amount of 5 shows as "5元".
        helper.setText(R.id.tv_amount, "${item.getAmount()}元")
    }
}
