/*
 * Binds the user's coupon list so the user can pick one coupon. Section header rows of type 1001
 * are drawn by bindHeader through isCustomItem, and CouponBean rows are drawn by convertItem. The
 * adapter holds the chosen coupon id. Tapping a valid row sets or clears that id, reports the
 * change through itemClickListener and rebinds every row, so only the matching row shows the
 * selected icon. Each row's expanded state lives on the bean and is flipped by the expand label.
 * Invalid coupons are greyed out and have no click listener.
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
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.library.base.BApplication;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.CouponBean;
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter;
import com.fenronix.spring.widget.f0.item.TextItem;

import java.util.List;

public class MineCouponAdapter extends BLoadingMultiItemQuickAdapter<CouponBean> {

    /**
     * Colours are parsed once here instead of on every bind; disabledColor greys out every text
     * view of an invalid coupon.
     */
    private int disabledColor;
    private int primaryColor;
    private int hintColor;
    private int titleColor;
    private int tagBackgroundColor;
    private int tagTextColor;
    private int disabledTagBackground;
    /**
     * Id of the coupon whose row shows the selected icon; null means none is chosen. It starts
     * from the constructor argument and is changed only by the row click handler.
     */
    private String selectedCouponId;

    public MineCouponAdapter(@Nullable List<com.chad.library.adapter.base.entity.MultiItemEntity> data, @Nullable String selectedCouponId) {
        super(data);
        disabledColor = Color.parseColor("#CDCDCD");
        primaryColor = Color.parseColor("#FF3800");
        hintColor = Color.parseColor("#999999");
        titleColor = Color.parseColor("#333333");
        tagBackgroundColor = Color.parseColor("#FAEAD2");
        tagTextColor = Color.parseColor("#FFB800");
        disabledTagBackground = Color.parseColor("#33CDCDCD");
        // 1001: view type of the section header rows
        addItemType(1001, R.layout.item_coupon_header);
        this.selectedCouponId = selectedCouponId;
    }

    /**
     * Lets the caller read the choice after the user has tapped rows; it is null when the last tap
     * cleared the selection.
     */
    @Nullable
    public String getSelectedCouponId() {
        return selectedCouponId;
    }

    /**
     * Sets padding (21dp left, 10dp top and bottom), background, colour and 14sp size on every
     * bind, so the header looks the same whichever recycled view it lands in.
     */
    private void bindHeader(com.chad.library.adapter.base.BaseViewHolder helper, TextItem item) {
        // MATCH_PARENT width, so the header background spans the whole row.
        TextView tv = helper.getView(R.id.text);
        ((RecyclerView.LayoutParams) tv.getLayoutParams()).width = RecyclerView.LayoutParams.MATCH_PARENT;
        tv.setPadding((int) DensityUtils.dp2px(21.0F), (int) DensityUtils.dp2px(10.0F), 0, (int) DensityUtils.dp2px(10.0F));
        BApplication app = BApplication.getInstance();
        tv.setBackgroundColor(app.getResources().getColor(R.color.color_businessui_bonus_header_bg));
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        tv.setText(item.getText());
    }

    @Override
    public boolean isCustomItem(com.chad.library.adapter.base.BaseViewHolder helper, com.chad.library.adapter.base.entity.MultiItemEntity item) {
        // Header rows are bound here, and returning true marks them as handled; every other type
        // goes to the base adapter.
        if (item.getItemType() == 1001) {
            bindHeader(helper, (TextItem) item);
            return true;
        }
        return super.isCustomItem(helper, item);
    }

    @Override
    protected int getLoadingLayoutId() {
        // Gives the base adapter the normal coupon row layout as its loading layout.
        return R.layout.item_coupon_native;
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    protected void convertItem(com.chad.library.adapter.base.BaseViewHolder helper, CouponBean item) {
        TextView mConfirm = helper.getView(R.id.worth);
        TextView mSubtitle = helper.getView(R.id.subtitle);
        TextView mTag = helper.getView(R.id.type_tag);
        TextView mTitle = helper.getView(R.id.title);
        TextView mEndTime = helper.getView(R.id.end_time);
        ImageView mCheckIcon = helper.getView(R.id.check_icon);
        TextView mTextExpand = helper.getView(R.id.expand);
        TextView mDescribe = helper.getView(R.id.describe);
        mDescribe.setText(item.getBewrite());
        SpannableString use;
        // Discount coupons show worth times ten followed by 折; a worth of 0.85 becomes 8.5 before
        // formatPrice. All characters but the last are bold, and only the trailing 折 is set to
        // 18dp.
        if (item.isDiscount()) {
            double worth = NumberUtils.toDouble(item.getWorth());
            double v = worth * 10.0;
            String discount = NumberUtils.formatPrice(v) + "折";
            use = new SpannableString(discount);
            use.setSpan(new StyleSpan(Typeface.BOLD), 0, use.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            use.setSpan(new AbsoluteSizeSpan(18, true), use.length() - 1, use.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            // Cash coupons are prefixed with ¥. The sign alone gets the 18dp size, and the digits
            // from index 1 onward are bold.
            use = new SpannableString("¥" + NumberUtils.formatPrice(item.getWorth()));
            use.setSpan(new StyleSpan(Typeface.BOLD), 1, use.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            use.setSpan(new AbsoluteSizeSpan(18, true), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        mTitle.setText(item.getName());
        mSubtitle.setText(item.getCouponUseRule());
        mConfirm.setText(use);
        mEndTime.setText(item.getEndTime());
        // Colours, tag and click listener are set in both branches because views are recycled, and
        // a row must not keep the styling or listener of the coupon it showed before.
        if (item.valid()) {
            mConfirm.setTextColor(primaryColor);
            mSubtitle.setTextColor(primaryColor);
            mTitle.setTextColor(titleColor);
            mTextExpand.setTextColor(hintColor);
            mEndTime.setTextColor(hintColor);
            mDescribe.setTextColor(hintColor);
            if (item.isCoupon()) {
                mTag.setBackgroundColor(tagBackgroundColor);
                mTag.setTextColor(tagTextColor);
                mTag.setText(item.getTypeName());
                mTag.setVisibility(View.VISIBLE);
            } else {
                mTag.setVisibility(View.GONE);
            }
            // TextUtils.equals is null-safe, so a null selectedCouponId leaves every row with the
            // unselected icon.
            mCheckIcon.setImageResource(TextUtils.equals(item.getCouponId(), selectedCouponId) ?
                    R.drawable.icon_coupon_selected : R.drawable.icon_coupon_disabled);
            mCheckIcon.setVisibility(View.VISIBLE);
            // Tapping the chosen coupon again clears the choice and reports null; tapping another
            // coupon selects it and reports that bean. The full notifyDataSetChanged is needed
            // because the previously selected row must redraw its icon too.
            helper.itemView.setOnClickListener(v -> {
                if (TextUtils.equals(selectedCouponId, item.getCouponId())) {
                    selectedCouponId = null;
                    if (itemClickListener != null) itemClickListener.onItemClick(null);
                } else {
                    selectedCouponId = item.getCouponId();
                    if (itemClickListener != null) itemClickListener.onItemClick(item);
                }
                notifyDataSetChanged();
            });
        } else {
            mConfirm.setTextColor(disabledColor);
            mSubtitle.setTextColor(disabledColor);
            mTitle.setTextColor(disabledColor);
            mTextExpand.setTextColor(disabledColor);
            mEndTime.setTextColor(disabledColor);
            mDescribe.setTextColor(disabledColor);
            if (item.isCoupon()) {
                mTag.setBackgroundColor(disabledTagBackground);
                mTag.setTextColor(disabledColor);
                mTag.setText(item.getTypeName());
                mTag.setVisibility(View.VISIBLE);
            } else {
                mTag.setVisibility(View.GONE);
            }
            // INVISIBLE, not GONE, keeps the icon's space, so invalid rows keep the same layout as
            // valid ones.
            mCheckIcon.setVisibility(View.INVISIBLE);
            helper.itemView.setOnClickListener(null);
        }
        // Description visibility and arrow icon both follow the bean's expand flag, so the state
        // survives view recycling.
        Drawable drawable;
        if (item.isExpand()) {
            mDescribe.setVisibility(View.VISIBLE);
            drawable = mContext.getResources().getDrawable(R.drawable.icon_up_arraw_b);
        } else {
            mDescribe.setVisibility(View.GONE);
            drawable = mContext.getResources().getDrawable(R.drawable.ic_expand);
        }
        // setCompoundDrawables only draws drawables that already have bounds, so the bounds are
        // set to the drawable's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTextExpand.setCompoundDrawables(null, null, drawable, null);
        // The flag is flipped on the bean, not on the view, and the rebind then redraws the row
        // from it.
        mTextExpand.setOnClickListener(v -> {
            item.setExpand(!item.isExpand());
            notifyDataSetChanged();
        });
    }
}
