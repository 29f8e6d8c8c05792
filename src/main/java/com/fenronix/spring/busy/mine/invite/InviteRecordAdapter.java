/*
 * Binds invite records into list rows in one of two modes, chosen once by listType: 0 shows each
 * invitee with their card purchase status, price and the reward owed, while any other value shows
 * the reward itself with its payout status, the amount paid and the tax. Both branches set the
 * same views, so a recycled row never keeps a value from the previous item. Each bind also decides
 * whether the row's divider is shown.
 */
package com.fenronix.spring.busy.mine.invite;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.SharePage;
import com.fenronix.spring.base.BaseRecyclerAdapter;

import java.util.List;

public class InviteRecordAdapter extends BaseRecyclerAdapter<SharePage.InviteRecord> {
    /**
     * Fixed for the adapter's lifetime; 0 selects the invitee layout, any other value the reward
     * layout.
     */
    private final int listType;
    private int bindCount = 0;

    public InviteRecordAdapter(List<SharePage.InviteRecord> datas, int listType) {
        super(R.layout.item_invite_record, datas);
        this.listType = listType;

    }

    @Override
    protected void convert(BaseViewHolder helper, SharePage.InviteRecord item) {
        bindCount++;
        // Rows without a photo URL get the bundled default avatar, which also replaces any image
        // left on a recycled row.
        if (!TextUtils.isEmpty(item.getPhoto())) {
            ImageLoader.load(mContext, helper.getView(R.id.iv_cover), item.getPhoto());
        } else {
            helper.setImageResource(R.id.iv_cover, R.mipmap.default_avatar_icon);
        }
        TextView tvBuyStatus = helper.getView(R.id.tv_buy_status);
        String isBuy = item.getIs_buy();
        if (listType == 0) {
            helper.setText(R.id.tv_title, item.getNickname());
            // Only the exact string "1" marks a purchase; null, empty or any other value takes the
            // not-purchased branch.
            if (!TextUtils.isEmpty(isBuy) && TextUtils.equals("1", isBuy)) {
                tvBuyStatus.setText("已购卡");
                tvBuyStatus.setTextColor(mContext.getColor(R.color.cF));
                tvBuyStatus.setBackgroundColor(mContext.getColor(R.color.cH));
                // With this holder, true shows the view and false hides it, so the time and click
                // views appear only for purchased invitees.
                helper.setGone(R.id.tv_status, true);
                helper.setGone(R.id.tv_click, true);
            } else {
                tvBuyStatus.setText("未购卡");
                tvBuyStatus.setTextColor(mContext.getColor(R.color.cC));
                tvBuyStatus.setBackgroundColor(mContext.getColor(R.color.cD));
                helper.setGone(R.id.tv_status, false);
                helper.setGone(R.id.tv_click, false);
            }
            helper.setText(R.id.tv_status, item.getCreate_at());
            helper.setText(R.id.tv_fee, item.getShould_prize());
            helper.setText(R.id.tv_fee_status, "奖励");
            helper.setText(R.id.tv_fee_type, "购卡");
            helper.setText(R.id.tv_money, item.getMember_price());
        } else {
            helper.setText(R.id.tv_title, "奖励金额：¥" + item.getShould_prize());
            String isRebate = item.getIs_rebate();
            // Same rule as the purchase flag: only "1" counts as paid out.
            if (!TextUtils.isEmpty(isRebate) && TextUtils.equals("1", isRebate)) {
                tvBuyStatus.setText("已发放");
                tvBuyStatus.setTextColor(mContext.getColor(R.color.cF));
                tvBuyStatus.setBackgroundColor(mContext.getColor(R.color.cH));
                helper.setGone(R.id.tv_status, true);
                helper.setGone(R.id.tv_click, true);
            } else {
                tvBuyStatus.setText("未发放");
                tvBuyStatus.setTextColor(mContext.getColor(R.color.cC));
                tvBuyStatus.setBackgroundColor(mContext.getColor(R.color.cD));
                helper.setGone(R.id.tv_status, false);
                helper.setGone(R.id.tv_click, false);
            }
            helper.setText(R.id.tv_status, item.getUpdate_at());
            helper.setText(R.id.tv_fee, item.getRebate_price());
            helper.setText(R.id.tv_fee_status, "实发");
            helper.setText(R.id.tv_fee_type, "个人所得税");
            helper.setText(R.id.tv_money, item.getTax());
        }
        // the last row has no divider line
        if (helper.getAdapterPosition() - getHeaderLayoutCount() == getData().size() - 1) {
            helper.setGone(R.id.view_line, false);
        } else {
            helper.setGone(R.id.view_line, true);
        }
    }
}
