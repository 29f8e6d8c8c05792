/*
 * Generic WheelAdapter over a fixed list of IPickerViewData items; the constructor rejects a null
 * list, and getItem passes the index to List.get unchecked, so an out-of-range index throws.
 */
package com.fenronix.spring.widget.dialog;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class ItemAdapter<T extends IPickerViewData> implements WheelAdapter<T> {

    private List<T> items;

    public ItemAdapter(List<T> items) {
        this.items = items;

        if (items == null) {
            throw new RuntimeException("items == null");
        }
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int i) {
        return items.get(i);
    }

}
