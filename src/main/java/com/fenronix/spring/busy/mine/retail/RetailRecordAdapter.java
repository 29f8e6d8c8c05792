/*
 * Binds income record rows inside a list that also has a loading row layout. The record type picks
 * the amount color, the state badge background, the leading icon, and whether the amount is struck
 * through.
 */
package com.fenronix.spring.busy.mine.retail;

import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.RetailIncomeRecord;
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter;

import java.util.List;

public class RetailRecordAdapter extends BLoadingMultiItemQuickAdapter<RetailIncomeRecord> {

    private int highlightColor;
    private int normalColor;

    /**
     * highlightColor colors only type 1 amounts; every other type uses normalColor.
     */
    public RetailRecordAdapter(List<MultiItemEntity> data) {
        super(data);
        Color.parseColor("#cccccc");
        highlightColor = Color.parseColor("#FEB81B");
        normalColor = Color.parseColor("#333333");
        Color.parseColor("#FF6666");
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.item_retail_record_loading;
    }

    @Override
    protected void convertItem(BaseViewHolder helper, RetailIncomeRecord item) {
        TextView moneyView = helper.getView(R.id.tv_money);
        TextView stateView = helper.getView(R.id.divide_order_state);
        // These defaults serve type 2 and any type outside 1 to 3: normal color, gray badge and
        // the first icon.
        int textColor = normalColor;
        int resId = R.drawable.shape_rect_gray;
        int iconRes = R.mipmap.dingdanfanyong;

        switch (item.getType_()) {
            case 1:
                textColor = highlightColor;
                resId = R.drawable.shape_rect_yellow;
                break;
            case 2:
                resId = R.drawable.shape_rect_gray;
                break;
            // Type 3 keeps the normal color but switches the icon and uses the yellow badge.
            case 3:
                iconRes = R.mipmap.yongjintixian;
                resId = R.drawable.shape_rect_yellow;
                break;
        }

        stateView.setBackgroundResource(resId);
        stateView.setText(item.getTips());
        // Type 2 records show the amount struck through
        if (item.getType_() == 2) {
            moneyView.setPaintFlags(moneyView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            moneyView.setPaintFlags(moneyView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }
        moneyView.setTextColor(textColor);
        moneyView.setText(item.getMoney());
        helper.setImageResource(R.id.tv_income, iconRes);
        helper.setText(R.id.tv_phone, item.getName());
        helper.setText(R.id.tv_time, item.getDate());
        helper.setText(R.id.tv_money, item.getMoney());
    }

}
