/*
 * Paged RetailRecord list from ListData, extended with customer and sales counts and a my_super
 * UserInfo; unset counts read as 0.
 */
package com.fenronix.spring.api.bean;

import com.fenronix.library.bean.ListData;

public class RetailRecordData extends ListData<RetailRecord> {

    private int customer_total;
    private int sales_total;
    private UserInfo my_super;

    public int getCustomerSize() {
        return customer_total;
    }

    public int getSales() {
        return sales_total;
    }

    public UserInfo getMySuper() {
        return my_super;
    }

}
