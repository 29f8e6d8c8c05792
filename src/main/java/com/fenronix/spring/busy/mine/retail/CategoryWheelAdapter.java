/*
 * Exposes a list of category items to the wheel by count and index, reading the given list itself
 * rather than a copy.
 */
package com.fenronix.spring.busy.mine.retail;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class CategoryWheelAdapter implements WheelAdapter<CategoryItemBean> {

    private List<CategoryItemBean> items;

    public CategoryWheelAdapter(List<CategoryItemBean> items) {
        this.items = items;
        // A null list fails here, at construction.
        if (items == null) {
            throw new RuntimeException("items == null");
        }
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public CategoryItemBean getItem(int index) {
        return items.get(index);
    }

}
