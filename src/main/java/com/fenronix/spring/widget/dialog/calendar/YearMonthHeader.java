/*
 * Month section header item: toString gives the title, e.g. 2017年5月 without padding, and type 1112
 * selects the header layout.
 */
package com.fenronix.spring.widget.dialog.calendar;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class YearMonthHeader implements MultiItemEntity {
    public int year, month;

    @Override
    public String toString() {
        return String.format("%s年%s月", year, month);
    }


    @Override
    public int getItemType() {
        return 1112;
    }
}
