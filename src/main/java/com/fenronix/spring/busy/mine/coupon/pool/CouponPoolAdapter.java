/*
 * Binds the claim-center list. Each row is either a plain CouponBean, drawn by convertItem, or a
 * RedPacketBean of item type 2, drawn by bindRedPacket through isCustomItem. Both paths set their
 * own title, tag, tag background and icon. They then share bindCoupon for the worth text, the
 * expandable description and the action button. Depending on hasTake, the button claims the item
 * or opens it for use, and it forwards the bean to the CouponPoolListener set by the activity.
 */
package com.fenronix.spring.busy.mine.coupon.pool;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenronix.library.util.NumberUtils;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.library.widget.StrokeTextView;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.CouponBean;
import com.fenronix.spring.api.bean.v3.RedPacketBean;
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter;

import java.math.BigDecimal;
import java.util.List;

public class CouponPoolAdapter extends BLoadingMultiItemQuickAdapter<CouponBean> {

    /**
     * Item type for red-packet rows; they use the same item_coupon_pool layout as coupon rows.
     */
    public static final int TYPE_RED_PACKET = 2;

    private CouponPoolListener listener;

    public CouponPoolAdapter(@Nullable List<com.chad.library.adapter.base.entity.MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_RED_PACKET, R.layout.item_coupon_pool);
    }

    @Override
    protected int getLoadingLayoutId() {
        // Loading rows use the same layout as real rows.
        return R.layout.item_coupon_pool;
    }

    @Override
    public boolean isCustomItem(com.chad.library.adapter.base.BaseViewHolder helper, com.chad.library.adapter.base.entity.MultiItemEntity item) {
        // Items of type 2 must be RedPacketBean for this cast; other types go to the base adapter.
        if (item.getItemType() == TYPE_RED_PACKET) {
            return bindRedPacket(helper, (RedPacketBean) item);
        } else {
            return super.isCustomItem(helper, item);
        }
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    protected void convertItem(com.chad.library.adapter.base.BaseViewHolder helper, CouponBean item) {
        helper.setText(R.id.title, item.getName());
        helper.setText(R.id.tag, item.getTypeName());
        // BaseViewHolder.setGone(id, true) makes the view visible, so coupons show their type tag
        // while red packets hide it.
        helper.setGone(R.id.tag, true);
        helper.setText(R.id.describe, item.getBewrite());

        helper.setBackgroundRes(R.id.pool_tag, R.drawable.ic_coupon_blue_tag);
        // A blue tag and a platform-or-hotel icon mark coupons; red packets use the red variants.
        helper.setImageResource(R.id.icon, item.isPlatform() ?
                R.drawable.ic_coupon_pool_platform : R.drawable.ic_coupon_pool_hotel);

        bindCoupon(helper, item);
    }

    /**
     * Returns true so the base adapter treats the row as bound. RedPacketBean is passed to
     * bindCoupon as a CouponBean.
     */
    private boolean bindRedPacket(com.chad.library.adapter.base.BaseViewHolder helper, RedPacketBean item) {
        helper.setText(R.id.title, item.getName());
        helper.setGone(R.id.tag, false);
        helper.setText(R.id.describe, item.getBewrite());

        helper.setBackgroundRes(R.id.pool_tag, R.drawable.ic_coupon_red_tag);
        helper.setImageResource(R.id.icon, item.isPlatform() ?
                R.drawable.ic_red_pool_platform : R.drawable.ic_red_pool_hotel);

        bindCoupon(helper, item);
        return true;
    }

    private void bindCoupon(com.chad.library.adapter.base.BaseViewHolder helper, CouponBean item) {
        helper.setText(R.id.subtitle, item.getCouponUseRule());
        TextView mWorth = helper.getView(R.id.worth);

        double worth = NumberUtils.toDouble(item.getWorth());

        SpannableString use;
        if (item.isDiscount()) {
            // BigDecimal keeps the decimal digits exact. In double, 0.07 × 10 gives
            // 0.7000000000000001, while BigDecimal.valueOf(0.07) times 10 gives 0.70. The string
            // then goes through formatPrice, and 折 is appended; the number is bold and 折 is 18dp.
            String discount = BigDecimal.valueOf(worth)
                    .multiply(BigDecimal.valueOf(10L))
                    .toString();
            discount = NumberUtils.formatPrice(discount);
            use = new SpannableString(discount + "折");
            use.setSpan(new StyleSpan(Typeface.BOLD), 0, use.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            use.setSpan(new AbsoluteSizeSpan(18, true), use.length() - 1, use.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            use = new SpannableString("¥" + NumberUtils.formatPrice(item.getWorth()));
            // Here the bold span covers the ¥ sign as well, and the sign alone is 18dp.
            use.setSpan(new StyleSpan(Typeface.BOLD), 0, use.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            use.setSpan(new AbsoluteSizeSpan(18, true), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        mWorth.setText(use);

        TextView mDescribe = helper.getView(R.id.describe);
        TextView mTextExpand = helper.getView(R.id.expand);

        Drawable drawable;
        // The expand state is read from the bean so it survives recycling. The arrow needs bounds
        // before setCompoundDrawables will draw it.
        if (item.isExpand()) {
            mDescribe.setVisibility(View.VISIBLE);
            drawable = mContext.getResources().getDrawable(R.drawable.icon_up_arraw_b);
        } else {
            mDescribe.setVisibility(View.GONE);
            drawable = mContext.getResources().getDrawable(R.drawable.ic_expand);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTextExpand.setCompoundDrawables(null, null, drawable, null);

        mTextExpand.setOnClickListener(v -> {
            item.setExpand(!item.isExpand());
            notifyDataSetChanged();
        });

        View mCouponTag = helper.getView(R.id.view_coupon_tag);
        StrokeTextView mConfirm = helper.getView(R.id.confirm);
        mConfirm.configure(100.0F, false, true, 0, 0xFFFFFFFF);

        // hasTake switches the button between use mode, which shows the taken tag and sends taps
        // to onUseCoupon, and claim mode, which sends taps to onItemClick. A listener is set in
        // both branches so a recycled button never keeps the other mode's action.
        if (item.hasTake()) {
            mCouponTag.setVisibility(View.VISIBLE);
            mConfirm.setText("去使用");
            mConfirm.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onUseCoupon(item);
                }
            });
        } else {
            mCouponTag.setVisibility(View.GONE);
            mConfirm.setText("立即领取");
            mConfirm.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(item);
            });
        }
    }

    /**
     * May be null; button taps are then ignored.
     */
    public void setListener(@Nullable CouponPoolListener listener) {
        this.listener = listener;
    }

    /**
     * The inherited onItemClick receives claim taps, and onUseCoupon receives taps on items
     * already taken.
     */
    public interface CouponPoolListener extends ItemClickListener<CouponBean> {
        void onUseCoupon(CouponBean bean);
    }
}
