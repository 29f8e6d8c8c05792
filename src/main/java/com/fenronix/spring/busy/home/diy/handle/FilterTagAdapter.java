/*
 * Shows filter options as tags that can each be switched on or off. A tap on a tag adds or removes
 * its id in selectedIds and redraws the whole list, and each tag's background shows whether it is
 * selected. joinSelectedIds turns the selection into the comma-separated string the form sends.
 */
package com.fenronix.spring.busy.home.diy.handle;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.DiyPageFilterBean;
import com.fenronix.spring.base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FilterTagAdapter extends BaseRecyclerAdapter<DiyPageFilterBean.KeyValue> {
    /**
     * Keeps ids in the order they were first tapped; an id is added only when it is absent, so the
     * list has no duplicates.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();

    public FilterTagAdapter(List<DiyPageFilterBean.KeyValue> data) {
        super(R.layout.item_filter_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiyPageFilterBean.KeyValue item) {
        TextView keyView = helper.getView(R.id.name);
        keyView.setText(item.getName());
        // Ids are compared with equals through contains, so a row counts as selected whenever its
        // id string matches one in the list.
        if (selectedIds.contains(item.getId())) {
            keyView.setBackgroundResource(R.drawable.bg_a3a7af);
        } else {
            keyView.setBackgroundResource(R.drawable.bg_c0c3c8);
        }
        keyView.setOnClickListener(v -> {
            if (selectedIds.contains(item.getId())) {
                selectedIds.remove(item.getId());
            } else {
                selectedIds.add(item.getId());
            }
            // Redraws every row, so each background matches the new selection.
            notifyDataSetChanged();
        });
    }

    /**
     * Joins the ids with commas and no trailing comma: tapping "3" and then "7" gives "3,7", and
     * an empty selection gives "".
     */
    public String joinSelectedIds() {
        StringBuffer buffer = new StringBuffer();
        for (String id : selectedIds) {
            if (buffer.length() > 0) {
                buffer.append(",");
            }
            buffer.append(id);
        }
        return buffer.toString();
    }
}
