/*
 * Renders each `RefundProgress` as an `item_refund_progress` row. The item's `back_status` is
 * parsed to an int, and that number picks the icon, the title and whether `progress_group` is
 * shown. The same number and the item's progress list go to a nested `ProgressAdapter` in the
 * row's own recycler view.
 */
package com.fenronix.spring.busy.order.refund.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.RefundProgress;
import com.fenronix.spring.base.BaseRecyclerAdapter;
import com.fenronix.spring.busy.order.refund.normal.ProgressAdapter;

import java.util.List;

public class RefundProgressAdapter extends BaseRecyclerAdapter<RefundProgress> {

    public RefundProgressAdapter(List<RefundProgress> data) {
        super(R.layout.item_refund_progress, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundProgress item) {
        RelativeLayout normalGroup = helper.getView(R.id.progress_group);
        ImageView icon = helper.getView(R.id.refund_icon);
        TextView title = helper.getView(R.id.refund_title);
        RecyclerView recyclerView = helper.getView(R.id.refund_item_rlv_progress);
        String refundMoney = item.getRefund_price();
        // The status arrives as a string and is turned into an int by `NumberUtils.toInt`; every
        // branch below compares against this int.
        int refundStatus = NumberUtils.toInt(item.getBack_status());
        // Status 3 puts the refund price into the title: a `refund_price` of "120.00" gives
        // "退款成功120.00元". The progress group is hidden.
        if (refundStatus == 3) {
            icon.setImageResource(R.mipmap.shenqingtuikuan_tuikuanzhong_icon);
            title.setText("退款成功" + refundMoney + "元");
            normalGroup.setVisibility(View.GONE);
        } else if (refundStatus == 5 || refundStatus == 4) {
            icon.setImageResource(R.mipmap.tuikuanshibai_icon);
            title.setText("退款失败");
            normalGroup.setVisibility(View.GONE);
        } else {
            icon.setImageResource(R.mipmap.shenqingtuikuan_tuikuangzhong_icon);
            title.setText("退款中");
            normalGroup.setVisibility(View.VISIBLE);
        }
        // Rows are recycled, so each bind gives the nested list a fresh layout manager and an
        // adapter for the current item only.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ProgressAdapter progressAdapter = new ProgressAdapter(item.getProgress(), refundStatus);
        recyclerView.setAdapter(progressAdapter);
    }
}
