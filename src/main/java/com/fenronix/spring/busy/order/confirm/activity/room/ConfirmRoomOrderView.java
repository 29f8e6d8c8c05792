/*
 * Declares the callbacks the room-order presenter uses to push room rows, the chosen main room,
 * preview data, order results and activity info into the screen.
 */
package com.fenronix.spring.busy.order.confirm.activity.room;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.api.bean.ResultItem;
import com.fenronix.spring.api.bean.v3.ActivityPageHotelList;
import com.fenronix.spring.base.BaseView;
import com.fenronix.spring.busy.order.confirm.activity.bean.PreviewData;

import java.util.List;

public interface ConfirmRoomOrderView extends BaseView {

    /**
     * 加载房型
     */
    void setRoomList(List<MultiItemEntity> list);

    void onOrderSuccess(ResultItem resultItem);

    void showPreview(PreviewData value);

    void onRoomSelected(RoomItemBean item);

    /**
     * Receives true after a preview succeeds and false after it fails.
     */
    void setLoadingState(boolean isLoadSuccess);

    /**
     * 显示活动信息
     */
    void showActivityInfo(ActivityPageHotelList value);
}
