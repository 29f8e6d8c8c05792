/*
 * Binds one line of a booking price breakdown. For a room item, the main text is a bold
 * per-room-per-night prefix with the average price, and the sold-price view shows the night count
 * and total. Room package add-ons go in a container that a tap on the sold-price view expands or
 * collapses. For other items, the main text is the sold price alone, followed by a discount list
 * that is shown whenever it has entries. The expand flag lives on the SkuPriceExpenses item, so it
 * survives row recycling, and updateExpandIcon keeps the icon and container visibility in step
 * with it.
 */
package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.SkuPriceExpenses;
import com.fenronix.spring.widget.PriceSpanBuilder;

import java.util.ArrayList;

public class SkuPriceExpensesAdapter extends BaseItemProvider<SkuPriceExpenses, BaseViewHolder> {


    public SkuPriceExpensesAdapter(MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    @Override
    public int viewType() {
        return 51;
    }

    /**
     * Expanded shows the container with the expand icon; collapsed hides it with GONE and shows
     * the collapse icon. The icon sits at the end side of the text, which moves to the left in
     * right-to-left layouts.
     */
    private void updateExpandIcon(boolean showExpenses, TextView soldPrice, LinearLayout expensesContainer) {
        Drawable drawable;
        if (showExpenses) {
            drawable = mContext.getResources().getDrawable(R.mipmap.ic_expenses_detail_expand);
            expensesContainer.setVisibility(View.VISIBLE);
        } else {
            drawable = mContext.getResources().getDrawable(R.mipmap.ic_expenses_detail_collapse);
            expensesContainer.setVisibility(View.GONE);
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        soldPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
    }

    @Override
    public int layout() {
        return R.layout.item_price_expenses;
    }

    @Override
    public void convert(final BaseViewHolder helper, final SkuPriceExpenses item, int position) {

        final TextView soldPrice = helper.getView(R.id.item_price_expense_price);
        final LinearLayout expensesContainer = helper.getView(R.id.item_price_expense_add_container);

        LayoutInflater inflater = LayoutInflater.from(mContext);

        // Cleared before either branch refills it, because a recycled row still holds the previous
        // item's package or discount views.
        expensesContainer.removeAllViews();
        SpannableStringBuilder priceInfo;
        // The branches fill different views: only rooms use the sold-price view and packages, and
        // only other items use discounts.
        if (item.isRoom()) {
            final int size_1 = 15;
            final int size_2 = 14;
            String prefix = "每间每晚 ";
            priceInfo = new SpannableStringBuilder(prefix);
            final StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            // With SPAN_INCLUSIVE_EXCLUSIVE the span does not grow over text appended at its end.
            // The price added below therefore keeps its own styling from PriceSpanBuilder and is
            // not made bold or recolored.
            priceInfo.setSpan(styleSpan, 0, priceInfo.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            final String colorStr = "#131313";
            ForegroundColorSpan span_1 = new ForegroundColorSpan(Color.parseColor(colorStr));
            priceInfo.setSpan(span_1, 0, priceInfo.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            PriceSpanBuilder priceBuilder = new PriceSpanBuilder();
            priceBuilder.setValueWithSize(item.getAveragePrice(), size_1);
            // NumberUtils.toInt converts the night count. The prefix before the average is added
            // only for two or more nights, so a one-night stay shows the price alone.
            if (NumberUtils.toInt(item.getNum()) > 1) {
                priceBuilder.setPrefix("均");
            }
            priceInfo.append(priceBuilder.build());

            // getNum is concatenated as it is, so the sold-price view reads the night count, its
            // suffix, then the total sold price at size 14, one size below the average price.
            String prefix_2 = item.getNum() + "晚 ";
            SpannableStringBuilder priceInfo_2 = new SpannableStringBuilder(prefix_2);
            ForegroundColorSpan span_3 = new ForegroundColorSpan(Color.parseColor(colorStr));
            priceInfo_2.setSpan(span_3, 0, priceInfo_2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            PriceSpanBuilder priceBuilder_2 = new PriceSpanBuilder();
            priceBuilder_2.setValueWithSize(item.getSoldPrice(), size_2);
            priceInfo_2.append(priceBuilder_2.build());
            soldPrice.setText(priceInfo_2);

            soldPrice.setVisibility(View.VISIBLE);
            ArrayList<SkuPriceExpenses.Packages> list = item.getPackages();
            // Only rooms with at least one package get a working toggle. The else branch removes
            // the click listener and icon, so a recycled row from a room with packages is not left
            // tappable.
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    SkuPriceExpenses.Packages packages = list.get(i);
                    View view = inflater.inflate(R.layout.item_sku_price_expenses, null);
                    TextView tvName = view.findViewById(R.id.tv_item_sku_price_expensese_name);
                    tvName.setText(packages.getName());
                    TextView tvPrice = view.findViewById(R.id.tv_item_sku_price_expensese_value);
                    PriceSpanBuilder builder = new PriceSpanBuilder();
                    builder.setValueWithSize(packages.getPrice(), 14);
                    tvPrice.setText(builder.build());
                    expensesContainer.addView(view);
                }
                // Applies the item's stored state before any tap, so a row scrolled back into view
                // opens as the user left it.
                updateExpandIcon(item.showExpenses(), soldPrice, expensesContainer);

                soldPrice.setOnClickListener(v -> {
                    // Flips the flag on the item rather than on the view, then redraws from that
                    // flag.
                    item.showExpenses(!item.showExpenses());
                    updateExpandIcon(item.showExpenses(), soldPrice, expensesContainer);
                });
            } else {
                expensesContainer.setVisibility(View.GONE);
                soldPrice.setOnClickListener(null);
                soldPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }

        } else {
            PriceSpanBuilder soldPricePriceBuilder = new PriceSpanBuilder();
            soldPricePriceBuilder.setValueWithSize(item.getSoldPrice(), 15);
            SpannableStringBuilder price = soldPricePriceBuilder.build();

            priceInfo = new SpannableStringBuilder(price);
            // Other items hide the sold-price view and put their price in the main value text
            // instead.
            soldPrice.setVisibility(View.GONE);
            ArrayList<SkuPriceExpenses.Discount> discounts = item.getDiscountInfo();
            if (discounts != null && discounts.size() > 0) {
                for (int i = 0; i < discounts.size(); i++) {
                    SkuPriceExpenses.Discount discount = discounts.get(i);
                    View view = inflater.inflate(R.layout.item_discount_price, null);
                    TextView tvName = view.findViewById(R.id.tv_item_sku_price_expensese_name);
                    tvName.setText(discount.getName());
                    TextView tvPrice = view.findViewById(R.id.tv_item_discount_price_value);
                    PriceSpanBuilder builder = new PriceSpanBuilder();
                    builder.setValueWithSize(discount.getDiscount(), 14);
                    // Each discount amount is shown after a minus and currency symbol, so a
                    // discount of 20 reads as a reduction of 20.
                    builder.setSymbol("-¥");
                    tvPrice.setText(builder.build());
                    expensesContainer.addView(view);
                }
                // Discounts have no toggle, so the container is shown whenever there is at least
                // one.
                expensesContainer.setVisibility(View.VISIBLE);
            } else {
                expensesContainer.setVisibility(View.GONE);
            }
        }


        helper.setText(R.id.item_price_expense_name, item.getName());
        // Both branches assign priceInfo, so it always has a value here. It fills the main value
        // view beside the row name.
        helper.setText(R.id.tv_item_sku_price_expensese_value, priceInfo);

    }
}
