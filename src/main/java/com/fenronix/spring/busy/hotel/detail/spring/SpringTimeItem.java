/*
 * List item carrying a title and the calendar days for the date-picking row. Its type, 30, matches
 * the view type that SpringTimeAdapter returns.
 */
package com.fenronix.spring.busy.hotel.detail.spring;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.widget.dialog.calendar.CalendarDay;

import java.util.ArrayList;

public class SpringTimeItem implements MultiItemEntity {

    private String title;

    private ArrayList<CalendarDay> items = new ArrayList<>();

    /**
     * The days are copied into the item's own list. A null argument leaves the list empty rather
     * than null.
     */
    public SpringTimeItem(ArrayList<CalendarDay> days, String title) {
        if (days != null) {
            items.addAll(days);
        }
        this.title = title;
    }

    /**
     * Returns the item's own list, not a copy, so changes through it change the item.
     */
    public ArrayList<CalendarDay> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return 30;
    }
}
