/*
 * Binds the price summary card from the OrderDetailBaseBean inside a ProductItem. It fills in the
 * product name and total and rebuilds one inflated row per ItemPrice. It then shows or hides the
 * gift card, coupon, manycard, member card and activity blocks, the total discount, the amount to
 * pay and the points. The visibility of each block is set in both its branches, since holders are
 * recycled. The arrow follows ProductItem.isChecked. The OrderDetailView passed to the constructor
 * is not stored.
 */
package com.fenronix.spring.busy.order.detail.action;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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
import com.fenronix.spring.api.bean.ActivityBean;
import com.fenronix.spring.busy.order.detail.OrderDetailBaseBean;
import com.fenronix.spring.busy.order.detail.OrderDetailView;
import com.fenronix.spring.busy.order.detail.hotel.ProductItem;
import com.fenronix.spring.widget.PriceSpanBuilder;

import java.util.List;

public class OrderSummaryProvider extends BaseItemProvider<ProductItem, BaseViewHolder> {

    public OrderSummaryProvider(MultipleItemRvAdapter adapter, OrderDetailView orderView) {
        super(adapter);

    }

    @Override
    public void convert(BaseViewHolder helper, ProductItem item, int position) {
        // The bean and its product are read without null checks, so every ProductItem bound here
        // must carry a bean that has a product.
        OrderDetailBaseBean itemData = item.getBean();

        OrderDetailBaseBean.ProductBean product = itemData.getProduct();

        helper.setText(R.id.tv_product_name, product.getName());

        TextView productMoney = helper.getView(R.id.tv_product_money);
        TextView productCount = helper.getView(R.id.tv_product_count);
        // Category 1 shows only the money, and hides it when the order is free; every other
        // category shows both the total and the quantity.
        if (itemData.getShowCategory() == 1) {
            if (itemData.isFree()) {
                productMoney.setVisibility(View.GONE);
            } else {
                PriceSpanBuilder builder = new PriceSpanBuilder();
                builder.setValueWithSize(itemData.getProduct_total_price(), 15);
                productMoney.setText(builder.build());
                productMoney.setVisibility(View.VISIBLE);
            }
            productCount.setVisibility(View.GONE);
        } else {
            PriceSpanBuilder builder = new PriceSpanBuilder();
            builder.setValueWithSize(itemData.getProduct_total_price(), 15);
            productMoney.setText(builder.build());
            productCount.setText(product.getQuantity());
            productMoney.setVisibility(View.VISIBLE);
            productCount.setVisibility(View.VISIBLE);
        }

        LinearLayout llProductsContainer = helper.getView(R.id.ll_products_container);
        // The old rows are removed first, because a recycled holder still contains the rows of its
        // last bind; without this, each bind would append another set.
        llProductsContainer.removeAllViews();

        LayoutInflater mInflater = LayoutInflater.from(mContext);
        List<OrderDetailBaseBean.ItemPrice> datas = itemData.getPriceList();
        if (datas != null && datas.size() > 0) {
            View itemView;
            TextView rowTitle, rowCount, rowPrice;
            for (OrderDetailBaseBean.ItemPrice row : datas) {
                // Each ItemPrice gets its own freshly inflated row, and a null or empty list hides
                // the container. Inflating with a null root means the XML layout_* attributes of
                // the row's root are not applied.
                itemView = mInflater.inflate(R.layout.order_product_item, null);
                rowTitle = (itemView.findViewById(R.id.tv_product_title));
                rowCount = (itemView.findViewById(R.id.tv_product_quantity));
                rowPrice = (itemView.findViewById(R.id.tv_product_price));
                rowTitle.setText(row.getProductName());
                rowCount.setText(row.getProductQuantity());
                rowPrice.setText(row.getSalePrice());
                llProductsContainer.addView(itemView);
            }
            llProductsContainer.setVisibility(View.VISIBLE);
        } else {
            llProductsContainer.setVisibility(View.GONE);
        }

        OrderDetailBaseBean.OrderCard card = itemData.getCard();
        // The gift card block needs a card with a non-empty price; an empty name alone does not
        // hide it.
        if (card != null && !TextUtils.isEmpty(card.getPrice())) {
            // BaseViewHolder.setGone(id, true) makes the view VISIBLE and false makes it GONE, so
            // every true call in this method shows its block.
            helper.setGone(R.id.rl_giftcard, true);

            helper.setText(R.id.tv_giftcard_number, card.getName());


            PriceSpanBuilder builder = new PriceSpanBuilder();
            builder.setValueWithSize(card.getPrice(), 16);
            helper.setText(R.id.tv_giftcard_money, builder.build());
        } else {
            helper.setGone(R.id.rl_giftcard, false);
        }

        OrderDetailBaseBean.OrderDiscount couponDiscount = itemData.getCouponDiscountAmount();
        // Coupon, manycard, member card and activity follow one pattern: the block is shown only
        // when the discount object exists and its amount string is non-empty, and the amount is
        // built at size 16 with the "-¥" symbol.
        if (couponDiscount != null && !TextUtils.isEmpty(couponDiscount.getAmount())) {
            PriceSpanBuilder builder = new PriceSpanBuilder();
            builder.setValueWithSize(couponDiscount.getAmount(), 16);
            builder.setSymbol("-¥");
            helper.setText(R.id.tv_coupon_money, builder.build());

            // The coupon label is a fixed string, while the member card and activity labels come
            // from the bean.
            helper.setText(R.id.tv_coupon_number, "优惠券");
            helper.setGone(R.id.rl_coupon, true);
        } else {
            helper.setGone(R.id.rl_coupon, false);
        }

        OrderDetailBaseBean.ManyCardDiscount manycardDiscount = itemData.getManycard_discount();
        if (manycardDiscount != null && !TextUtils.isEmpty(manycardDiscount.getDiscount_amount())) {
            PriceSpanBuilder builder = new PriceSpanBuilder();
            builder.setValueWithSize(manycardDiscount.getDiscount_amount(), 16);
            builder.setSymbol("-¥");
            helper.setText(R.id.tv_manycard_money, builder.build());
            helper.setText(R.id.tv_manycard_number, "权益卡");
            helper.setGone(R.id.rl_manycard, true);
        } else {
            helper.setGone(R.id.rl_manycard, false);
        }
        OrderDetailBaseBean.OrderDiscount memberDiscountAmount = itemData.getMemberDiscountAmount();
        if (memberDiscountAmount != null && !TextUtils.isEmpty(memberDiscountAmount.getAmount())) {
            helper.setText(R.id.tv_member_card_number, memberDiscountAmount.getName());

            PriceSpanBuilder builder = new PriceSpanBuilder();
            builder.setValueWithSize(memberDiscountAmount.getAmount(), 16);
            builder.setSymbol("-¥");
            helper.setText(R.id.tv_member_card_money, builder.build());
            helper.setGone(R.id.rl_member_card, true);
        } else {
            helper.setGone(R.id.rl_member_card, false);
        }

        ActivityBean activity = itemData.getActivity();
        if (activity != null && !TextUtils.isEmpty(activity.getDiscount_amount())) {
            PriceSpanBuilder builder = new PriceSpanBuilder();
            builder.setValueWithSize(activity.getDiscount_amount(), 16);
            builder.setSymbol("-¥");
            helper.setText(R.id.tv_activity_money, builder.build());
            helper.setText(R.id.tv_activity_number, activity.getName());
            helper.setGone(R.id.rl_activity, true);
        } else {
            helper.setGone(R.id.rl_activity, false);
        }

        String totalDiscount = itemData.getTotal_discount_amount();
        // Unlike the blocks above, this one tests the parsed number rather than emptiness, so an
        // amount such as "0.00" hides it. The money uses setVisible, which leaves it INVISIBLE and
        // still taking space, while the line uses setGone.
        if (NumberUtils.toDouble(totalDiscount) > 0) {
            PriceSpanBuilder builder = new PriceSpanBuilder();
            builder.setValueWithSize(totalDiscount, 14);
            helper.setText(R.id.tv_coupon_discount_money, builder.build());
            helper.setGone(R.id.coupon_discount_first_line, true);
            helper.setVisible(R.id.tv_coupon_discount_money, true);
        } else {
            helper.setGone(R.id.coupon_discount_first_line, false);
            helper.setVisible(R.id.tv_coupon_discount_money, false);
        }


        String rightStr;
        // dontShowPayWay chooses between the two labels that end in " ¥"; the chosen label becomes
        // the builder's symbol and sets where the bold span starts.
        if (itemData.dontShowPayWay()) {
            rightStr = "需付款 ¥";
        } else {
            rightStr = "实付款 ¥";
        }
        PriceSpanBuilder builder = new PriceSpanBuilder();
        builder.setValueWithSize(itemData.getPay_money(), 14);
        builder.setSymbol(rightStr);
        SpannableStringBuilder result = builder.build();
        // The bold span runs from index rightStr.length() to the end. With a 5-character label and
        // an 11-character result it covers indices 5 to 10, which is the amount only if build()
        // puts the symbol first.
        result.setSpan(new StyleSpan(Typeface.BOLD), rightStr.length(), result.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        helper.setText(R.id.tv_order_pay_money, result);
        // Points appear only when the parsed integral is above zero, e.g. 12 gives "+12" followed
        // by the points suffix. The shown branch uses setVisible and the hidden branch setGone, so
        // a hidden block takes no space.
        int integral = NumberUtils.toInt(itemData.getIntegral());
        if (integral > 0) {
            helper.setText(R.id.tv_order_integral, String.format("+%s积分", integral));
            helper.setVisible(R.id.integral_root_view, true);
        } else {
            helper.setGone(R.id.integral_root_view, false);
        }
        // The flag is only read here, so the arrow changes only when the row is bound again after
        // setChecked.
        helper.setBackgroundRes(R.id.order_arrow, item.isChecked() ? R.drawable.arrow : R.drawable.arrow_down);

    }

    @Override
    public int viewType() {
        return 209;
    }

    @Override
    public int layout() {
        return R.layout.order_detail_order_summary;
    }

}
