/*
 * City entry for a picker wheel with an area code; getPickerViewText and getName both return the
 * name.
 */
package com.fenronix.spring.api.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class CityBean implements IPickerViewData {
    private String area_code;
    private String name;

    public String getAreaCode() {
        return area_code;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public String getName() {
        return name;
    }
}
