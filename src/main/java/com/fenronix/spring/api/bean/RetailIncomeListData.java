/*
 * A ListData that adds expend and income totals as strings, with getters only.
 */
package com.fenronix.spring.api.bean;

import com.fenronix.library.bean.ListData;

public class RetailIncomeListData<T> extends ListData<T> {

    private String expend;
    private String income;


    public String getExpend() {
        return expend;
    }

    public String getIncome() {
        return income;
    }
}
