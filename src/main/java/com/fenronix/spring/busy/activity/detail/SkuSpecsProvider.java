/*
 * Renders one spec row: its name, two price views, the buy button's label and visibility, a
 * promotion explain link, a collage label, a VIP price and a trailing spacer. The first branch
 * chain chooses a layout from the sold-out state, the status string ("sell", "ready" or anything
 * else) and the core promotion's type, and it sets the two flags. Shared blocks then apply the
 * commission label when hasProfit is set and the regular price pair when handlePrice is set.
 * Tapping the buy button passes the row's SkuSpecsBean to the select listener.
 */
package com.fenronix.spring.busy.activity.detail;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.v3.PromotionBean;
import com.fenronix.spring.api.bean.v3.SkuSpecsBean;
import com.fenronix.spring.widget.PriceSpanBuilder;
import com.fenronix.spring.widget.VipPriceView;
import com.fenronix.spring.widget.dialog.ComplaintDialog;

public class SkuSpecsProvider extends BaseItemProvider<SkuSpecsBean, com.chad.library.adapter.base.BaseViewHolder> {
    /**
     * Grey used for the secondary price and highlightColor for the emphasised one; the two price
     * views swap which color they get depending on the layout chosen.
     */
    int dimColor;
    int highlightColor;
    private ItemClickListener<SkuSpecsBean> selectListener;
    private String status;

    public SkuSpecsProvider(MultipleItemRvAdapter adapter, ItemClickListener<SkuSpecsBean> selectListener, String status) {
        super(adapter);
        this.selectListener = selectListener;
        this.status = status;
        // Both colors are parsed once per provider instead of on every convert call.
        highlightColor = Color.parseColor("#e06a69");
        dimColor = Color.parseColor("#999999");
    }

