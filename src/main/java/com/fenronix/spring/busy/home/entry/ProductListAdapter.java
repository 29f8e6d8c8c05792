/*
 * Binds product rows for a list that can also show loading placeholders. Each row has an image, a
 * price ending in a small grey 起, a subtitle built from up to three optional parts, and label
 * tags. A click opens the hotel detail, through the home view when one was given or directly
 * otherwise. The second constructor only adds the listener to the first, so rows built without one
 * always use the direct path.
 */
package com.fenronix.spring.busy.home.entry;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.base.BApplication;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HomData;
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter;
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity;
import com.fenronix.spring.widget.FlowLayout;
import com.fenronix.spring.widget.PriceSpanBuilder;

import java.util.List;

public class ProductListAdapter extends BLoadingMultiItemQuickAdapter<HomData.ProductItem> {

    private HomeView listener;
    /**
     * Never set in this class, so it keeps the default false.
     */
    private boolean fillWidth;

    /**
     * Accent colour resolved once per adapter and applied to every tag.
     */
    int tagColor = BApplication.getInstance().getColor(R.color.colorAccent);

    public ProductListAdapter(List<MultiItemEntity> productItems) {
        super(productItems);
    }

    public ProductListAdapter(List<MultiItemEntity> productItems, HomeView listener) {
        this(productItems);
        this.listener = listener;
    }

    @Override
    protected void convertItem(BaseViewHolder helper, HomData.ProductItem item) {
        if (!fillWidth) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)
                    helper.itemView.getLayoutParams();
            // While fillWidth is false, its default, each row is stretched to the list width.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        ImageLoader.load(mContext, helper.getView(R.id.iv), item.getImage());
        PriceSpanBuilder builder = new PriceSpanBuilder();
        builder.setValue(item.getPrice());
        builder.setSymbolSize(12);
        builder.setFormatThousands(true);
        SpannableStringBuilder priceBuilder = builder.build();
        // Span range length-1 to length covers only the appended 起, making it grey and 9dp.
        priceBuilder.append("起");
        priceBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),
                priceBuilder.length() - 1, priceBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        priceBuilder.setSpan(new AbsoluteSizeSpan(9, true),
                priceBuilder.length() - 1, priceBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        StringBuffer distCat = new StringBuffer();
        if (!TextUtils.isEmpty(item.getCity())) {
            distCat.append(item.getCity());
        }
        if (!TextUtils.isEmpty(item.getCategory())) {
            if (distCat.length() > 0) distCat.append(" | ");
            distCat.append(item.getCategory());
        }
        // Each part is added only when non-empty and separators go only between parts. For
        // example, city "A", an empty category and distance "2km" give "A | 2km".
        if (!TextUtils.isEmpty(item.getDistance_name())) {
            if (distCat.length() > 0) distCat.append(" | ");
            distCat.append(item.getDistance_name());
        }
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_money, priceBuilder);
        helper.setText(R.id.tv_labels, item.getImage_tip());
        helper.setText(R.id.tv_subtitle, distCat);
        FlowLayout flTag = helper.getView(R.id.fl_tags);
        List<String> labels = item.getLabel();
        if (labels != null && labels.size() > 0) {
            // Old tags are cleared only when new labels exist. With no labels the row is hidden,
            // so any stale tags stay invisible.
            flTag.removeAllViews();
            // Padding converted from dp, 3dp on each side and 2dp at top and bottom.
            int padHorizontal = (int) DensityUtils.dp2px(3f);
            int padVertical = (int) DensityUtils.dp2px(2f);
            for (int i = 0; i < labels.size(); i++) {
                TextView tview = new TextView(mContext);
                tview.setText(labels.get(i));
                tview.setPadding(padHorizontal, padVertical, padHorizontal, padVertical);
                tview.setTextColor(tagColor);
                tview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                tview.getPaint().setFakeBoldText(true);
                tview.setBackgroundResource(R.drawable.label_shape);
                flTag.addView(tview);
            }
            flTag.setVisibility(View.VISIBLE);
        } else flTag.setVisibility(View.GONE);

        helper.itemView.setOnClickListener(v -> {
            if (listener != null) listener.openHotelDetail(item.getHotel_id(), true);
            else HotelDetailActivity.startHotelDetail(mContext, item.getHotel_id(), 1);
        });
    }

    @Override
    protected int getLoadingLayoutId() {
        // Layout the loading base adapter uses for this adapter's rows.
        return R.layout.product_list_loading_item;
    }
}
