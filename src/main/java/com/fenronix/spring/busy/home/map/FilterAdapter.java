/*
 * Renders the map filter list as two kinds of rows, group headings and selectable filter tiles,
 * and tracks which tiles are picked. Selection lives in one map from a filter's key to the tag ids
 * picked under it. Binding a tile reads that map to choose its icon and background, and a tap adds
 * or removes the tag id and then rebinds every row. Callers read the live map with getSelected and
 * replace it with a copy through setSelected.
 */
package com.fenronix.spring.busy.home.map;

import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.MapFilter;
import com.fenronix.spring.api.bean.TitleEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FilterAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, com.chad.library.adapter.base.BaseViewHolder> {

    /**
     * Maps a group key to the tag ids picked in that group. A tile counts as selected only if its
     * tag id is in the list under its own key.
     */
    HashMap<String, ArrayList<String>> selected = new HashMap<>();

    public FilterAdapter(List<MultiItemEntity> data) {
        super(data);
        // 1001：分组标题，0：筛选项
        addItemType(1001, R.layout.item_simple_text);
        addItemType(0, R.layout.item_map_filter);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, final MultiItemEntity item) {
        int type = item.getItemType();
        // Only type 0 is a filter tile. Every other type is cast to TitleEntry, so each item must
        // be one of the two registered kinds.
        if (type == 0) {
            bindFilter(helper, (MapFilter) item);
        } else {
            bindTitle(helper, (TitleEntry) item);
        }

    }

    private void bindFilter(com.chad.library.adapter.base.BaseViewHolder helper, final MapFilter item) {
        TextView title = helper.getView(R.id.title);
        title.setText(item.getName());
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
        ImageView image = helper.getView(R.id.image);
        // The click listener below uses this captured value. Each tap ends with
        // notifyDataSetChanged, which rebinds the row so the next tap sees the new state.
        boolean isSelected = isSelected(item);
        if (isSelected) {
            ImageLoader.load(mContext, image, item.getSelectedIcon());
            image.setBackgroundResource(R.drawable.bg_filter_selected);
        } else {
            ImageLoader.load(mContext, image, item.getUnSelectedIcon());
            image.setBackgroundResource(R.drawable.bg_filter_unselected);
        }
        // Toggles the tile: one already listed is removed rather than added again, and one not
        // listed is added.
        helper.itemView.setOnClickListener(view -> {
            if (isSelected) {
                removeSelected(item);
            } else {
                addSelected(item);
            }
            notifyDataSetChanged();
        });
    }

    private void addSelected(MapFilter filter) {
        ArrayList<String> list = selected.get(filter.getKey());
        // The first pick in a group creates its list. Lists emptied by removals stay in the map.
        if (list == null) {
            list = new ArrayList<>();
            selected.put(filter.getKey(), list);
        }
        list.add(filter.getTagId());
    }

    private void removeSelected(MapFilter filter) {
        ArrayList<String> list = selected.get(filter.getKey());
        if (list != null) {
            // Removes by value through the Object overload, dropping the first matching tag id. If
            // the group has no list, nothing happens.
            list.remove(filter.getTagId());
        }
    }

    private boolean isSelected(MapFilter filter) {
        ArrayList<String> list = selected.get(filter.getKey());
        if (list != null) {
            return list.contains(filter.getTagId());
        }
        return false;
    }

    private void bindTitle(com.chad.library.adapter.base.BaseViewHolder helper, TitleEntry item) {
        TextView textView = helper.getView(R.id.title);
        textView.setBackgroundColor(Color.parseColor("#eeeeee"));
        textView.setText(item.getTitle());
        // OR-ing keeps the existing paint flags while adding fake bold.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding((int) DensityUtils.dp2px(19), 0, 0, 0);
        // Params are set on every bind because heading rows reuse recycled views. A row with no
        // params yet gets new ones, and every heading ends full width and 40dp tall.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) textView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) DensityUtils.dp2px(40);
        textView.setLayoutParams(layoutParams);
    }

    /**
     * Returns the live map, not a copy, so changes the caller makes show up in the adapter.
     */
    public HashMap<String, ArrayList<String>> getSelected() {
        return selected;
    }

    /**
     * Clears the map, then copies each list, so later edits to saved do not reach the adapter.
     * Null or empty input just clears every selection, and entries with null lists are skipped.
     */
    public void setSelected(HashMap<String, ArrayList<String>> saved) {
        selected.clear();
        if (saved != null && saved.size() > 0) {
            for (String key : saved.keySet()) {
                ArrayList<String> list = saved.get(key);
                if (list != null) {
                    selected.put(key, new ArrayList<>(list));
                }
            }
        }
        notifyDataSetChanged();
    }
}
