/*
 * Multi-type list adapter for a VIP card page. The constructor maps each type constant to a
 * layout, and convert dispatches on the item's reported type to a bind method that casts the item
 * and fills its views. The isUsable flag, set at construction and again by updateData, switches
 * the card row between a use button and a priced buy button. It also switches the free-use row
 * between an animated ring with an expiry and an empty ring. Button taps go to the VipCardListener
 * given to setListener.
 */
package com.fenronix.spring.busy.mine.vipCard.old;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.base.BApplication;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.library.widget.RingProgressView;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.VipCard;
import com.fenronix.spring.api.bean.VipCardPageBean;
import com.fenronix.spring.api.bean.VipRights;
import com.fenronix.spring.widget.FlowLayout;
import com.fenronix.spring.widget.PriceSpanBuilder;

import java.util.List;

public class VipCardAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Public because HeaderItem returns it as its type. Each item's getItemType must return one of
     * these constants to get a layout and a binding.
     */
    public static final int HEADER_ITEM = 11;
    private static final int VIP_RIGHTS_ITEM = 12;
    private static final int VIP_RIGHTS_COUPON_ITEM = 22;
    private static final int VIP_CARD_PRODUCT_ITEM = 32;
    private static final int VIP_CARD_ITEM = 1;
    private static final int VIP_CARD_SAVE_ITEM = 3;
    private static final int VIP_CARD_FREE_ITEM = 4;

    /**
     * Read each time a row is bound, so a change only shows on rows bound afterwards.
     */
    private boolean isUsable;
    private VipCardListener listener;

    public VipCardAdapter(List<MultiItemEntity> data, boolean usable) {
        super(data);
        addItemType(HEADER_ITEM, R.layout.item_vip_card_header);
        addItemType(VIP_RIGHTS_ITEM, R.layout.item_vip_rights);
        addItemType(VIP_RIGHTS_COUPON_ITEM, R.layout.item_vip_rights_coupon);
        addItemType(VIP_CARD_PRODUCT_ITEM, R.layout.item_vip_card_product);
        addItemType(VIP_CARD_ITEM, R.layout.item_vip_card);
        addItemType(VIP_CARD_SAVE_ITEM, R.layout.item_vip_card_save);
        addItemType(VIP_CARD_FREE_ITEM, R.layout.item_vip_card_free);
        this.isUsable = usable;
    }

    private void bindFreeCard(BaseViewHolder helper, VipCardPageBean.VipcardFreeBean t) {
        TextView expireView = helper.getView(R.id.item_vip_card_free_expire);
        TextView remaining = helper.getView(R.id.item_vip_card_free_remaining);
        RingProgressView progress = helper.getView(R.id.item_vip_card_free_progress);

        SpannableString ssRemaining;
        if (isUsable) {
            // For example, current 3 of total 8 gives 37. The animation call's second argument is
            // twenty times that, 740.
            int percent = calcProgress(t.getTotal(), t.getCurrent());
            progress.animateProgress(percent, percent * 20);
            expireView.setText(t.getExpire_at());
            expireView.setVisibility(View.VISIBLE);
            // A remaining count of 5 gives a three-character string. Bold covers indices 1 to 2,
            // which is just the number, and the first character is set to 14sp here.
            ssRemaining = new SpannableString(String.format("剩%s次", t.getRemaining()));
            ssRemaining.setSpan(new StyleSpan(Typeface.BOLD), 1, ssRemaining.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ssRemaining.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            progress.setProgress(0);
            expireView.setVisibility(View.INVISIBLE);
            // Without the leading character, bold starts at index 0 and still stops before the
            // last character.
            ssRemaining = new SpannableString(String.format("%s次", t.getRemaining()));
            ssRemaining.setSpan(new StyleSpan(Typeface.BOLD), 0, ssRemaining.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // Both branches end with the same one-character suffix, so it gets 14sp either way.
        ssRemaining.setSpan(new AbsoluteSizeSpan(14, true), ssRemaining.length() - 1, ssRemaining.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        remaining.setText(ssRemaining);
        helper.setText(R.id.item_vip_card_free_effect_current, t.getCurrent() + "");
        helper.setText(R.id.item_vip_card_free_effect_total, t.getTotal() + "");
    }

    private int calcProgress(int total, int current) {
        // Multiplies in float so that a small ratio does not fall to 0 by integer division, then
        // truncates. A total of 0 shows a full ring, and current above total gives more than 100.
        return total != 0 ? (int) ((current * 100f) / total) : 100;
    }

    private void bindProduct(BaseViewHolder helper, VipCardProduct t) {
        ImageLoader.load(mContext, helper.getView(R.id.item_vip_card_product_icon), t.getPicture());
        helper.setText(R.id.item_vip_card_product_name, t.getName());
        // Only index 0, the currency sign, is sized to 16sp; the price digits keep the layout's
        // size.
        SpannableString ss = new SpannableString("¥" + t.getPrice());
        ss.setSpan(new AbsoluteSizeSpan(16, true), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.item_vip_card_product_price, ss);

        FlowLayout fl = helper.getView(R.id.item_vip_card_product_tags);
        // The recycled FlowLayout still holds the previous product's tag views, so it is cleared
        // before the new tags are added.
        fl.removeAllViews();
        List<String> tags = t.getTags();
        // 2dp converted to pixels gives tags 2dp of vertical padding and 4dp of horizontal
        // padding.
        int padding = (int) DensityUtils.dp2px(BApplication.getInstance(), 2);
        if (tags != null && tags.size() > 0) {
            for (String tag : tags) {
                TextView tv = new TextView(mContext);
                tv.setText(tag);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                tv.setTextColor(Color.parseColor("#e05555"));
                tv.setBackgroundResource(R.drawable.bg_price_tag);
                tv.setPadding(padding * 2, padding, padding * 2, padding);
                fl.addView(tv);
            }
        }
    }

    private void bindSaveItem(BaseViewHolder helper, VipCardSaveItem t) {
        helper.setText(R.id.item_vip_card_save_price_curr, t.getTitle());
        helper.setText(R.id.item_vip_card_save_price_orig, t.getTips());
        helper.setText(R.id.item_vip_card_save_save, t.getSaveTitle());
        // As with product prices, only the leading currency sign is resized.
        SpannableString ss = new SpannableString("¥" + t.getSaveAmount());
        ss.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.item_vip_card_save_price, ss);
        helper.setImageResource(R.id.item_vip_card_save_img, t.getIcon());
    }

    private void bindVipCard(BaseViewHolder helper, VipCard t) {
        helper.setText(R.id.item_vip_card_name, t.getLevel_name());
        ImageLoader.load(mContext, helper.getView(R.id.item_vip_card_bg), t.getCard_surface());
        ImageLoader.load(mContext, helper.getView(R.id.item_vip_card_logo), t.getMini_card_surface());
        // The valid date and the remarks share one line, separated by four spaces.
        helper.setText(R.id.item_vip_card_date, t.getValid_date() + "    " + t.getRemarks());
        // A usable card hides the price and calls onUse. Otherwise the price is built at size 20
        // and the button calls onBuy with this card's level id.
        if (isUsable) {
            helper.setText(R.id.item_vip_card_buy, "去使用");
            helper.setGone(R.id.item_vip_card_price, false);
            // The listener is checked when the tap happens, so one set after binding still
            // receives it.
            helper.setOnClickListener(R.id.item_vip_card_buy, v -> {
                if (listener != null) {
                    listener.onUse();
                }
            });
        } else {
            helper.setText(R.id.item_vip_card_buy, "去购买");
            PriceSpanBuilder builder = new PriceSpanBuilder();
            builder.setValueWithSize(t.getPrice(), 20);
            helper.setText(R.id.item_vip_card_price, builder.build());
            helper.setGone(R.id.item_vip_card_price, true);
            helper.setOnClickListener(R.id.item_vip_card_buy, v -> {
                if (listener != null) {
                    listener.onBuy(t.getLevel_id());
                }
            });
        }
    }

    public void setListener(VipCardListener listener) {
        this.listener = listener;
    }

    private void bindCoupon(BaseViewHolder helper, VipRightsCoupon t) {
        SpannableString ss = new SpannableString("¥" + t.getWorth());
        ss.setSpan(new AbsoluteSizeSpan(16, true), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.item_vip_rights_coupon_price, ss);
        helper.setText(R.id.item_vip_rights_coupon_name, t.getLabel());
    }

    private void bindRights(BaseViewHolder helper, VipRights t) {
        // The remainder of the adapter position picks the alignment, and that position counts any
        // header rows before this one. For example, position 4 gives 1, which centres the content,
        // while positions 0, 3 and 6 align to the start.
        int position = helper.getAdapterPosition() % 3;
        LinearLayout layout = helper.getView(R.id.item_vip_rights_layout);
        if (position == 0) {
            layout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else if (position == 1) {
            layout.setGravity(Gravity.CENTER);
        } else if (position == 2) {
            layout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }
        ImageLoader.load(mContext, helper.getView(R.id.item_vip_rights_icon), t.getUrl());
        helper.setText(R.id.item_vip_rights_title, t.getTitle());
        // Turns literal backslash-n pairs in the text into real line breaks.
        helper.setText(R.id.item_vip_rights_desc, t.getDesc().replace("\\n", "\n"));
    }

    private void bindHeader(BaseViewHolder helper, HeaderItem headerItem) {
        helper.setText(R.id.item_vip_card_title, headerItem.getTitle());
        helper.setText(R.id.item_vip_card_subtitle, headerItem.getSubtitle());

    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // An item whose type matches none of these branches is left with whatever the view last
        // showed.
        if (item.getItemType() == HEADER_ITEM) {
            bindHeader(helper, (HeaderItem) item);
        } else if (item.getItemType() == VIP_RIGHTS_ITEM) {
            bindRights(helper, (VipRights) item);
        } else if (item.getItemType() == VIP_RIGHTS_COUPON_ITEM) {
            bindCoupon(helper, (VipRightsCoupon) item);
        } else if (item.getItemType() == VIP_CARD_PRODUCT_ITEM) {
            bindProduct(helper, (VipCardProduct) item);
        } else if (item.getItemType() == VIP_CARD_ITEM) {
            bindVipCard(helper, (VipCard) item);
        } else if (item.getItemType() == VIP_CARD_SAVE_ITEM) {
            bindSaveItem(helper, (VipCardSaveItem) item);
        } else if (item.getItemType() == VIP_CARD_FREE_ITEM) {
            bindFreeCard(helper, (VipCardPageBean.VipcardFreeBean) item);
        }
    }

    /**
     * The flag is set before setNewData, so rows bound after the data change use the new value.
     */
    public void updateData(List<MultiItemEntity> data, boolean append, boolean usable) {
        this.isUsable = usable;
        setNewData(data, append);
    }
}
