/*
 * Binds the user's coupon and red-packet cards, both drawn through bindCoupon. Items of type 2 are
 * cast to RedPacketBean and go through convertRedPacket with the type tag hidden, while other
 * coupon items go through convertItem with it shown. bindCoupon fills the texts, sizes the card
 * for the expanded or collapsed description and then styles it as usable or disabled. The action
 * buttons forward the bean to the base class's itemClickListener: onItemClick for using it and
 * onItemLongClick for showing its code.
 */
package com.fenronix.spring.busy.mine.coupon;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.library.widget.StrokeTextView;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.CouponBean;
import com.fenronix.spring.api.bean.v3.RedPacketBean;
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter;

import java.math.BigDecimal;
import java.util.List;

public class MultiCouponAdapter extends BLoadingMultiItemQuickAdapter<CouponBean> {

    private int disabledColor = Color.parseColor("#CDCDCD");
    private int redColor = Color.parseColor("#FF3800");

    public MultiCouponAdapter(List<MultiItemEntity> data, boolean isRedPacket) {
        super(data);
        // Item type 2 maps to the red-packet layout; the same layout is also returned by
        // getLoadingLayoutId.
        addItemType(2, R.layout.item_red_packet);
    }

    @Override
    public boolean isCustomItem(com.chad.library.adapter.base.BaseViewHolder helper, MultiItemEntity item) {
        // Returning true reports the item as handled here; every other item type is left to the
        // base class.
        if (item.getItemType() == 2) {
            return convertRedPacket(helper, (RedPacketBean) item);
        }
        return super.isCustomItem(helper, item);
    }

    @Override
    protected void convertItem(final com.chad.library.adapter.base.BaseViewHolder helper, final CouponBean bean) {
        // Visibility is set on each bind because the red-packet path hides the same view.
        helper.getView(R.id.typeView).setVisibility(View.VISIBLE);
        bindCoupon(helper, bean);
    }

    private boolean convertRedPacket(final com.chad.library.adapter.base.BaseViewHolder helper, RedPacketBean bean) {
        helper.getView(R.id.typeView).setVisibility(View.GONE);
        bindCoupon(helper, bean);
        return true;
    }

