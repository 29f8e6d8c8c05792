/*
 * Renders the list shown while the search box is empty: a history row of tappable name chips with
 * a clear button, section titles, and ranked top-search rows. convertItem chooses by item type:
 * 991 goes to titles, 990 to history, and anything else is cast to TopBean. Taps on chips and
 * ranked rows reach the listener that SearchActivity sets as a SearchItem, and the activity then
 * runs the search.
 */
package com.fenronix.spring.busy.home.search;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.base.BApplication;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.App;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HistroysBean;
import com.fenronix.spring.api.bean.SearchItem;
import com.fenronix.spring.api.bean.TopBean;
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter;
import com.fenronix.spring.widget.FlowLayout;

import java.util.List;

public class SearchSuggestAdapter extends BLoadingMultiItemQuickAdapter<MultiItemEntity> {

    private int padding;
    private ItemClickListener<SearchItem> itemClickListener;

    public SearchSuggestAdapter(List<MultiItemEntity> data) {
        super(data);
        // 990: search history, 991: section title
        addItemType(990, R.layout.item_search_history);
        addItemType(991, R.layout.item_hot_search);
        // 8 dp converted to pixels once. Chips use twice this value horizontally and once
        // vertically.
        padding = (int) DensityUtils.dp2px(BApplication.getInstance(), 8);
    }

    private void convertHistory(com.chad.library.adapter.base.BaseViewHolder helper, HistroysBean item) {
        FlowLayout flowLayout = helper.getView(R.id.flow_layout);
        // A recycled holder still has the previous bind's chips, so they are removed before
        // rebuilding.
        flowLayout.removeAllViews();
        if (item == null || item.getHistroys() == null || item.getHistroys().size() <= 0) {
            // A missing or empty history hides the row instead of showing a bare header.
            helper.itemView.setVisibility(View.GONE);
            return;
        }
        for (SearchItem searchItem : item.getHistroys()) {
            TextView history = new TextView(mContext);
            history.setText(searchItem.getName());
            history.setBackgroundResource(R.drawable.shape_history_bg);
            history.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            history.setTextColor(Color.parseColor("#666666"));
            history.setPadding(2 * padding, padding, 2 * padding, padding);
            history.setSingleLine(true);
            history.setEllipsize(TextUtils.TruncateAt.END);
            flowLayout.addView(history);
            history.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(searchItem);
                }
            });
        }
        // Clearing deletes every stored history entry and removes adapter position 0. The
        // presenter's list places the history row first whenever it is present.
        helper.getView(R.id.delete).setOnClickListener(view -> {
            App.getDaoSession().getSearchItemDao().deleteAll();
            getData().remove(0);
            notifyItemRemoved(0);
        });
        helper.itemView.setVisibility(View.VISIBLE);
    }

    public void setItemClickListener(ItemClickListener<SearchItem> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void convertTitle(com.chad.library.adapter.base.BaseViewHolder helper, TitleBean item) {
        helper.setText(R.id.text, item.getTitle());
    }


    private void convertTop(com.chad.library.adapter.base.BaseViewHolder helper, TopBean item) {
        helper.setText(R.id.search, item.getTitle());
        TextView indexTv = helper.getView(R.id.index);
        // The rank is shown with a trailing period; for example, index 2 displays "2.".
        indexTv.setText(item.getIndex() + ".");
        setRankColor(indexTv, item.getIndex());

        helper.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(new SearchItem(item.getTitle()));
            }
        });
    }

    /**
     * Ranks 1 to 3 each get their own color, and every other rank uses one shared default.
     */
    private void setRankColor(TextView tv, int index) {
        int color = Color.parseColor("#D0D0D0");
        if (index == 1) {
            color = Color.parseColor("#FF5959");
        } else if (index == 2) {
            color = Color.parseColor("#F39E46");
        } else if (index == 3) {
            color = Color.parseColor("#FFDD73");
        }
        tv.setTextColor(color);

    }

    @Override
    protected void convertItem(com.chad.library.adapter.base.BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == 991) {
            convertTitle(helper, (TitleBean) item);
        } else if (item.getItemType() == 990) {
            convertHistory(helper, (HistroysBean) item);
        } else {
            convertTop(helper, (TopBean) item);
        }
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.layout_search_loading;
    }
}
