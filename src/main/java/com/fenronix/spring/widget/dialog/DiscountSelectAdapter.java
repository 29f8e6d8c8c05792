/*
 * Binds discount rows for DiscountDialog2's list and tracks which primary id is checked. Each row
 * shows the entry name plus one of two forms: the "不使用" text with no icon when its primary id is
 * empty, or the configured icon with unusedText. Valid rows are highlighted, show a checked or
 * unchecked mark and take clicks. A click stores the row's id as selectedId, passes the entity to
 * itemClickListener and rebinds every row so only the new selection is checked. Invalid rows are
 * greyed out and lose any click listener.
 */
package com.fenronix.spring.widget.dialog;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.DiscountInfoBean;

import java.util.List;

public class DiscountSelectAdapter extends BLoadingMultiItemQuickAdapter<DiscountInfoBean> {
    /**
     * Id of the checked row, compared with TextUtils.equals, which also matches two nulls; changed
     * by clicks on valid rows.
     */
    private String selectedId;
    /**
     * Shown as the price text on rows that have a primary id; DiscountDialog2 passes its title
     * here.
     */
    private String unusedText;
    private int iconRes;
    private int selectedTextColor = Color.parseColor("#FF6426");
    private int selectedBgColor = Color.parseColor("#004850");
    private int unselectedColor = Color.parseColor("#CBCBCB");

    public DiscountSelectAdapter(List<MultiItemEntity> list, String selectedId, int iconRes, String unusedText) {
        super(list);
        this.selectedId = selectedId;
        this.unusedText = unusedText;
        this.iconRes = iconRes;
    }

    @Override
    protected void convertItem(BaseViewHolder helper, DiscountInfoBean entity) {
        ImageView left_image = helper.getView(R.id.left_image);
        if (TextUtils.isEmpty(entity.getPrimary_id())) {
            left_image.setVisibility(View.GONE);
            helper.setText(R.id.price, "不使用");
        } else {
            left_image.setVisibility(View.VISIBLE);
            left_image.setImageResource(iconRes);
            helper.setText(R.id.price, unusedText);
        }
        ImageView check_image = helper.getView(R.id.check_image);
        TextView text_view = helper.getView(R.id.tv_name);
        text_view.setText(entity.getName());
        View content = helper.getView(R.id.content);
        if (entity.valid()) {
            //enable
            content.setBackgroundColor(selectedBgColor);
            text_view.setTextColor(selectedTextColor);
            check_image.setImageResource(TextUtils.equals(entity.getPrimary_id(), selectedId) ? R.mipmap.checked_ic : R.mipmap.uncheck_ic);
            check_image.setVisibility(View.VISIBLE);
            helper.itemView.setOnClickListener(v -> {
                selectedId = entity.getPrimary_id();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(entity);
                }
                // Rebinding every row clears the old check mark and sets the new one, since each
                // bind re-reads selectedId.
                notifyDataSetChanged();
            });
        } else {
            //disable
            content.setBackgroundColor(unselectedColor);
            text_view.setTextColor(unselectedColor);
            check_image.setVisibility(View.INVISIBLE);
            // Cleared because view holders are reused across rows and would otherwise keep a
            // previously bound valid row's click handler.
            helper.itemView.setOnClickListener(null);
        }
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.layout_recyclerview_loading_item;
    }
}
