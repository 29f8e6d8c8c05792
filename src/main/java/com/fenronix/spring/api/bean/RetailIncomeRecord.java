/*
 * One income record with a date, display money, tip and two titles, shown as a single item type.
 */
package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RetailIncomeRecord implements MultiItemEntity {

    private String tip;
    private String create_at;
    private String money_show;
    private int new_type;
    private String type;
    private String title;
    private String new_title;


    public String getDate() {
        return create_at;
    }

    public String getMoney() {
        return money_show;
    }

    /**
     * getName returns title while getTitle returns new_title. Likewise getType gives the string
     * type while getType_ gives the int new_type.
     */
    public String getName() {
        return title;
    }

    public String getTips() {
        return tip;
    }

    public String getTitle() {
        return new_title;
    }

    public String getType() {
        return type;
    }

    public int getType_() {
        return new_type;
    }

    /**
     * Always returns 0, so every record uses the same view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
