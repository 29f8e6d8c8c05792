/*
 * List entry for the summary header, wrapping a page's RetailRecordData and exposing only its
 * total count and superior user for RetailRecordAdapter to bind.
 */
package com.fenronix.spring.busy.mine.retail.center;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.api.bean.RetailRecordData;
import com.fenronix.spring.api.bean.UserInfo;

public class RetailRecordHeaderItem implements MultiItemEntity {

    /**
     * Must match the type registered in RetailRecordAdapter and differ from the type of the record
     * rows.
     */
    public static final int ITEM_TYPE = 1001;

    private RetailRecordData data;

    public RetailRecordHeaderItem(RetailRecordData data) {
        this.data = data;
    }

    public int getTotalCount() {
        return data.getTotalCount();
    }

    public UserInfo getMySuper() {
        return data.getMySuper();
    }

    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }
}
