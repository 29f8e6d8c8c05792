/*
 * Binds one SKU row of a card: owner, logo, SKU name and a status area whose action depends on
 * appointment state. Rows with appointment_status 2 or 3 show a tips control instead of the status
 * button. All other rows show a button that either books an appointment or opens the SKU detail.
 * Each click goes to the CardDetailListener.
 */
package com.fenronix.spring.busy.mine.card.detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.library.util.ImageLoader
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseMultiItemAdapter
import com.qmuiteam.qmui.kotlin.onClick

class CardSkuItemProvider(adapter: BaseMultiItemAdapter, val listener: CardDetailListener) : BaseItemProvider<CardSkuItemBean, BaseViewHolder>(adapter) {

    override fun convert(helper: BaseViewHolder, item: CardSkuItemBean, i: Int) {
        val lineView = helper.getView<View>(R.id.v_line);
        val ivLogo = helper.getView<ImageView>(R.id.iv_logo);
        val tvName = helper.getView<TextView>(R.id.tv_name);
        val ivTips = helper.getView<ImageView>(R.id.iv_tips);
        val tvContent = helper.getView<TextView>(R.id.tv_content);
        val tvOrderStatus = helper.getView<TextView>(R.id.tv_order_status);
        val tvOrderTips = helper.getView<View>(R.id.tv_order_tips);
        tvName.setText(item.owner_name);
        ImageLoader.load(mContext, ivLogo, item.logo);
        tvContent.setText(item.sku_name);

        // Only a title is passed, so the message is the listener's default.
        ivTips.onClick { listener.tips(item.tips) }
        // Status 2 and 3 mean the item can't be used right now
        if (item.appointment_status == 2 || item.appointment_status == 3) {
            tvOrderStatus.setVisibility(View.GONE);
            tvOrderTips.setVisibility(View.VISIBLE);
            // When isBan is set, the tap calls onUseClick; otherwise it calls tips with the fixed
            // title and appointment_message.
            tvOrderTips.onClick { if (item.isBan) listener.onUseClick(item) else listener.tips("不可使用的原因", item.appointment_message) }
        } else {
            tvOrderStatus.setVisibility(View.VISIBLE);
            tvOrderTips.setVisibility(View.GONE);
            val word: String;
            if (item.needAppoint()) {
                word = "预约";
                // An item that needs an appointment but whose showAppoint is false gets no button
                // at all.
                if (item.showAppoint()) {
                    tvOrderStatus.setVisibility(View.VISIBLE)
                    tvOrderStatus.onClick { listener.onAppointClick(item) };
                } else {
                    tvOrderStatus.setVisibility(View.GONE)
                }
            } else {
                word = "查券"
                tvOrderStatus.setVisibility(View.VISIBLE)
                // For this lookup the product id is passed empty and isUse is false.
                tvOrderStatus.onClick { listener.openSkuDetail(item.order_detail_id, "", item.sku_category_id, item.sku_name, false) }
            }
            tvOrderStatus.setText(word);
        }
        // INVISIBLE rather than GONE keeps the divider's space on the first row, so every row has
        // the same height.
        lineView.visibility = if (item.isFirst) View.INVISIBLE else View.VISIBLE;
    }

    override fun layout(): Int {
        return R.layout.item_card_sku_view;
    }

    override fun viewType(): Int {
        // Rows whose item type is 999 are drawn by this provider.
        return 999;
    }
}
