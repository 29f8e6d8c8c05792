/*
 * Renders filter groups as full-width titles followed by selectable tags, and tracks the choice
 * for each group. selectedFilters maps a group key to the chosen tag ids. A tag with id "0" stands
 * for no choice and counts as selected whenever its group has no entry. Each tap edits the map and
 * redraws the whole list. setSelectedFilters and getSelectedFilters move the selection in and out.
 */
package com.fenronix.spring.busy.hotel;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.KeyValueEntry;
import com.fenronix.spring.api.bean.TitleEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Grid of filter group titles and selectable filter tags.
 */
public class HotelFilterAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Maps a group key to its chosen ids. deselectFilter removes a key once its list is empty,
     * which makes the "0" tag selected again.
     */
    HashMap<String, ArrayList<String>> selectedFilters = new HashMap<>();
    /**
     * Pixel sizes of 5dp and 8dp used for tag margins and padding.
     */
    private int smallSpacing;
    private int bigSpacing;

    public HotelFilterAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(1001,
                R.layout.item_filter_tag);
        addItemType(0,
                R.layout.item_filter_tag);
        smallSpacing = (int) DensityUtils.dp2px(5.0F);
        bigSpacing = (int) DensityUtils.dp2px(8.0F);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // Type 0 is a KeyValueEntry; any other type is cast to TitleEntry.
        if (item.getItemType() == 0) {
            convertKeyValue(holder, (KeyValueEntry) item);
        } else {
            convertTitle(holder, (TitleEntry) item);
        }
    }

    private void convertKeyValue(BaseViewHolder holder, KeyValueEntry keyValueEntry) {
        TextView view = holder.getView(R.id.name);
        view.setText(keyValueEntry.getContent());
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (layoutParams == null)
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The tag fills its grid cell, and 5dp margins on every side space the tags apart.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.leftMargin = layoutParams.rightMargin = layoutParams.topMargin = layoutParams.bottomMargin = smallSpacing;
        view.setLayoutParams(layoutParams);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(false);
        view.setPadding(0, bigSpacing, 0, bigSpacing);
        boolean select = isSelected(keyValueEntry);
        view.setBackgroundResource(select ? R.drawable.tag_selected : R.drawable.irregular_white_corner_selector);
        view.setTextColor(select ? Color.parseColor("#EA9B2B") : Color.BLACK);
        // select is the state at bind time. Each change calls notifyDataSetChanged(), so the listener is rebuilt with
        // fresh state.
        view.setOnClickListener(v -> {
            // Tapping the "0" tag while it is unselected clears its whole group; tapping it while
            // it is selected does nothing.
            if (TextUtils.equals("0", keyValueEntry.getId())) {
                if (!select) {
                    selectedFilters.remove(keyValueEntry.getKey());
                    notifyDataSetChanged();
                }
            } else if (select)
                deselectFilter(keyValueEntry);
            else selectFilter(keyValueEntry);
        });
    }

    private void selectFilter(KeyValueEntry keyValueEntry) {
        ArrayList<String> ids = selectedFilters.get(keyValueEntry.getKey());
        if (ids == null) {
            ids = new ArrayList<>();
            selectedFilters.put(keyValueEntry.getKey(), ids);
        } else if (!keyValueEntry.isMulti()) ids.clear();
        ids.add(keyValueEntry.getId());
        notifyDataSetChanged();
    }

    private void deselectFilter(KeyValueEntry keyValueEntry) {
        ArrayList<String> ids = selectedFilters.get(keyValueEntry.getKey());
        if (ids != null) {
            ids.remove(keyValueEntry.getId());
            // Removing the key instead of keeping an empty list makes isSelected fall back to the
            // "0" tag.
            if (ids.isEmpty()) selectedFilters.remove(keyValueEntry.getKey());
        }
        notifyDataSetChanged();
    }

    private boolean isSelected(KeyValueEntry keyValueEntry) {
        ArrayList<String> keyValueEntries = selectedFilters.get(keyValueEntry.getKey());
        if (keyValueEntries == null) {
            // With no entry for the group, only the "0" tag reads as selected.
            return TextUtils.equals("0", keyValueEntry.getId());
        }
        return keyValueEntries.contains(keyValueEntry.getId());
    }

    private void convertTitle(BaseViewHolder holder, TitleEntry titleEntry) {
        TextView view = holder.getView(R.id.name);
        view.setText(titleEntry.getTitle());
        view.setPaintFlags(view.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        view.setTextColor(Color.BLACK);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        // Titles get 20dp above (four times 5dp) and 8dp below to separate the groups.
        view.setPadding(smallSpacing, smallSpacing * 4, 0, bigSpacing);
    }

    public HashMap<String, ArrayList<String>> getSelectedFilters() {
        // Returns the live map, not a copy, so later taps change what a caller holds.
        return selectedFilters;
    }

    public void setSelectedFilters(HashMap<String, ArrayList<String>> selectedFilters) {
        this.selectedFilters.clear();
        // Null or empty input only clears the selection, which is how reset works. Non-null lists
        // are copied, so taps here leave the caller's lists alone.
        if (selectedFilters != null && selectedFilters.size() > 0) {
            Iterator<String> iterator = selectedFilters.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                ArrayList<String> ids = selectedFilters.get(key);
                if (ids != null) {
                    this.selectedFilters.put(key, new ArrayList<>(ids));
                }
            }
        }
        notifyDataSetChanged();
    }
}
