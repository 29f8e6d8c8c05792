/*
 * Renders the sub-project section: a tip line whose first character is coloured, above a
 * two-column grid of sub-projects. The grid's SubProjectAdapter is kept in the inner
 * RecyclerView's plain tag, so later binds only swap in new data.
 */
package com.fenronix.spring.busy.hotel.detail.spring;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.spring.R;

public class TimeTipAdapter extends com.chad.library.adapter.base.provider.BaseItemProvider<SubProjectListItem, BaseViewHolder> {

    private SpringCallback<String> callback;

    public TimeTipAdapter(MultipleItemRvAdapter adapter, SpringCallback<String> callback) {
        super(adapter);
        this.callback = callback;
    }


    @Override
    public int layout() {
        return R.layout.time_tip_item_layout;
    }

    @Override
    public int viewType() {
        // The host sends items of type -101 to this provider.
        return -101;
    }

    @Override
    public void convert(BaseViewHolder holder, SubProjectListItem item, int position) {
        String str = "* 提示：以下为可入园时间，请合理安排游玩时间";
        SpannableString spannableString = new SpannableString(str);
        // The span covers only index 0 to 1, the leading asterisk. Text typed right after it would
        // also take the colour, but text before it would not.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6666")),
                0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        holder.setText(R.id.text_tip, spannableString);
        RecyclerView recyclerView = holder.getView(R.id.sub_project_list);

        // The default, unkeyed tag is used. instanceof is false for null, so a first bind falls
        // through to the creation branch.
        Object adapter = recyclerView.getTag();
        SubProjectAdapter subProjectAdapter = null;
        if (adapter instanceof SubProjectAdapter) {
            subProjectAdapter = (SubProjectAdapter) adapter;
        }

        if (subProjectAdapter == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            // The callback is given only when the adapter is created. Later binds keep the inner
            // adapter, along with its callback and grid layout manager.
            subProjectAdapter = new SubProjectAdapter(item.getSubProjects(), this.callback);
            recyclerView.setAdapter(subProjectAdapter);
            recyclerView.setTag(subProjectAdapter);
        } else {
            // Only the sub-project list is replaced on a reused row.
            subProjectAdapter.setNewData(item.getSubProjects(), false);
        }
    }
}
