/*
 * Binds hotel rows for a list that can also show loading placeholders. Each row shows an image, a
 * price with a grey suffix, a score and comment count line, and a row of label tags. A click opens
 * the hotel detail through the home view when one is given, and otherwise starts the detail screen
 * directly from the adapter's context.
 */
package com.fenronix.spring.busy.home.entry;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.base.BApplication;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.CommentSummary;
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter;
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity;
import com.fenronix.spring.widget.FlowLayout;
import com.fenronix.spring.widget.PriceSpanBuilder;

import java.util.List;

public class PrizeHotelAdapter extends BLoadingMultiItemQuickAdapter<PrizeHotelBean> {

    private HomeView listener;
    /**
     * Accent colour read once at construction and applied to every tag.
     */
    private int textColor;

    public PrizeHotelAdapter(List<MultiItemEntity> data, HomeView listener) {
        super(data);
        this.listener = listener;
        textColor = BApplication.getInstance().getColor(R.color.colorAccent);
    }

    @Override
    protected void convertItem(BaseViewHolder helper, PrizeHotelBean item) {
        ImageLoader.load(mContext, helper.getView(R.id.iv), item.getImage());
        helper.itemView.setOnClickListener(v -> {
            if (listener != null) listener.openHotelDetail(item.getHotel_id(), true);
            else HotelDetailActivity.startHotelDetail(mContext, item.getHotel_id(), 1);
        });
        PriceSpanBuilder builder = new PriceSpanBuilder();
        builder.setValue(item.getPrice());
        builder.setSymbolSize(12);
        builder.setFormatThousands(true);
        SpannableStringBuilder priceBuilder = builder.build();
        // Span range length-1 to length covers only the one appended suffix character, which is
        // styled grey and 10dp while the price keeps its own styling.
        priceBuilder.append("起");
        priceBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),
                priceBuilder.length() - 1, priceBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        priceBuilder.setSpan(new AbsoluteSizeSpan(10, true),
                priceBuilder.length() - 1, priceBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        StringBuffer distCat = new StringBuffer();
        item.getAddress();
        CommentSummary comment = item.getComment();
        helper.setText(R.id.tv_name, item.getHotel_name());
        helper.setText(R.id.tv_money, priceBuilder);
        // Example: score 4.8 with 120 comments gives "4.8分 | 评论120"; without a comment block the
        // line is empty.
        helper.setText(R.id.tv_comment, comment != null ? String.format("%s分 | 评论%s",comment.getScore(), comment.getCommentNumber()) : "");
        helper.setText(R.id.tv_subtitle, distCat);
        FlowLayout flTag = helper.getView(R.id.fl_tags);
        // Clears tags left over from the row this view showed before it was recycled, so labels
        // are never duplicated.
        flTag.removeAllViews();
        List<String> labels = item.getLabels();
        if (labels != null && labels.size() > 0) {
            // Tag padding converted from dp, giving 3dp on each side and 2dp at top and bottom on
            // any screen density.
            int padHorizontal = (int) DensityUtils.dp2px(3f);
            int padVertical = (int) DensityUtils.dp2px(2f);
            for (String label : labels) {
                TextView tview = new TextView(mContext);
                tview.setText(label);
                tview.setPadding(padHorizontal, padVertical, padHorizontal, padVertical);
                tview.setTextColor(textColor);
                tview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                tview.getPaint().setFakeBoldText(true);
                tview.setBackgroundResource(R.drawable.label_shape);
                flTag.addView(tview);
            }
            // The tag row is removed from layout entirely when the hotel has no labels.
            flTag.setVisibility(View.VISIBLE);
        } else flTag.setVisibility(View.GONE);
    }

    @Override
    protected int getLoadingLayoutId() {
        // Layout the loading base adapter uses for this adapter's rows.
        return R.layout.prize_item;
    }
}
