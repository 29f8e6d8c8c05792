/*
 * Renders the price summary of a local order for ProductItem rows (view type 209). It shows the
 * order total and count, an optional coupon discount, the amount paid or due, and any earned
 * points. Nothing is bound when the bean or its order is null.
 */
package com.fenronix.spring.busy.order.detail.life;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.order.detail.OrderDetailBaseBean;
import com.fenronix.spring.busy.order.detail.hotel.ProductItem;
import com.fenronix.spring.widget.PriceSpanBuilder;

public class LocalOrderPriceBinder extends BaseItemProvider<ProductItem, BaseViewHolder> {

    public LocalOrderPriceBinder(com.chad.library.adapter.base.MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layout() {
        return R.layout.order_detail_expense_price_item;
    }

    @Override
    public void convert(BaseViewHolder helper, ProductItem data, int position) {
        OrderDetailBaseBean bean = data.getBean();
        if (null != bean){
            OrderDetailBaseBean.OrderBean order = bean.getOrder();
            if (null != order){
                PriceSpanBuilder priceSpanBuilder = new PriceSpanBuilder();
                priceSpanBuilder.setValue(order.getTotal_money());
                priceSpanBuilder.setSymbolSize(12);
                helper.setText(R.id.tv_price, priceSpanBuilder.build());
                helper.setText(R.id.tv_count, "x" + order.getNumber());
                // The coupon amount's numeric value decides the branch below. A value of 0 or less
                // hides the discount row and the pay label, and makes the coupon price invisible.
                String couponPrice = order.getCoupon_pay_money();
                //优惠券金额
                if (NumberUtils.toDouble(couponPrice) > 0){
                    priceSpanBuilder = new PriceSpanBuilder();
                    priceSpanBuilder.setValue(couponPrice);
                    // A minus-prefixed symbol marks the coupon amount as a deduction.
                    priceSpanBuilder.setSymbol("-¥");
                    helper.setText(R.id.tv_discount_price, priceSpanBuilder.build());
                    helper.setText(R.id.tv_discount, order.getCouponName());
                    // In this holder, setGone(id, true) makes the view visible and false sets it
                    // gone; setVisible(id, false) hides the view but keeps its space.
                    helper.setGone(R.id.ll_discounts, true);
                    priceSpanBuilder = new PriceSpanBuilder();
                    priceSpanBuilder.setSymbolSize(14);
                    priceSpanBuilder.setValue(couponPrice);
                    helper.setText(R.id.tv_coupon_pay_price, priceSpanBuilder.build());
                    helper.setGone(R.id.tv_pay_price_label, true);
                    helper.setVisible(R.id.tv_coupon_pay_price, true);
                }else {
                    helper.setGone(R.id.ll_discounts, false);
                    helper.setGone(R.id.tv_pay_price_label, false);
                    helper.setVisible(R.id.tv_coupon_pay_price, false);
                }
                //是否为需付款订单，如果为需要支付，则显示为需付款
                String statusText = bean.dontShowPayWay() ? "需付款 ¥" : "实付款 ¥";
                // statusText is the due-payment label when dontShowPayWay is true, otherwise the
                // paid label, and it becomes this builder's symbol.
                priceSpanBuilder = new PriceSpanBuilder();
                priceSpanBuilder.setSymbolSize(14);
                priceSpanBuilder.setValue(order.getPay_money());
                priceSpanBuilder.setSymbol(statusText);
                SpannableStringBuilder spannableStringBuilder = priceSpanBuilder.build();
                // Black covers offsets 0 to 3, the three label characters before the space. Bold
                // starts at statusText.length(), which is 5 for either label, so that offset falls
                // after the symbol when build() puts the symbol first.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), statusText.length(), spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                helper.setText(R.id.tv_total_price, spannableStringBuilder);
                //积分显示
                int integral = NumberUtils.toInt(bean.getIntegral());
                // Points arrive as text and toInt turns them into a number. Only a positive count
                // shows, so 20 gives +20积分.
                if (integral > 0){
                    helper.setText(R.id.tv_integral, String.format("+%s积分", integral));
                    helper.setVisible(R.id.tv_integral_label, true);
                }else {
                    helper.setGone(R.id.tv_integral_label, false);
                }
            }
        }
    }

    @Override
    public int viewType() {
        // Routes items of type 209 to this binder.
        return 209;
    }
}
