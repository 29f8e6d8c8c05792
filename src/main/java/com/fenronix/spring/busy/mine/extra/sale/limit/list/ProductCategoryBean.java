/*
 * Category entry for the flash-sale filters, holding a display name, a classify id, a category
 * value and an icon; as a tab entity, its title is the name.
 */
package com.fenronix.spring.busy.mine.extra.sale.limit.list;

import com.flyco.tablayout.listener.ITabEntity;

public class ProductCategoryBean implements ITabEntity {

    private String name;
    private String classify_id;
    private String category;
    private String icon;

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public String getClassifyId() {
        return classify_id;
    }

    public String getImageRes() {
        return icon;
    }


    @Override
    public String getTabTitle() {
        // Tab strips show the same name that the drop-down uses as its label.
        return name;
    }
}