    private void bindCoupon(final com.chad.library.adapter.base.BaseViewHolder helper, final CouponBean bean) {
        TextView sourceView = helper.getView(R.id.sourceView);
        TextView nameView = helper.getView(R.id.nameView);
        TextView typeView = helper.getView(R.id.typeView);
        TextView priceView = helper.getView(R.id.priceView);
        TextView useTimeView = helper.getView(R.id.useTimeView);
        final TextView timeView = helper.getView(R.id.timeView);
        final StrokeTextView primaryButton = helper.getView(R.id.buttonRight);
        final StrokeTextView secondaryButton = helper.getView(R.id.buttonLeft);

        double price = NumberUtils.toDouble(bean.getWorth());
        SpannableString priceText;
        if (bean.isDiscount()) {
            // BigDecimal avoids binary rounding when scaling by ten: a worth of 0.85 becomes
            // BigDecimal 0.85 times 10, whose toString is "8.50", which is then passed to
            // formatPrice.
            String discount = BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(10)).toString();
            priceText = new SpannableString(NumberUtils.formatPrice(discount) + "折");
            priceText.setSpan(new StyleSpan(Typeface.BOLD), 0, priceText.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            priceText.setSpan(new AbsoluteSizeSpan(16, true), priceText.length() - 1, priceText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            priceText = new SpannableString("¥" + NumberUtils.formatPrice(bean.getWorth()));
            // Unlike CouponAdapter, bold here covers the whole text including the currency sign,
            // and the 16dp size applies to the sign alone at index 0.
            priceText.setSpan(new StyleSpan(Typeface.BOLD), 0, priceText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            priceText.setSpan(new AbsoluteSizeSpan(16, true), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        nameView.setText(bean.getName());
        typeView.setText(bean.getTypeName());
        priceView.setText(priceText);
        useTimeView.setText(bean.getCouponUseRule());
        timeView.setText(bean.getEndTime());
        final TextView textMore = helper.getView(R.id.textMore);
        final TextView content = helper.getView(R.id.content);
        content.setText(bean.getBewrite());
        final View back = helper.getView(R.id.back);
        // The same LayoutParams object is changed in both branches and in the posted runnable, and
        // is set back on the card each time.
        final ViewGroup.LayoutParams params = back.getLayoutParams();
        final int defaultHeight = (int) DensityUtils.dp2px(111);
        Drawable drawable;
        if (bean.isExpand()) {
            content.setVisibility(View.VISIBLE);
            drawable = mContext.getResources().getDrawable(R.mipmap.arrow_up_red);
            // the line count is only known after layout, so grow the card afterwards
            content.post(new Runnable() {
                @Override
                public void run() {
                    int space = (int) DensityUtils.dp2px(4);
                    // For example at density 3 the base is 333px; three lines of 48px with no
                    // extra spacing add 144px and the 4dp gap 12px, giving a card height of 489px.
                    int contentHeight = (int) (content.getLineCount() * (content.getLineHeight() + content.getLineSpacingExtra()));
                    int newHeight = defaultHeight + contentHeight + space;
                    params.height = newHeight;
                    back.setLayoutParams(params);
                }
            });
        } else {
            content.setVisibility(View.GONE);
            drawable = mContext.getResources().getDrawable(R.mipmap.arrow_down_red);
            // The height is reset on collapse because a recycled card may still carry the taller
            // height of an earlier expanded item.
            params.height = defaultHeight;
            back.setLayoutParams(params);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textMore.setCompoundDrawables(null, null, drawable, null);
        textMore.setOnClickListener(view -> {
            bean.setExpand(!bean.isExpand());
            notifyDataSetChanged();
        });

        // Every colour and background changed by the disabled branch is set again here, since
        // cards are recycled between usable and disabled items.
        if (bean.getAllowUse()) {
            typeView.setTextColor(Color.parseColor("#FFBA00"));
            typeView.setBackgroundColor(Color.parseColor("#FAEAD2"));
            priceView.setTextColor(redColor);
            nameView.setTextColor(Color.BLACK);
            useTimeView.setTextColor(Color.parseColor("#999999"));
            // With setGone false the used or expired badge is hidden for usable items.
            helper.setGone(R.id.disabledTextView, false);
            String handleType = bean.getHandleType();
            // handleType decides the buttons: "12" (two characters) shows use and view-code
            // together, "1" shows only use, any other single character shows only view-code, and
            // null or empty hides both.
            if (!TextUtils.isEmpty(handleType)) {
                // more than one handle type: offer both using the coupon and showing its code
                if (handleType.length() > 1) {
                    primaryButton.setText("立即使用");
                    primaryButton.setOnClickListener(view -> {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(bean);
                            }

                    });
                    secondaryButton.setText("查看券码");
                    secondaryButton.setOnClickListener(view -> {
                        if (itemClickListener != null) {
                            itemClickListener.onItemLongClick(bean);
                        }
                    });
                    secondaryButton.configure(100, false, true, 0, redColor);
                    secondaryButton.setVisibility(View.VISIBLE);
                } else {
                    if (handleType.contains("1")) {
                        primaryButton.setText("立即使用");
                        primaryButton.setOnClickListener(view -> {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(bean);
                            }
                        });
                    } else {
                        primaryButton.setText("查看券码");
                        primaryButton.setOnClickListener(view -> {
                            if (itemClickListener != null) {
                                itemClickListener.onItemLongClick(bean);
                            }
                        });
                    }
                    secondaryButton.setVisibility(View.GONE);
                }
                primaryButton.configure(100, false, true, 0, redColor);
                primaryButton.setVisibility(View.VISIBLE);
            } else {
                primaryButton.setVisibility(View.GONE);
                secondaryButton.setVisibility(View.GONE);
            }

            if (bean.isPlatform()) {
                sourceView.setText("平台发放");
            } else {
                sourceView.setText("酒店发放");
            }
            sourceView.setBackgroundColor(Color.parseColor("#FC8500"));
            typeView.setBackgroundColor(Color.parseColor("#FAEAD2"));
            textMore.setTextColor(Color.parseColor("#999999"));
            content.setTextColor(Color.parseColor("#666666"));
            timeView.setTextColor(Color.parseColor("#666666"));
            back.setBackgroundResource(R.drawable.bg_coupon_item);
        } else {
            // The primary button stays visible in the disabled colour, but its listener is cleared
            // so a recycled card cannot fire an earlier item's action.
            primaryButton.configure(100, false, true, 0, disabledColor);
            primaryButton.setOnClickListener(null);
            primaryButton.setVisibility(View.VISIBLE);
            if (bean.isPlatform()) {
                sourceView.setText("平台发放");
            } else {
                sourceView.setText("酒店发放");
            }
            // The badge image is chosen by the expired flag: the expired image when it is set, the
            // used image otherwise.
            if (bean.isExpire()) {
                helper.setImageResource(R.id.disabledTextView, R.mipmap.ic_coupon_expired);
            } else {
                helper.setImageResource(R.id.disabledTextView, R.mipmap.ic_coupon_used);
            }
            priceView.setTextColor(disabledColor);
            useTimeView.setTextColor(disabledColor);
            typeView.setTextColor(disabledColor);
            nameView.setTextColor(disabledColor);
            helper.setGone(R.id.disabledTextView, true);
            secondaryButton.setVisibility(View.GONE);
            textMore.setTextColor(disabledColor);
            sourceView.setBackgroundColor(disabledColor);
            typeView.setBackgroundColor(Color.parseColor("#1A999999"));
            typeView.setTextColor(disabledColor);
            content.setTextColor(disabledColor);
            timeView.setTextColor(disabledColor);
            back.setBackgroundResource(R.drawable.bg_coupon_item_disabled);
        }
    }

    @Override
    protected int getLoadingLayoutId() {
        // Loading placeholders reuse the red-packet card layout.
        return R.layout.item_red_packet;
    }
}
