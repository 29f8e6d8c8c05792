/*
 * Renders the category filter column and tracks one selected category by id. Tapping an unselected
 * row stores that category, rebinds every row and reports the pick through the callback, which
 * HotelShoppingFragment uses to refetch its items.
 */
package com.fenronix.spring.busy.hotel.detail.shopping;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.base.BApplication;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.v3.SkuCategory;
import com.fenronix.spring.base.BaseRecyclerAdapter;

import java.util.List;

public class SkuCategoryAdapter extends BaseRecyclerAdapter<SkuCategory> {
    /**
     * Starts as the first category, so index 0 is highlighted before any tap; stays null for a
     * null or empty list.
     */
    private SkuCategory selectedCategory;
    private int selectedTextColor;
    private int normalTextColor;


    public SkuCategoryAdapter(List<SkuCategory> categories) {
        super(R.layout.item_hotel_shopping_category, categories);
        selectedTextColor = BApplication.getInstance().getResources().getColor(R.color.colorTopicSelected, null);
        normalTextColor = Color.parseColor("#A09F9F");
        int selectedBG = Color.parseColor("#F7F6F6");
        if (categories != null && categories.size() > 0)
            selectedCategory = categories.get(0);
    }


    private boolean isSelected(SkuCategory category) {
        // Matches by id with a null-safe comparison, so two entries sharing an id would both
        // render as selected.
        return selectedCategory != null && TextUtils.equals(category.getId(), selectedCategory.getId());
    }

    @Override
    protected void convert(BaseViewHolder helper, SkuCategory item) {
        View flag = helper.getView(R.id.flag);
        TextView tv = helper.getView(R.id.tv);
        tv.setText(item.getSku_category());

        // Selected rows get the flag, accent colour, 17sp bold text and a tinted background. Other
        // rows revert to 16sp grey text on a transparent background, which recycled rows need.
        final boolean selected = isSelected(item);
        if (selected) {
            flag.setVisibility(View.VISIBLE);
            tv.setTextColor(selectedTextColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv.getPaint().setFakeBoldText(true);
            helper.itemView.setBackgroundColor(Color.parseColor("#F7F6F6"));
        } else {
            flag.setVisibility(View.GONE);
            tv.setTextColor(normalTextColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.getPaint().setFakeBoldText(false);
            helper.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        tv.getPaint().setFakeBoldText(selected);

        helper.itemView.setOnClickListener(v -> {
            // Uses the state captured at bind time, so tapping the row that is already selected
            // does nothing and triggers no refetch.
            if (!selected) {
                selectCategory(item);
            }
        });
    }

    public void selectCategory(SkuCategory category) {
        this.selectedCategory = category;
        // Rebinds all rows so the old selection loses its styling before the callback fires.
        notifyDataSetChanged();
        if (callback != null) {
            callback.onItemClick(category);
        }
    }
}
