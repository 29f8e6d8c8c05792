package com.fenronix.spring.busy.mine.intention;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.fenronix.library.utils.ImageLoader;
import com.fenronix.library.utils.NumberUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.IntentionOrder;
import com.fenronix.spring.busy.support.StringCallback;
import com.fenronix.spring.extend.SpecialTipListAdapter;
import com.fenronix.spring.widget.PriceSpanBuilder;

import java.util.List;

/**
 * Binds rows for two show categories, "2" and "16"; fields outside both branches are bound for
 * every row.
 */
public class IntentionOrderAdapter extends SpecialTipListAdapter<IntentionOrder> {
    private StringCallback listener;

    public IntentionOrderAdapter(List<com.chad.library.a.a.f.c_2> data) {
        super(data);
    }

    public void setListener(StringCallback listener) {
        this.listener = listener;
    }


    @Override
    protected void convertItem(com.chad.library.a.a.c_2 helper, IntentionOrder item) {
        String showCategory = item.getShow_category();
        if (TextUtils.equals("2", showCategory)) {
            helper.U(R.id.group_intention, true);
            helper.U(R.id.group_time, false);
            helper.W(R.id.iv_icon, R.drawable.ic_intention_order);
            helper.Z(R.id.tv_location, "举办地点:" + item.getCity());
            helper.Z(R.id.tv_start_time, "开始时间:" + item.getStart_time());
            helper.Z(R.id.tv_theme, "活动类型:" + item.getActivity_type());
            helper.Z(R.id.tv_date, "活动天数:" + item.getDuration());
            helper.Z(R.id.tv_num, "活动人数:" + item.getNumber());
        } else if (TextUtils.equals("16", showCategory)) {
            helper.U(R.id.group_intention, false);
            helper.U(R.id.group_time, true);
            helper.W(R.id.iv_icon, R.drawable.ic_time_order);
            helper.Z(R.id.tv_title, item.getProduct_name());
            SpannableStringBuilder builder;
            // An empty price, or one that formats to "0", shows "免费" instead of a price.
            if (!TextUtils.isEmpty(item.getPrice()) && !TextUtils.equals("0", NumberUtils.format(item.getPrice()))) {
                PriceSpanBuilder b = new PriceSpanBuilder();
                b.append(item.getPrice(), 14);
                b.setBold(true);
                builder = b.build();
                // The suffix is one character, so length() - 1..length() covers exactly "起". For
                // price "128" the text is "128起" and the span covers index 3 to 4.
                builder.append("起");
                builder.setSpan(new AbsoluteSizeSpan(14, true), builder.length() - 1, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                builder = new SpannableStringBuilder("免费");
                builder.setSpan(new AbsoluteSizeSpan(16, true), 0, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            helper.Z(R.id.tv_price, builder);
        }
        helper.Z(R.id.tv_desc, item.getFull_name());
        ImageLoader.load(y, helper.O(R.id.iv_image), item.getCover_img());
        helper.Z(R.id.tv_order_time, item.getCreate_at());
        // Status "1" picks the pay button set; every other status gets cancel and phone.
        if (TextUtils.equals("1", item.getStatus())) {
            helper.U(R.id.btn_pay, true);
            helper.U(R.id.btn_cancel, false);
            helper.U(R.id.btn_phone, false);
        } else {
            helper.U(R.id.btn_pay, false);
            helper.U(R.id.btn_cancel, true);
            helper.U(R.id.btn_phone, true);
        }
        // Handlers are set again on every bind, so a recycled view always acts on the item bound
        // last.
        helper.X(R.id.btn_cancel, v -> {
            listener.onItemChosen(item.getHotel_id(), item.getOrder_id(), helper.N());
        });
        helper.X(R.id.btn_phone, v -> {
            listener.onItemRemoved(item.getPhone());
        });
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.item_intention_order;
    }
}
