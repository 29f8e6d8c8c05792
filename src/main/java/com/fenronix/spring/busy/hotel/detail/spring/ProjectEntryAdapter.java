/*
 * Renders one project (product) row. It shows the name, tag lines, activity badges, prices, the
 * sold count and an optional VIP price. It then chooses between two behaviours. An entry with
 * sub-items acts as an expandable group whose arrow toggles its children. An entry without
 * sub-items is a leaf whose cell and buy button report selection or purchase through
 * SpringCallback. Every view is reset on each bind, because rows are recycled across both kinds.
 */
package com.fenronix.spring.busy.hotel.detail.spring;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.base.BApplication;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HotelSpringProjectEntry;
import com.fenronix.spring.widget.FlowLayout;
import com.fenronix.spring.widget.PriceSpanBuilder;
import com.fenronix.spring.widget.VipPriceView;

import java.util.ArrayList;

public class ProjectEntryAdapter extends com.chad.library.adapter.base.provider.BaseItemProvider<HotelSpringProjectEntry, BaseViewHolder> {

    private SpringCallback<String> callback;
    /**
     * Padding unit for activity badges, 2dp in pixels. Badges use twice this horizontally and once
     * vertically.
     */
    private int spacing;

    public ProjectEntryAdapter(MultipleItemRvAdapter adapter, SpringCallback<String> callback) {
        super(adapter);
        this.callback = callback;
        spacing = (int) DensityUtils.dp2px(BApplication.getInstance(), 2);
    }

