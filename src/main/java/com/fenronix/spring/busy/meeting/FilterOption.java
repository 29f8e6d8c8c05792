/*
 * Pairs a display label with a request value. The picker text is the label, so pickers and lists
 * show labels while requests carry values.
 */
package com.fenronix.spring.busy.meeting;

import com.contrarywind.interfaces.IPickerViewData;

public class FilterOption implements IPickerViewData {
    private String label;
    private String value;

    public FilterOption(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String getPickerViewText() {
        return this.label;
    }
}
