/*
 * Gives each facility a column span and a starting column on a three-column grid by estimating how
 * wide its name renders. The entries that fill the first two rows are added to the list directly;
 * the rest go into one expandable group appended at the end. The span and start column are written
 * back onto each entry for the row views to read.
 */
package com.fenronix.spring.busy.hotel.detail;

import android.graphics.Paint;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.base.BApplication;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.FacilitiesEntry;
import com.fenronix.spring.busy.hotel.detail.entry.ExpandableGroupItem;

import java.util.ArrayList;
import java.util.List;

public class FacilityLayoutHelper {
    /**
     * One Paint shared by every call, reused only to measure text; its size is reset at the start
     * of each layout.
     */
    public static Paint textPaint = new Paint();

    /**
     * Returns the span written by layoutFacilities, or whatever the entry held before layout has
     * run.
     */
    public static int getColumn(FacilitiesEntry facilitiesEntry) {
        return facilitiesEntry.getColumn();
    }

    // Lays the facilities out on a three-column grid; everything after the first two rows goes into a collapsible group.
    public static void layoutFacilities(ArrayList<FacilitiesEntry> facilities, List<MultiItemEntity> items) {
        // The size must be set before measureText so the widths match the rendered facility text.
        textPaint.setTextSize(BApplication.getInstance().getResources().getDimension(R.dimen.facility_text_size));
        ExpandableGroupItem expandableGroupItem = null;
        int cellCount = 0;
        boolean folded = false;
        for (int index = 0; index < facilities.size(); index++) {
            FacilitiesEntry facilitiesEntry = facilities.get(index);
            String name = facilitiesEntry.getName();
            // Span is the measured width times 4.1 over the screen width, plus one, capped at 3.
            // On a 1080px screen, a 200px name gives 0.76, truncated to 0, so span 1; a 300px name
            // gives 1.14, so span 2.
            int column = (int) (textPaint.measureText(name) * 4.1F / DensityUtils.getScreenWidth()) + 1;
            if (column > 3) {
                column = 3;
            }
            int innerIndex = cellCount % 3;
            // An entry that would run past the third column moves to the start of the next row.
            // With cellCount 5 (start column 2) and span 2, cellCount becomes 6 and the start
            // column 0.
            if (innerIndex + column > 3) {
                cellCount += 3 - innerIndex;
                innerIndex = 0;
            }
            cellCount += column;
            // Folding starts with the first entry that takes the cell count past 6 (two full rows)
            // and never turns off. That entry and every later one go into the group.
            if (!folded && cellCount > 6) {
                if (expandableGroupItem == null) {
                    expandableGroupItem = new ExpandableGroupItem(true);
                    expandableGroupItem.setSubtitle("更多");
                    expandableGroupItem.setTitle("收起");
                }
                folded = true;
            }
            facilitiesEntry.setColumn(column);
            facilitiesEntry.setInnerIndex(innerIndex);
            if (folded) {
                expandableGroupItem.addSubItem(facilitiesEntry);
            } else {
                items.add(facilitiesEntry);
            }
        }
        // The group, if any, is added after all visible entries, so the hidden ones follow them in
        // the list.
        if (expandableGroupItem != null) {
            items.add(expandableGroupItem);
        }
    }
}
