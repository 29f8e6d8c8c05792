/*
 * Grid adapter for category icons that tracks one selected category and reports clicks by adapter
 * position. Selection is compared by classify id and category together. Any change redraws the
 * whole grid, so items that match the selection get the highlighted background.
 */
package com.fenronix.spring.busy.mine.extra.sale.limit.list;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;

import java.util.List;

public class ProductCategoryAdapter extends BaseQuickAdapter<ProductCategoryBean, BaseViewHolder> {

    private ItemClickListener<Integer> selectListener;

    private ProductCategoryBean selectedCategory;

    public ProductCategoryAdapter(List<ProductCategoryBean> data) {
        super(R.layout.fd_item_limit_buy_category, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ProductCategoryBean item) {
        // With no selection yet, the first item to bind becomes selected and its position is
        // reported, so a grid opened with nothing chosen selects that item.
        if (selectedCategory == null) {
            selectedCategory = item;
            if (selectListener != null) {
                selectListener.onItemClick(helper.getAdapterPosition());
            }
        }
        ImageView iv = helper.getView(R.id.icon);
        ImageLoader.load(mContext, iv, item.getImageRes());
        if (isSelected(item)) {
            iv.setBackgroundResource(R.drawable.icon_mine_collect);
        } else {
            iv.setBackgroundResource(R.drawable.fd_limit_buy_category_bg);
        }
        // The listener gets the position first; then the selection changes and every item rebinds.
        helper.itemView.setOnClickListener(v -> {
            if (selectListener != null) {
                selectListener.onItemClick(helper.getAdapterPosition());
            }
            setSelectedCategory(item);
        });
        helper.setText(R.id.label, item.getName());
    }

    public boolean isSelected(ProductCategoryBean item) {
        // Uses TextUtils.equals, so two null ids count as equal; both fields must match.
        return selectedCategory != null &&
                TextUtils.equals(item.getClassifyId(), selectedCategory.getClassifyId()) &&
                TextUtils.equals(item.getCategory(), selectedCategory.getCategory());
    }

    public void setOnSelectListener(ItemClickListener<Integer> selectListener) {
        this.selectListener = selectListener;
    }

    public void setSelectedCategory(ProductCategoryBean selectedCategory) {
        this.selectedCategory = selectedCategory;
        notifyDataSetChanged();
    }
}