    @Override
    public int layout() {
        return R.layout.detail_spring_proj_item;
    }

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder holder, HotelSpringProjectEntry entry, int i) {
        holder.setText(R.id.title_text, entry.getProductName());

        // 标签/备注
        TextView remark = holder.getView(R.id.remark_text);
        // Tag groups become lines, and entries inside a group are joined by a grey " | ". Example:
        // [["A","B"],["C"]] gives "A | B\nC". Null or empty groups are skipped and add no blank
        // line.
        SpannableStringBuilder remarkText = new SpannableStringBuilder();
        ArrayList<ArrayList<String>> remarks = entry.getTags();
        if (remarks != null && remarks.size() > 0) {
            for (ArrayList<String> temp: remarks) {
                if (temp != null && temp.size() > 0) {
                    // A newline is added only before a group that follows text already written, so
                    // there is never a leading or trailing newline.
                    if (remarkText.length() > 0) {
                        remarkText.append("\n");
                    }

                    if (temp != null && temp.size() > 0) {
                        for (int j = 0; j < temp.size(); j++) {
                            String text = temp.get(j);
                            // The separator goes before every entry except the first. Its span
                            // covers just those three characters, so the tag text keeps the
                            // default colour.
                            if (j > 0) {
                                int start = remarkText.length();
                                remarkText.append(" | ");
                                int end = remarkText.length();
                                remarkText.setSpan(new ForegroundColorSpan(
                                        Color.parseColor("#999999")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            remarkText.append(text);
                        }
                    }
                }

            }
        }
        remark.setText(remarkText);
        // If no group had entries, the remark view is hidden rather than left as an empty gap.
        remark.setVisibility(TextUtils.isEmpty(remarkText) ? View.GONE : View.VISIBLE);
        FlowLayout flowLayout = holder.getView(R.id.flow_layout);
        // Badges are added as child views, so the old ones must be removed first. Otherwise a
        // recycled row would keep the previous entry's badges.
        flowLayout.removeAllViews();
        // 所有活动
        ArrayList<String> activities = entry.getActivities();
        if (activities != null && activities.size() > 0) {
            // 动态添加view
            for (String t: activities) {
                // A new TextView is built per activity on every bind, with white 13dp text on the
                // rounded corners_r_9 background.
                TextView activityView = new TextView(this.mContext);
                activityView.setText(t);
                activityView.setPadding(spacing * 2, spacing, spacing * 2, spacing);
                activityView.setTextColor(Color.WHITE);
                activityView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                activityView.setBackgroundResource(R.drawable.corners_r_9);
                flowLayout.addView(activityView);
            }
            flowLayout.setVisibility(View.VISIBLE);
        } else {
            flowLayout.setVisibility(View.GONE);
        }

        TextView priceTextView = holder.getView(R.id.price_text);
        TextView priceText2 = holder.getView(R.id.price_text2);
        View buyRule = holder.getView(R.id.buy_rule);
        // The buy-rule link is wired for both group and leaf rows and passes the entry's buy rule
        // text.
        buyRule.setOnClickListener(v -> ProjectEntryAdapter.this.callback.onBuyRuleClicked(entry.getBuyRule()));
        boolean hasChild = entry.hasSubItems();

        SpannableStringBuilder priceStringBuilder;

        TextView btnBuy = holder.getView(R.id.btn_buy);
        ImageView btnArrow = holder.getView(R.id.btn_more);

        // Group row: there is no buy button and no title_layout, the background is white, and the
        // arrow shows up when expanded and down when collapsed.
        if (hasChild) {
            btnArrow.setImageResource(entry.isExpanded() ? R.mipmap.ic_arrow_up_detail : R.mipmap.ic_arrow_down_detail);
            holder.setVisible(R.id.title_layout, false);
            holder.itemView.setBackgroundColor(Color.WHITE);
            holder.itemView.setOnClickListener((View v) -> {
                // The position is taken when the tap happens, since expanding or collapsing other
                // groups moves rows.
                int position = holder.getAdapterPosition();
                if (!entry.isExpanded()) {
                    getHostAdapter().expand(position);
                } else {
                    getHostAdapter().collapse(position);
                }
                // The arrow is set again after the call, so it shows the state that expand or
                // collapse just produced.
                btnArrow.setImageResource(entry.isExpanded() ? R.mipmap.ic_arrow_up_detail : R.mipmap.ic_arrow_down_detail);
            });

            btnBuy.setVisibility(View.GONE);
            btnArrow.setVisibility(View.VISIBLE);
        } else {
            // Leaf row: tapping the cell selects the product by product id and hotel id.
            holder.itemView.setBackgroundResource(R.drawable.shape_stroke_btn);
            holder.itemView.setOnClickListener(v -> {
                if (ProjectEntryAdapter.this.callback != null) {
                    ProjectEntryAdapter.this.callback.onProductSelected(entry.getProductId(), entry.getHotelId());
                }
            });
            btnArrow.setVisibility(View.GONE);
            btnBuy.setVisibility(View.VISIBLE);
            // Sold-out entries get the sold-out label in black, with the click listener removed
            // and the button disabled. Otherwise the button shows the buy label and sends the
            // product id to onItemClick.
            if (entry.isFull()) {
                btnBuy.setText("售 空");
                btnBuy.setOnClickListener(null);
                btnBuy.setTextColor(Color.BLACK);
                btnBuy.setEnabled(false);
                btnBuy.setClickable(false);
            } else {
                btnBuy.setText("购 买");
                btnBuy.setOnClickListener(v2 -> {
                    if (ProjectEntryAdapter.this.callback != null) {
                        ProjectEntryAdapter.this.callback.onItemClick(entry.getProductId());
                    }
                });
                btnBuy.setTextColor(Color.WHITE);
                btnBuy.setEnabled(true);
                btnBuy.setClickable(true);
            }
            // On a leaf, title_layout is visible only when the entry is full.
            holder.setVisible(R.id.title_layout, entry.isFull());
        }

        String activityPrice = entry.getActivityPrice();
        // With no activity price, the market price is the only price: it is shown at size 12 and
        // the struck-through view is hidden. With an activity price, the market price goes struck
        // through at size 9 in price_text, and the activity price, with a ¥ symbol, becomes the
        // main price at size 12.
        if (TextUtils.isEmpty(activityPrice)) {
            priceTextView.setVisibility(View.GONE);
            PriceSpanBuilder builder = new PriceSpanBuilder();
            builder.setValueWithSize(entry.getMarketPrice(), 12);
            priceStringBuilder = builder.build();
        } else {
            priceTextView.setPaintFlags(priceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            PriceSpanBuilder marketPriceBuilder = new PriceSpanBuilder();
            marketPriceBuilder.setValueWithSize(entry.getMarketPrice(), 9);
            priceTextView.setText(marketPriceBuilder.build());
            priceTextView.setVisibility(View.VISIBLE);
            PriceSpanBuilder builder = new PriceSpanBuilder();
            builder.setValueWithSize(entry.getActivityPrice(), 12);
            builder.setSymbol("¥");
            priceStringBuilder = builder.build();
        }
        // Group rows append a one-character suffix to the price, in grey at 9dp. The span covers
        // exactly the last character, length-1 to length.
        if (hasChild) {
            priceStringBuilder.append("起");
            priceStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")),
                    priceStringBuilder.length() - 1, priceStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            priceStringBuilder.setSpan(new AbsoluteSizeSpan(9, true),
                    priceStringBuilder.length() - 1, priceStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // The bold span runs from 0 to the final length, so it also covers the suffix when there
        // is one.
        priceStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0,
                priceStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        priceText2.setText(priceStringBuilder);

        TextView soldSizeTextView = holder.getView(R.id.sold_size);
        // The sold count is put after a fixed text prefix.
        soldSizeTextView.setText("已售" + entry.getSoldSize());

        boolean showUnderLine = entry.showUnderLine();
        holder.setVisible(R.id.bottom_line, showUnderLine);

        // The VIP view is given the whole entry and is hidden again when not needed, so a recycled
        // row doesn't show another entry's VIP price.
        VipPriceView vipPriceView = holder.getView(R.id.vip_price_view);
        if (entry.showVipPrice()) {
            vipPriceView.setVipPrice(entry);
            vipPriceView.setVisibility(View.VISIBLE);
        } else {
            vipPriceView.setVisibility(View.GONE);
        }
    }
}
