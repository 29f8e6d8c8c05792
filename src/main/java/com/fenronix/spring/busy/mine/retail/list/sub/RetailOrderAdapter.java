/*
 * Binds retail order rows and builds two styled strings per row. The first is the quantity plus a
 * red total whose ¥ sign is smaller than the amount; the second is a red commission line. Spans
 * are placed by character index as text is appended, so the order of appends matters.
 */
package com.fenronix.spring.busy.mine.retail.list.sub;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.RetailOrderBean;
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter;

import java.util.List;

public class RetailOrderAdapter extends BLoadingMultiItemQuickAdapter<RetailOrderBean> {

    public RetailOrderAdapter(List<com.chad.library.adapter.base.entity.MultiItemEntity> datas) {
        super(datas);
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.item_retail_order;
    }

    @Override
    protected void convertItem(BaseViewHolder holder, RetailOrderBean orderBean) {
        SpannableStringBuilder totalMoneyBuilder = new SpannableStringBuilder();
        // For number 2, "数量:2个  " plus "消费总额:" is 12 characters, so the ¥ lands at index 12 and
        // the amount starts at 13.
        totalMoneyBuilder.append(String.format("数量:%s个  ", orderBean.getNumber()));

        totalMoneyBuilder.append("消费总额:");
        //自带一个￥
        int totalMoneyBeginIndex = totalMoneyBuilder.length();
        totalMoneyBuilder.append("¥");
        // The exclusive end keeps the 9dp size from spreading onto the amount appended right after
        // the ¥.
        totalMoneyBuilder.setSpan(new AbsoluteSizeSpan(9, true),
                totalMoneyBeginIndex,
                totalMoneyBeginIndex + 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        totalMoneyBuilder.append(orderBean.getPay_money());
        // Covers only the amount, from the index after ¥ to the current end, at 14dp.
        totalMoneyBuilder.setSpan(new AbsoluteSizeSpan(14, true),
                totalMoneyBeginIndex + 1,
                totalMoneyBuilder.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // The colour runs from the ¥ through the amount.
        totalMoneyBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6666")),
                totalMoneyBeginIndex,
                totalMoneyBuilder.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        //佣金
        SpannableStringBuilder commissionBuilder = new SpannableStringBuilder();
        commissionBuilder.append("佣金:");
        commissionBuilder.append("¥");

        // Sizes just the ¥ at index 3, the last character so far, at 10dp; the exclusive end keeps
        // the amount appended next outside the span.
        commissionBuilder.setSpan(new AbsoluteSizeSpan(10, true),
                commissionBuilder.length() - 1,
                commissionBuilder.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        commissionBuilder.append(orderBean.getMoney());

        // Index 3 is the length of "佣金:", so the colour starts at the ¥ and the label keeps its
        // default colour.
        commissionBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6666")),
                3,
                commissionBuilder.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        holder.setText(R.id.sn, orderBean.getOrder_id());  //编号
        holder.setText(R.id.retail_order_time, orderBean.getCreate_at());  //时间
        // Activity and suit names are joined with no separator.
        holder.setText(R.id.title, orderBean.getActivity_name() + orderBean.getSuit_name());

        holder.setText(R.id.total_money, totalMoneyBuilder);  //消费总额
        holder.setText(R.id.commission, commissionBuilder);

        holder.setText(R.id.user_nick, orderBean.getNick_name());

        ImageLoader.load(mContext, holder.getView(R.id.img), orderBean.getImage());

        ImageLoader.load(mContext, holder.getView(R.id.user_logo), orderBean.getPhoto());
        TextView tipView = holder.getView(R.id.tip);
        // Type 2 disables the tip view so it takes its disabled-state styling; every other type
        // leaves it enabled.
        tipView.setEnabled(orderBean.getType() != 2);
        tipView.setText(orderBean.getType_tip());


    }
}
