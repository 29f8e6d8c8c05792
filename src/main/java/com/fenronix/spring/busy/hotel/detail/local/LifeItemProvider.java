/*
 * Binds one LifeItemBean to a product card: its image, tag chips, location, name, rating, sold
 * count, a price followed by "起", and a struck-through original price. The bean's margins are
 * written into the card's layout params, which gives the two grid columns their gaps. Card taps go
 * to the listener.
 */
package com.fenronix.spring.busy.hotel.detail.local;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.widget.PriceSpanBuilder;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

import java.util.ArrayList;

public class LifeItemProvider extends BaseItemProvider<LifeItemBean, BaseViewHolder> {
    private LifeItemListener listener;
    /**
     * Tag text color, parsed once in the constructor instead of on each bind.
     */
    private int textColor;

    public LifeItemProvider(MultipleItemRvAdapter adapter, LifeItemListener listener) {
        super(adapter);
        this.listener = listener;
        textColor = Color.parseColor("#ff6666");
    }

    @Override
    public int layout() {
        return R.layout.item_life;
    }

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder helper, LifeItemBean item, int position) {
        ImageView imageView = helper.getView(R.id.image);
        ImageLoader.load(mContext, imageView, item.getImage());
        QMUIFloatLayout labels = helper.getView(R.id.labels);
        // The holder is reused, so the old chips are cleared first; otherwise chips from an
        // earlier item would pile up.
        labels.removeAllViews();
        ArrayList<String> labelList = item.getLabels();
        // Each label becomes a 10dp text chip with 3dp horizontal and 2dp vertical padding. With
        // no labels, the whole row is hidden.
        if (labelList != null && labelList.size() > 0) {
            int padding = (int) DensityUtils.dp2px(3);
            int paddingVertical = (int) DensityUtils.dp2px(2);
            for (String label : labelList) {
                TextView view = new TextView(mContext);
                view.setText(label);
                view.setPadding(padding, paddingVertical, padding, paddingVertical);
                view.setTextColor(textColor);
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                view.setBackgroundResource(R.drawable.hotel_coupon_item_bg);
                labels.addView(view);
            }
            labels.setVisibility(View.VISIBLE);
        } else {
            labels.setVisibility(View.GONE);
        }
        // Appends "起" to the span built by PriceSpanBuilder. The 9dp size span covers only that
        // last appended character.
        PriceSpanBuilder spanBuilder = new PriceSpanBuilder();
        spanBuilder.setValue(item.getPrice());
        spanBuilder.setSymbolSize(15);
        spanBuilder.setFormatThousands(true);
        SpannableStringBuilder stringBuilder = spanBuilder.build();
        stringBuilder.append("起");
        stringBuilder.setSpan(new AbsoluteSizeSpan(9, true), stringBuilder.length() - 1, stringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.address, item.getCity());
        helper.setText(R.id.name, item.getProductName());
        helper.setText(R.id.comment, item.getPrizeDesc());
        helper.setText(R.id.sold, item.getSaleSize());
        helper.setText(R.id.price, stringBuilder);
        TextView textView = helper.getView(R.id.cost);
        // ORs strike-through into the existing paint flags, so the other flags are kept.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        textView.setText(NumberUtils.formatPrice(item.getOriginPrice()));
        View cardView = helper.getView(R.id.container);
        // This cast works only while the card view is the item root, whose params are
        // RecyclerView.LayoutParams. Margins are reapplied on each bind, so a recycled card takes
        // the column gap of its new item.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) cardView.getLayoutParams();
        params.leftMargin = item.getMarginLeft();
        params.rightMargin = item.getMarginRight();
        cardView.setLayoutParams(params);
        cardView.setOnClickListener(v -> {
            // With no listener, taps do nothing.
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }
}
