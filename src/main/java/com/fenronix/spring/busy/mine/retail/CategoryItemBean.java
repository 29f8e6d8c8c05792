package com.fenronix.spring.busy.mine.retail;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * One income category of the picker: the code sent as search_type and the name the wheel shows.
 */
public class CategoryItemBean implements IPickerViewData {
    private final String code;
    private final String name;

    public CategoryItemBean(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
