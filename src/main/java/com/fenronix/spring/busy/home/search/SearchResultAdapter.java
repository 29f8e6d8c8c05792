/*
 * Lists search results. Hotel rows (type 1) show name and address, and every other row shows a
 * single name line. The current keyword's first occurrence is colored in each text, and row taps
 * go to the callback that SearchActivity sets.
 */
package com.fenronix.spring.busy.home.search;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseRecyclerAdapter;

import java.util.List;

public class SearchResultAdapter extends BaseRecyclerAdapter<SearchResultBean> {

    private String keyword;
    private int highlightColor;

    public SearchResultAdapter(List<SearchResultBean> data, String keyword) {
        super(R.layout.item_s_result, data);
        highlightColor = Color.parseColor("#ff9645");
        this.keyword = keyword;
    }

    /**
     * Only the first case-sensitive match is colored. For "spa hotel spa" and keyword "spa",
     * indexOf gives 0 and the span covers characters 0 to 3, end exclusive.
     */
    private SpannableString highlightKeyword(String text) {
        SpannableString spannableString = new SpannableString(text);
        if (TextUtils.isEmpty(keyword)) return spannableString;
        int start = text.indexOf(keyword);
        if (start != -1) {
            spannableString.setSpan(new ForegroundColorSpan(highlightColor), start, keyword.length() + start, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultBean item) {
        TextView name = helper.getView(R.id.name);
        TextView address = helper.getView(R.id.address);
        TextView tvName = helper.getView(R.id.tv_name);

        if (item.toHotelDetail()) {
            name.setText(highlightKeyword(item.getName()));
            address.setText(highlightKeyword(item.getAddress()));
            name.setVisibility(View.VISIBLE);
            address.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
        } else {
            tvName.setText(highlightKeyword(item.getName()));
            name.setVisibility(View.GONE);
            address.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
        }
        // The listener is set again on each bind so a recycled row reports its current item.
        helper.itemView.setOnClickListener(v -> {
            if (callback != null)
                callback.onItemClick(item);
        });
    }

    /**
     * Affects only rows bound after this call. SearchActivity follows it with setNewData.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;

    }
}
