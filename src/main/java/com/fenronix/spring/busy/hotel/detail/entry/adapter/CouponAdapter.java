package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.a.a.BaseViewHolder;
import com.chad.library.a.a.d_2;
import com.chad.library.a.a.h.a;
import com.fenronix.library.i.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.CouponBean;
import com.fenronix.spring.busy.hotel.detail.entry.CouponListItem;
import com.fenronix.spring.busy.hotel.detail.entry.EntryCallback;
import com.fenronix.spring.widget.FlowLayout;

import java.util.ArrayList;

public class CouponAdapter extends a<CouponListItem, BaseViewHolder> {

    private EntryCallback<String> listener;

    public CouponAdapter(d_2 adapter, EntryCallback<String> listener) {
        super(adapter);
        this.listener = listener;
        DensityUtils.dp2px(1);
    }

    @Override
    public int c() {
        return R.layout.item_dialog_hotel_detail_activity;
    }

    @Override
    public int e() {
        return 26;
    }

    @Override
    public void a(BaseViewHolder helper, CouponListItem item, int position) {
        FlowLayout container = helper.O(R.id.id_flowlayout);
        // The flow layout is refilled on every bind, so old tags must be removed first.
        container.removeAllViews();
        ArrayList<CouponBean> couponList = item.getCouponList();
        if (couponList != null && couponList.size() > 0) {
            LayoutInflater inflater = LayoutInflater.from(c);
            // 只显示两条
            for (int i = 0; i < 2 && couponList.size() > i; i++) {
                CouponBean bean = couponList.get(i);
                View view = inflater.inflate(R.layout.item_hotel_detail_marketing_text_single_line, null);
                TextView tvTag = view.findViewById(R.id.id_tagname);
                tvTag.setText(bean.getShowCategory());
                TextView tvContent = view.findViewById(R.id.id_content);
                String summary = "";
                tvContent.setText(summary);
                container.addView(view);
            }
            // The click handler is set only when there is at least one coupon.
            helper.a.setOnClickListener(v -> {
                if (listener != null) {
                    listener.dismiss();
                }
            });
            helper.a.setVisibility(View.VISIBLE);
        } else {
            // A null or empty coupon list hides the whole row.
            helper.a.setVisibility(View.GONE);
        }
    }

}
