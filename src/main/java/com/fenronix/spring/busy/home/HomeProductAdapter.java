/*
 * Binds the home hotel list. Hotel product rows get an image, a name, a collect icon, a rating
 * line, up to two feature tags, a price with a suffix character, and a city and distance line.
 * Rows of type 1001 are drawn as styled section titles. isCustomItem intercepts the title type
 * before the base adapter, and convertItem fills product rows. Collect taps go to a
 * HotelItemCallback, and updateCollectState writes a new state back into the matching row and
 * redraws the list.
 */
package com.fenronix.spring.busy.home;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.base.BApplication;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.CommentSummary;
import com.fenronix.spring.api.bean.HotelItem;
import com.fenronix.spring.api.bean.HotelItemBean;
import com.fenronix.spring.api.bean.HotelProductItem;
import com.fenronix.spring.api.bean.ListPriceBean;
import com.fenronix.spring.api.bean.TitleEntry;
import com.fenronix.spring.busy.support.HotelItemCallback;
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity;
import com.fenronix.spring.extend.SpecialTipListAdapter;
import com.fenronix.spring.model.TextToggle;
import com.fenronix.spring.widget.PriceSpanBuilder;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeProductAdapter extends SpecialTipListAdapter<HotelProductItem> {
    /**
     * Pixels per dp, taken from dp2px(1); bindTitleView multiplies it to get margins and padding.
     */
    private float density;
    /**
     * Receives collect-icon taps. It may stay null, and then taps do nothing.
     */
    private HotelItemCallback collectListener;
    private int featureTextColor;
    /**
     * When false, the collect icon is INVISIBLE, so it still keeps its space in the layout.
     */
    private boolean showCollectButton;

    /**
     * Shows the collect button by default.
     */
    public HomeProductAdapter(List<MultiItemEntity> data) {
        this(data, true);
    }

    public HomeProductAdapter(List<MultiItemEntity> data, boolean showCollectButton) {
        super(data);
        density = DensityUtils.dp2px(1);
        // Type 1001 is the title row, matched again in isCustomItem.
        addItemType(1001, R.layout.item_home_product_tat_title);
        featureTextColor = BApplication.getInstance().getColor(R.color.theme_text);
        this.showCollectButton = showCollectButton;
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.widget_item_hotel_loading;
    }

    /**
     * Title rows are bound here and return true, so the base adapter skips them; every other type
     * is left to the base.
     */
    @Override
    public boolean isCustomItem(BaseViewHolder helper, MultiItemEntity item) {
        int type = item.getItemType();
        if (type == 1001) {
            bindTitleView(helper, (TitleEntry) item);
            return true;
        }
        return super.isCustomItem(helper, item);
    }

    @Override
    protected void convertItem(BaseViewHolder helper, HotelProductItem item) {
        final HotelItemBean hotelItemBean = item.getHotel();
        ImageView collect = helper.getView(R.id.img_collect);
        // The image, name, icon and click handler are set only when a hotel is present. The icon's
        // visibility below is applied in either case.
        if (hotelItemBean != null) {
            ImageView iv = helper.getView(R.id.item_img);
            ImageLoader.load(mContext, iv, hotelItemBean.getImageUrl());
            helper.setText(R.id.item_title, hotelItemBean.getName());
            collect.setImageResource(hotelItemBean.isCollect() ? R.drawable.ic_home_collect_selected : R.drawable.ic_home_collect_normal);
            collect.setOnClickListener(v -> {
                if (collectListener != null)
                    collectListener.onHotelSelected(hotelItemBean);
            });
        }
        collect.setVisibility(showCollectButton ? View.VISIBLE : View.INVISIBLE);
        CommentSummary tat = item.getComment();
        if (tat != null && !TextUtils.isEmpty(tat.getScore())) {
            // Joins the score and the comment count, so "4.8" and "120" give "4.8分 | 评论120".
            // setGone takes a visible flag: true shows the line and false hides it.
            String text = String.format("%s分 | 评论%s", tat.getScore(), tat.getCommentNumber());
            helper.setText(R.id.item_tat, text);
            helper.setGone(R.id.item_tat, true);
        } else {
            helper.setGone(R.id.item_tat, false);
        }
        QMUIFloatLayout labelLayout = helper.getView(R.id.labelLayout);

        // Clearing comes first because holders are recycled and would otherwise keep the previous
        // hotel's tags.
        labelLayout.removeAllViews();
        ArrayList<String> labels = hotelItemBean != null ? hotelItemBean.getFeature() : null;
        if (labels != null && labels.size() > 0) {
            int padding_horizontal = (int) DensityUtils.dp2px(3);
            int padding_vertical = (int) DensityUtils.dp2px(2);

            // At most the first two features become tags.
            for (int i = 0; i < labels.size() && i < 2; i++) {
                TextView view = new TextView(mContext);
                view.setText(labels.get(i));
                view.setPadding(padding_horizontal, padding_vertical, padding_horizontal, padding_vertical);
                view.setTextColor(featureTextColor);
                view.getPaint().setFakeBoldText(true);
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                view.setBackgroundResource(R.drawable.bg_feature_tag);
                labelLayout.addView(view);
            }
            labelLayout.setVisibility(View.VISIBLE);
        } else {
            labelLayout.setVisibility(View.GONE);
        }
        ListPriceBean priceBean = item.getPrice();
        SpannableStringBuilder spanString = null;
        if (priceBean != null) {
            String price = priceBean.getMarketPrice();
            if (!TextUtils.isEmpty(price)) {
                PriceSpanBuilder spanBuilder = new PriceSpanBuilder();
                spanBuilder.setValueWithSize(price, 12);
                spanBuilder.setFormatThousands(true);
                spanString = spanBuilder.build();
                // len marks where the price ends. After the one-character suffix is appended, bold
                // covers 0..len and the grey 12dp spans cover len..end. For example, a 6-character
                // price is bold on 0–6 and grey on 6–7.
                int len = spanString.length();
                spanString.append("起");
                spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, spanString.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // 灰色显示
                spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), len, spanString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spanString.setSpan(new AbsoluteSizeSpan(12, true), len, spanString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        // City and distance are joined with " | " only when both exist. "Hangzhou" and "2km" give
        // "Hangzhou | 距您2km", while a distance alone gives "距您2km".
        StringBuffer desc = new StringBuffer();
        if (hotelItemBean != null && !TextUtils.isEmpty(hotelItemBean.getCity())) {
            desc.append(hotelItemBean.getCity());
        }
        if (hotelItemBean != null && !TextUtils.isEmpty(hotelItemBean.getDistanceName())) {
            if (desc.length() > 0) {
                desc.append(" | ");
            }
            desc.append("距您" + hotelItemBean.getDistanceName());
        }
        helper.setText(R.id.item_price, spanString);
        // The price and description views are hidden when they have no content.
        helper.setGone(R.id.item_price, spanString != null);
        helper.setText(R.id.item_desc, desc);
        helper.setGone(R.id.item_desc, desc.length() > 0);
        // Opens the hotel detail with the hotel id and a fixed 1. A row without a hotel does
        // nothing on click.
        helper.setOnClickListener(R.id.item_action, v -> {
            if (hotelItemBean != null) {
                HotelDetailActivity.startHotelDetail(mContext, item.getHotel().getHotelId(), 1);
            }
        });
    }

    /**
     * Styles a title row with 16dp side margins, while the vertical margins and padding come from
     * density. For example, at density 3 the top margin is 30px and the vertical padding is 24px.
     */
    private void bindTitleView(BaseViewHolder helper, TitleEntry item) {
        TextView titleTv = helper.getView(R.id.item_tv);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) titleTv.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.leftMargin = layoutParams.rightMargin = (int) DensityUtils.dp2px(16);
        layoutParams.topMargin = layoutParams.bottomMargin = (int) (density * 10);
        titleTv.setPadding((int) (10 * density), (int) (density * 8), (int) (density * 10), (int) (density * 8));
        titleTv.setBackgroundResource(R.drawable.bg_home_product_title);
        titleTv.setTextColor(Color.parseColor("#E89838"));
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        titleTv.setText(item.getTitle());
    }

    public void setCollectListener(HotelItemCallback collectListener) {
        this.collectListener = collectListener;
    }

    /**
     * Finds the first hotel row whose hotel id equals the toggle's text, sets its collect status
     * from isEnabled, redraws the whole list and stops. Null input or no match changes nothing.
     */
    public void updateCollectState(TextToggle entry) {
        List<MultiItemEntity> data = getData();
        if (entry != null && data != null) {
            for (MultiItemEntity entity : data) {
                if (entity instanceof HotelProductItem) {
                    HotelProductItem item = (HotelProductItem) entity;
                    HotelItem box = item.getHotel();
                    if (box != null && TextUtils.equals(box.getHotelId(), entry.getText())) {
                        box.setCollectStatus(entry.isEnabled());
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }
}
