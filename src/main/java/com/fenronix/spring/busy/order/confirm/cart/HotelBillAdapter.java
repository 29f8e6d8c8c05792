/*
 * Binds one hotel section of the cart bill: its name, a nested product list, a coupon summary, the
 * item count and a styled subtotal. The nested BillProductAdapter is cached in the RecyclerView
 * tag, so a recycled section only replaces its goods data. Tapping the coupon row passes the whole
 * hotel item to the listener. getTempUseCouponIds gathers the coupon chosen in each hotel into one
 * comma-separated string.
 */
package com.fenronix.spring.busy.order.confirm.cart;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.CouponBean;
import com.fenronix.spring.base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotelBillAdapter extends BaseRecyclerAdapter<BillHotelInfoBean> {
    /*
      酒店单位
     */
    private boolean editable;
    private CartConfirmListener listener;

    public HotelBillAdapter(List<BillHotelInfoBean> data, boolean editable, CartConfirmListener listener) {
        super(R.layout.item_cart_bill_hotel, data);
        this.listener = listener;
        this.editable = editable;
    }

    @Override
    protected void convert(BaseViewHolder helper, BillHotelInfoBean item) {
        helper.<TextView>getView(R.id.tv_name).setText(item.getHotelName());
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        Object tag = recyclerView.getTag();
        // Same caching as in BillProductAdapter: the first bind builds the list, and later binds
        // only swap its data.
        if (tag != null && tag instanceof BillProductAdapter) {
            ((BillProductAdapter) tag).setNewData(item.getGoods_list(), false);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            BillProductAdapter adapter = new BillProductAdapter(item.getGoods_list(), editable, listener);
            recyclerView.setAdapter(adapter);
            recyclerView.setTag(adapter);
        }
        BillHotelInfoBean.HotelBillInfo info = item.getInfo();
        ArrayList<CouponBean> list = item.getCoupon_list();
        SpannableString couponSpan;
        // The coupon text has three cases. An applied coupon shows the discount as a negative
        // amount in red, so a discount of 5 shows "-¥5". Otherwise, usable coupons show a red
        // count, so three coupons give "3张可用". Otherwise a grey text says none are usable.
        if (item.useCoupon()) {
            couponSpan = new SpannableString("-¥" + info.getDiscount_money());
            couponSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6666")), 0, couponSpan.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            if (list != null && list.size() > 0) {
                couponSpan = new SpannableString(String.format("%s张可用", list.size()));
                couponSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6666")), 0, couponSpan.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                couponSpan = new SpannableString("暂无可用");
                couponSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, couponSpan.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        // The listener is checked when the tap happens, so with a null listener taps do nothing.
        helper.getView(R.id.rl_coupon_layout).setOnClickListener(v -> {
            if (listener != null) {
                listener.onHotelInfoClick(item);
            }
        });
        helper.setText(R.id.tv_coupon_no, couponSpan);
        helper.setText(R.id.tv_product_size, String.format("共%s件", info.getNumber_count()));
        // The label fills characters 0 to 3 and gets 12dp black text. The currency sign and space
        // then fill 3 to 5 at 12dp. The amount appended after them keeps the TextView's own size
        // and color.
        SpannableStringBuilder priceSpan = new SpannableStringBuilder("小计：");
        priceSpan.setSpan(new AbsoluteSizeSpan(12, true), 0, 3,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        priceSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 3,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        priceSpan.append("¥ ");
        priceSpan.setSpan(new AbsoluteSizeSpan(12, true), 3, 5,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        priceSpan.append(info.getPay_money());
        helper.setText(R.id.tv_product_totalPrice, priceSpan);
    }

    /**
     * Joins each hotel's non-empty temporary coupon id with commas and skips empty ones, so ids a,
     * empty and b give "a,b". An empty or null data list gives an empty string.
     */
    public String getTempUseCouponIds() {
        StringBuffer buffer = new StringBuffer();
        List<BillHotelInfoBean> list = getData();
        if (list != null && list.size() > 0) {
            for (BillHotelInfoBean billHotelInfoBean : list) {
                String tempUseCouponId = billHotelInfoBean.getTempUseCouponId();
                if (!TextUtils.isEmpty(tempUseCouponId)) {
                    if (buffer.length() > 0) {
                        buffer.append(",");
                    }
                    buffer.append(tempUseCouponId);
                }
            }
        }
        return buffer.toString();
    }

}
