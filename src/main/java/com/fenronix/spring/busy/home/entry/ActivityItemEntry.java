/*
 * Wraps a HomData.ActivityItem as a list entry whose item type is fixed at 6, which a multi-type
 * adapter uses to choose its layout.
 */
package com.fenronix.spring.busy.home.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.api.bean.HomData;

public class ActivityItemEntry implements MultiItemEntity {

    private HomData.ActivityItem activityItem;

    public HomData.ActivityItem getActivityItem() {
        return activityItem;
    }

    @Override
    public int getItemType() {
        return 6;
    }
}
