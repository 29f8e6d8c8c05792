/*
 * Per-day booking state for calendar cells: a tag string that the adapter shows as a price or a
 * remaining count, plus enabled, selectable and full flags, all false with a null tag until set.
 */
package com.fenronix.spring.widget.dialog.calendar;

public class DayStateBase {
    private String tag;
    /**
     * 是否可点击
     */
    private boolean enabled;
    /**
     * 是否可选择范围
     */
    private boolean selectable;
    /**
     * 是否已满
     */
    private boolean full;

    public DayStateBase() {
    }

    public boolean isSelectable() {
        return selectable;
    }

    public String getTag() {
        return tag;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isFull() {
        return full;
    }

    public void setEnabledAndSelectable(boolean value) {
        enabled = selectable = value;
    }


    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setFull(boolean full) {
        this.full = full;
    }


    /**
     * Also sets selectable to the new enabled value, undoing any earlier setSelectable call.
     */
    public void setTagAndEnabled(String tag, boolean existBookingInfo) {
        this.tag = tag;
        this.enabled = existBookingInfo;
        selectable = enabled;
    }
}
