/*
 * Binds message rows for the message list, with a loading row layout supplied here. Items of type
 * 7 are routed by isCustomItem to a detail binding with its own layout, and all other types go to
 * the base adapter. Ordinary messages are bound in convertItem, whose row clicks are forwarded to
 * the item click listener.
 */
package com.fenronix.spring.busy.mine.message;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.MessageBean;
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter;
import com.fenronix.spring.busy.activity.promotion.help.HelpPromotionDetailActivity;

import java.util.List;

public class MessageAdapter extends BLoadingMultiItemQuickAdapter<MessageBean> {

    public MessageAdapter(List<com.chad.library.adapter.base.entity.MultiItemEntity> datas) {
        super(datas);
        // item type 7 is a message with a detail link
        addItemType(7, R.layout.item_msg_detail);
    }

    private boolean bindDetailItem(BaseViewHolder helper, final MessageBean item) {
        helper.setText(R.id.tv_time, item.getCreateAt());
        helper.setText(R.id.tv_msg_title, item.getTitle());
        helper.setText(R.id.tv_msg_content, NumberUtils.formatText(item.getContent()));
        TextView tvCheck = helper.getView(R.id.tv_check);
        tvCheck.setText("查看详情");
        // The detail button opens the promotion detail screen for the message's jump id.
        tvCheck.setOnClickListener(view -> HelpPromotionDetailActivity.launch(mContext, item.getUserMsgJumpId()));
        // Clears any row click listener left on a recycled row by convertItem, so only the button
        // reacts.
        helper.itemView.setOnClickListener(null);
        return true;
    }

    @Override
    public boolean isCustomItem(BaseViewHolder helper, com.chad.library.adapter.base.entity.MultiItemEntity item) {
        if (item.getItemType() == 7) {
            return bindDetailItem(helper, (MessageBean) item);
        } else {
            return super.isCustomItem(helper, item);
        }
    }

    @Override
    protected void convertItem(BaseViewHolder helper, final MessageBean item) {
        // Set the content in this item over here
        helper.setText(R.id.tv_msg_title, item.getTitle());
        helper.setText(R.id.tv_msg_content, NumberUtils.formatText(item.getContent()));
        helper.setGone(R.id.tv_msg_content, true);
        helper.setText(R.id.tv_time, item.getCreateAt());
        // The listener is read at click time, so one set after binding still receives the click;
        // with none set the click is ignored.
        helper.itemView.setOnClickListener(view -> {
            ItemClickListener listener = itemClickListener;
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
        // The unread marker stays visible until the item is marked read and the list is redrawn.
        helper.setGone(R.id.iv_unread, !item.isRead());
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.item_msg_loading;
    }
}
