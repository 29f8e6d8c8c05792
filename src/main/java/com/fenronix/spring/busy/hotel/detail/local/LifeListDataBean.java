/*
 * Adds a banner image field to a ListData of LifeItemBean.
 */
package com.fenronix.spring.busy.hotel.detail.local;

import com.fenronix.library.bean.ListData;

public class LifeListDataBean extends ListData<LifeItemBean> {
    private String banner_img;

    public String getBanner_img() {
        return banner_img;
    }
}