    @Override
    public int layout() {
        return R.layout.item_activity_sku;
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder helper, SkuSpecsBean data, int position) {
        helper.setText(R.id.tv_activity_sku_specs_name, data.getSpecs_name());
        // costPrice starts as the sold price and is replaced by the promotion price only on
        // promotion paths where that price parses above zero, e.g. sold "99" with promotion "0"
        // keeps "99".
        String costPrice = data.getSold_price();
        TextView buyView = helper.getView(R.id.tv_activity_sku_potential);
        View collageLabelView = helper.getView(R.id.collage_portrait_label_view);
        View explainView = helper.getView(R.id.tv_activity_sku_explain);
        TextView soldPriceView = helper.getView(R.id.tv_activity_sku_specs_price);
        TextView originalPriceView = helper.getView(R.id.tv_activity_sku_specs_sold_price);
        boolean soldOut = data.isSaleOut();
        // The sold-out branch disables the button again, so a sold-out row is disabled whichever
        // path follows.
        buyView.setEnabled(!soldOut);
        PromotionBean corePromotionBean = data.getCorePromotion();
        // hasProfit: buy button only shows the retail commission; handlePrice: show the regular price pair
        boolean hasProfit = false;
        boolean handlePrice;
        // Sold out takes precedence over the status and any promotion: the button reads as sold
        // out and the regular price pair is shown.
        if (soldOut) {
            explainView.setVisibility(View.GONE);
            collageLabelView.setVisibility(View.GONE);
            buyView.setEnabled(false);
            buyView.setText("已售罄");
            buyView.setVisibility(View.VISIBLE);
            handlePrice = true;
        } else if (!TextUtils.equals(status, "sell")) {
            if (!TextUtils.equals(status, "ready")) {
                hasProfit = true;
                handlePrice = true;
            } else if (corePromotionBean == null || TextUtils.isEmpty(corePromotionBean.getPromotionId()) || !TextUtils.equals(corePromotionBean.getPromotionType(), "3")) {
                hasProfit = true;
                handlePrice = true;
            } else {
                collageLabelView.setVisibility(View.GONE);
                buyView.setVisibility(View.VISIBLE);
                explainView.setVisibility(View.VISIBLE);
                explainView.setOnClickListener(view -> showExplainDialog("定金膨胀", corePromotionBean.getExplain()));
                if (TextUtils.isEmpty(corePromotionBean.getBusinessId())) {
                    // The promotion price replaces costPrice only when it is above zero, e.g. "30"
                    // becomes the deposit amount, while "0" leaves the sold price in place.
                    if (NumberUtils.toDouble(corePromotionBean.getPrice()) > 0.0d) {
                        costPrice = corePromotionBean.getPrice();
                    }
                    PriceSpanBuilder priceSpanBuilder = new PriceSpanBuilder();
                    priceSpanBuilder.setSymbolSize(12);
                    priceSpanBuilder.setPrefixSize(12);
                    priceSpanBuilder.setPrefix("原价：");
                    priceSpanBuilder.setFormatThousands(true);
                    // In this layout the views swap roles: originalPriceView shows the sold price
                    // with the original-price prefix in grey, and soldPriceView shows the deposit
                    // in the highlight color.
                    priceSpanBuilder.setValue(data.getSold_price());
                    originalPriceView.setText(priceSpanBuilder.build());
                    originalPriceView.setTextColor(dimColor);
                    soldPriceView.setTextColor(highlightColor);
                    PriceSpanBuilder priceSpanBuilder2 = new PriceSpanBuilder();
                    priceSpanBuilder2.setPrefix("定金：");
                    priceSpanBuilder2.setFormatThousands(true);
                    priceSpanBuilder2.setPrefixSize(12);
                    priceSpanBuilder2.setSymbolSize(12);
                    priceSpanBuilder2.setValue(costPrice);
                    soldPriceView.setText(priceSpanBuilder2.build());
                    buyView.setText("支付定金");
                    // Leaving handlePrice false stops the shared block below from overwriting the
                    // deposit prices just written.
                    handlePrice = false;
                } else {
                    // A business id on the deposit promotion drops back to the commission display
                    // and the regular price pair.
                    hasProfit = true;
                    handlePrice = true;
                }
            }
        } else if (corePromotionBean == null || TextUtils.isEmpty(corePromotionBean.getPromotionId())) {
            explainView.setVisibility(View.GONE);
            collageLabelView.setVisibility(View.GONE);
            // A retail_free value above zero is appended as raw text, so "5.5" shows "赚¥5.5"; zero
            // or less shows the rush-buy label instead.
            if (NumberUtils.toDouble(data.getRetail_free()) > 0.0d) {
                buyView.setText("赚¥" + data.getRetail_free());
            } else {
                buyView.setText("抢 购");
            }
            buyView.setVisibility(View.VISIBLE);
            handlePrice = true;
        } else {
            explainView.setVisibility(View.VISIBLE);
            buyView.setVisibility(View.VISIBLE);
            // Type "2" uses the promotion price when it is above zero; with no business id the
            // button starts a group and shows the collage label, otherwise it invites friends and
            // hides the label.
            if (TextUtils.equals(corePromotionBean.getPromotionType(), "2")) {
                if (NumberUtils.toDouble(corePromotionBean.getPrice()) > 0.0d) {
                    costPrice = corePromotionBean.getPrice();
                }
                if (TextUtils.isEmpty(corePromotionBean.getBusinessId())) {
                    buyView.setText("发起拼团");
                    collageLabelView.setVisibility(View.VISIBLE);
                } else {
                    buyView.setText("邀请好友");
                    collageLabelView.setVisibility(View.GONE);
                }
                explainView.setOnClickListener(view -> showExplainDialog("拼团", corePromotionBean.getExplain()));
            } else {
                collageLabelView.setVisibility(View.GONE);
                if (TextUtils.equals(corePromotionBean.getPromotionType(), "1")) {
                    explainView.setOnClickListener(view -> showExplainDialog("买赠", corePromotionBean.getExplain()));
                    buyView.setText("抢 购");
                } else if (TextUtils.equals(corePromotionBean.getPromotionType(), "3")) {
                    // Type "3" under "sell" shows the explain link only when the row also has a
                    // buy-give promotion, and hides it otherwise.
                    if (data.getBuyGivePromotion() != null) {
                        explainView.setOnClickListener(view -> showExplainDialog("买赠", corePromotionBean.getExplain()));
                        explainView.setVisibility(View.VISIBLE);
                    } else {
                        explainView.setVisibility(View.GONE);
                    }
                    buyView.setText("抢 购");
                } else if (TextUtils.equals(corePromotionBean.getPromotionType(), "4")) {
                    explainView.setOnClickListener(view -> showExplainDialog("好友助力", corePromotionBean.getExplain()));
                    buyView.setText("邀请好友助力");
                }
            }
            handlePrice = true;
        }
        // hasProfit overrides the earlier labels: a retail_free above zero shows the commission
        // text, otherwise the button is hidden, and the explain link and collage label are always
        // hidden, e.g. status "ready" with no promotion and retail_free "0" leaves no button.
        if (hasProfit) {
            if (NumberUtils.toDouble(data.getRetail_free()) > 0.0d) {
                buyView.setText("赚¥" + data.getRetail_free());
                buyView.setVisibility(View.VISIBLE);
            } else {
                buyView.setVisibility(View.GONE);
            }
            explainView.setVisibility(View.GONE);
            collageLabelView.setVisibility(View.GONE);
        }
        // Regular price pair: soldPriceView shows cost_price struck through in grey when it is
        // above zero, and originalPriceView shows costPrice in the highlight color.
        if (handlePrice) {
            if (NumberUtils.toDouble(data.getCost_price()) > 0.0d) {
                PriceSpanBuilder spanBuilder = new PriceSpanBuilder();
                spanBuilder.setSymbolSize(12);
                spanBuilder.setFormatThousands(true);
                spanBuilder.setValue(data.getCost_price());
                SpannableStringBuilder spannableStringBuilder = spanBuilder.build();
                // The strike covers the whole built text.
                spannableStringBuilder.setSpan(new StrikethroughSpan(), 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                soldPriceView.setText(spannableStringBuilder);
                soldPriceView.setTextColor(dimColor);
            } else {
                // Clearing the text matters because rows are reused, so a reused row would
                // otherwise keep an earlier struck price.
                soldPriceView.setText("");
            }
            PriceSpanBuilder priceSpanBuilder3 = new PriceSpanBuilder();
            priceSpanBuilder3.setSymbolSize(12);
            priceSpanBuilder3.setValue(costPrice);
            priceSpanBuilder3.setFormatThousands(true);
            originalPriceView.setText(priceSpanBuilder3.build());
            originalPriceView.setTextColor(highlightColor);
        }
        VipPriceView vipPriceView = helper.getView(R.id.vip_price_view);
        // The VIP price view is filled from the whole bean and shown only when the bean says so;
        // otherwise it is hidden.
        if (data.showVipPrice()) {
            vipPriceView.setVipPrice(data);
            vipPriceView.setVisibility(View.VISIBLE);
        } else {
            vipPriceView.setVisibility(View.GONE);
        }
        boolean showSpace = true;
        // The spacer shows for positions below the data size - 1. With a size of 5, positions 0–3 show
        // it and 4 does not.
        if (position >= getHostAdapter().getData().size() - 1) {
            showSpace = false;
        }
        helper.setVisible(R.id.view_space, showSpace);
        // The click listener is replaced on each bind so that it captures this row's bean and not
        // one from a reused row.
        buyView.setOnClickListener(view -> selectListener.onItemClick(data));
    }

    /**
     * Opens the shared explain dialog with a promotion-specific title and the promotion's explain
     * text.
     */
    private void showExplainDialog(String title, String explain) {
        // mContext is cast to Activity. Any other type throws ClassCastException.
        ComplaintDialog.showComplaint((Activity) mContext, title, explain);
    }

    @Override
    public int viewType() {
        // All rows whose item type is 0 are drawn by this provider, so SkuSpecsBean entries must
        // report that type.
        return 0;
    }
}
