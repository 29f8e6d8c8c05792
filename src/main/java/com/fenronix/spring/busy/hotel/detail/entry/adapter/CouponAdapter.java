/*
 * Fills a flow layout with up to two coupon rows from a CouponListItem and hides the whole list
 * row when the item has no coupons. Each coupon row is inflated from a single-line layout that
 * shows the coupon's category tag. A tap on the list row calls dismiss on the EntryCallback.
 */
package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.CouponBean;
import com.fenronix.spring.busy.hotel.detail.entry.CouponListItem;
import com.fenronix.spring.busy.hotel.detail.entry.EntryCallback;
import com.fenronix.spring.widget.FlowLayout;

import java.util.ArrayList;

public class CouponAdapter extends BaseItemProvider<CouponListItem, BaseViewHolder> {

    /**
     * Optional callback; when it is null, the row tap does nothing.
     */
    private EntryCallback<String> listener;

    public CouponAdapter(MultipleItemRvAdapter adapter, EntryCallback<String> listener) {
        super(adapter);
        this.listener = listener;
        DensityUtils.dp2px(1);
    }

    @Override
    public int layout() {
        return R.layout.item_dialog_hotel_detail_activity;
    }

    @Override
    public int viewType() {
        return 26;
    }

    @Override
    public void convert(BaseViewHolder helper, CouponListItem item, int position) {
        FlowLayout container = helper.getView(R.id.id_flowlayout);
        // Without this, coupon views from an earlier bind of this recycled row would stay and pile
        // up.
        container.removeAllViews();
        ArrayList<CouponBean> couponList = item.getCoupons();
        if (couponList != null && couponList.size() > 0) {
            // The loop stops at the smaller of two and the list size. With three coupons only the
            // first two show; with one coupon just that one shows.
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // 只显示两条
            for (int i = 0; i < 2 && couponList.size() > i; i++) {
                CouponBean bean = couponList.get(i);
                // Inflated with no parent, so the layout attributes on that XML's root are not
                // applied from the file.
                View view = inflater.inflate(R.layout.item_hotel_detail_marketing_text_single_line, null);
                TextView tvTag = view.findViewById(R.id.id_tagname);
                tvTag.setText(bean.getShowCategory());
                TextView tvContent = view.findViewById(R.id.id_content);
                String summary = "";
                tvContent.setText(summary);
                container.addView(view);
            }
            helper.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.dismiss();
                }
            });
            // Visibility is set in both branches because a recycled row hidden for an empty item
            // must be shown again.
            helper.itemView.setVisibility(View.VISIBLE);
        } else {
            helper.itemView.setVisibility(View.GONE);
        }
    }

}
