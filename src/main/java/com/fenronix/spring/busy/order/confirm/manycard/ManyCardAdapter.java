/*
 * Renders discount cards in one of two modes. As a single-choice list, tapping a card selects it
 * and tapping it again clears the choice; otherwise it is a plain list with a check button on each
 * card. The chosen card's order detail id is kept in selectedDetailId, set by setSelectedDetailId
 * and read by getSelectedDetailId. Each selection change is reported through itemClickListener,
 * with null meaning no card, and each row can expand to show its detail text.
 */
package com.fenronix.spring.busy.order.confirm.manycard;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ConfirmOrderBean;
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter;

import java.util.List;

public class ManyCardAdapter extends BLoadingMultiItemQuickAdapter<ConfirmOrderBean.BillBean.ManyCardDiscountBean> {
    /**
     * Fixed grey applied to each card's expiry date.
     */
    private int textColor = Color.parseColor("#999999");
    /**
     * True for the single-choice list; false shows the per-card check button instead.
     */
    private boolean singleChoice = false;
    private String selectedDetailId;

    public ManyCardAdapter(List<MultiItemEntity> data, boolean singleChoice) {
        super(data);

        this.singleChoice = singleChoice;
    }

    // An empty id selects the first card in the list.
    private void selectByDetailId(String detailId) {
        // Entities that are not cards are skipped. An id that matches no card leaves the previous
        // selection unchanged and reports nothing.
        for (MultiItemEntity entity : getData()) {
            if (!(entity instanceof ConfirmOrderBean.BillBean.ManyCardDiscountBean)) {
                continue;
            }

            ConfirmOrderBean.BillBean.ManyCardDiscountBean discountBean = (ConfirmOrderBean.BillBean.ManyCardDiscountBean) entity;
            if (TextUtils.isEmpty(detailId)) {
                selectedDetailId = discountBean.getOrder_detail_id();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(discountBean);
                }
                break;
            } else if (TextUtils.equals(discountBean.getOrder_detail_id(), detailId)) {
                selectedDetailId = detailId;
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(discountBean);
                }
                break;
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void convertItem(BaseViewHolder helper, ConfirmOrderBean.BillBean.ManyCardDiscountBean item) {
        TextView tv_dis_name = helper.getView(R.id.order_dis_name);
        TextView tv_dis_exp = helper.getView(R.id.order_dis_exp);
        TextView tv_card_name = helper.getView(R.id.order_card_name);
        TextView tv_card_exp = helper.getView(R.id.order_card_exp);

        if (singleChoice) {
            // isSelected is captured at bind time. It stays correct because each selection change
            // rebinds all rows with notifyDataSetChanged.
            boolean isSelected = TextUtils.equals(selectedDetailId, item.getOrder_detail_id());
            // BaseViewHolder.setGone shows the view when passed true, so the check mark appears
            // only on the selected card.
            helper.setGone(R.id.item_choice_many_card_check, isSelected);
            helper.setGone(R.id.detail_many_card_check, false);
            helper.itemView.setOnClickListener(v -> {
                // Tapping the selected card clears the choice and reports null; tapping another
                // card selects it and reports that card.
                if (isSelected) {
                    selectedDetailId = null;
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(null);
                    }
                } else {
                    selectedDetailId = item.getOrder_detail_id();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item);
                    }
                }
                // Rebinds every row so the previous card's check mark is hidden.
                notifyDataSetChanged();
            });
        } else {
            // In this mode no selection is tracked; the check button only reports its card.
            helper.setGone(R.id.detail_many_card_check, true);
            helper.getView(R.id.detail_many_card_check).setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            });
        }

        tv_card_exp.setTextColor(textColor);
        // For example, title "A" with min 1 and max 5 gives "A 1-5" followed by the fixed suffix.
        tv_card_name.setText(String.format("%s %s-%s次", item.getActivity_title(), item.getMin(), item.getMax()));
        tv_dis_name.setText(item.getDiscount_name());
        tv_card_exp.setText(item.getActivity_end_date());

        TextView tv_detail_expand = helper.getView(R.id.tv_detail_expand);
        TextView tv_detail_expand_content = helper.getView(R.id.tv_detail_expand_content);

        Drawable arrowDrawable;
        // Expanded cards show the detail text with the up arrow and background; collapsed cards
        // hide it.
        if (item.isExpand()) {
            helper.setBackgroundRes(R.id.tv_dis_title, R.drawable.many_card_detail_content_up);
            helper.setGone(R.id.tv_detail_expand_content, true);
            arrowDrawable = mContext.getResources().getDrawable(R.mipmap.many_card_arrow_up);
        } else {
            helper.setBackgroundRes(R.id.tv_dis_title, R.drawable.many_card_detail_content_down);
            helper.setGone(R.id.tv_detail_expand_content, false);
            arrowDrawable = mContext.getResources().getDrawable(R.mipmap.many_card_arrow_down);
        }
        // setCompoundDrawables draws nothing without bounds, so the drawable is sized here to its
        // minimum width and height.
        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());

        tv_detail_expand.setCompoundDrawables(null, null, arrowDrawable, null);
        tv_detail_expand.setOnClickListener(v -> {
            // The expanded state is stored on the item, so it is kept when the row is rebound.
            item.setExpand(!item.isExpand());
            notifyItemChanged(helper.getAdapterPosition());
            notifyDataSetChanged();
        });
    }

    public String getSelectedDetailId() {
        return selectedDetailId;
    }

    public void setSelectedDetailId(String selectedDetailId) {
        // Applies the id through selectByDetailId, which reports the matched card, then rebinds
        // all rows to move the check mark.
        selectByDetailId(selectedDetailId);
        notifyDataSetChanged();
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.item_choice_many_card_root;
    }
}
