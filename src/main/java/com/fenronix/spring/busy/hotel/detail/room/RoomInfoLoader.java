/*
 * Loads a hotel's room products and turns them into the rows of the room detail list. requestData
 * runs two requests together: one for the basic SKU projects and one for the room data, both with
 * sku type 4. mergeRoomData then copies the project list into the room bean. convertToItems builds
 * the ordered rows from that bean and stores the bean, so openRoomInfo works only after
 * convertToItems has run.
 */
package com.fenronix.spring.busy.hotel.detail.room;

import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.bean.BaseData;
import com.fenronix.library.bean.ListSimpleData;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.Content2Entry;
import com.fenronix.spring.api.bean.EmptySpaceEntry;
import com.fenronix.spring.api.bean.HotelDetail;
import com.fenronix.spring.api.bean.HotelInnerBaseBean;
import com.fenronix.spring.api.bean.HotelProjectEntry;
import com.fenronix.spring.api.bean.HotelRoomBean;
import com.fenronix.spring.api.bean.HotelRoomInfoExpandBean;
import com.fenronix.spring.api.bean.TitleEntry;
import com.fenronix.spring.busy.hotel.detail.BaseHotelInfoPresenter;
import com.fenronix.spring.busy.hotel.detail.entry.LabeledValueItem;
import com.fenronix.spring.busy.order.detail.hotel.ImageItem;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.widget.f0.item.ExpandableItem;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

public class RoomInfoLoader extends BaseHotelInfoPresenter<HotelRoomBean> {
    private HotelRoomBean roomInfo;

    public RoomInfoLoader(HotelDetail detail) {
        super(detail);
        // Sku type 4 goes into the extras that form the project request body, matching the 4
        // passed to getHotelRoom.
        putExtra("sku_type", Integer.valueOf(4));
    }

    // Puts the project list of the first response into the room data of the second one
    static BaseData<HotelRoomBean> mergeRoomData(BaseData projectResponse, BaseData roomResponse) throws Exception {
        // The room response is returned as is. Its list is replaced only when both the room data
        // and the project data are present; otherwise it keeps its own list.
        ListSimpleData roomData = (HotelRoomBean) roomResponse.getData();
        if (roomData != null && projectResponse.getData() != null) {
            roomData.setList(((HotelInnerBaseBean) projectResponse.getData()).getList());
        }
        return roomResponse;
    }

    @Override
    protected Observable<BaseData<HotelRoomBean>> requestData(RequestBody requestBody) {
        // zip waits for both requests and emits one merged value. If either request fails, the
        // combined stream fails.
        return Observable.zip(RequestUtils.getHotelApi().getBasicSkuProjects(new JsonRequestBody(getExtras())), RequestUtils.getHotelApi().getHotelRoom(getHotelId(), 4), RoomInfoLoader::mergeRoomData);
    }

    @Override
    protected List<MultiItemEntity> convertToItems(HotelRoomBean data) {
        // The bean is kept so openRoomInfo can show the last loaded room data.
        this.roomInfo = data;
        List items = new ArrayList();
        // Rows are added in this order: card ad, date header, projects, booking notes, facilities,
        // spa info, other services, and a trailing image item.
        addCardAd(items, data);
        items.add(new RoomHeaderEntry());
        List<HotelProjectEntry> roomList = data.getList();
        if (roomList != null && roomList.size() > 0) {
            // The first three projects are listed directly, the rest go into a collapsible group
            ExpandableItem expandableItem = null;
            // With five projects, indexes 0 to 2 become direct rows and a single ExpandableItem
            // holds entries 3 and 4. With three or fewer, expandableItem stays null and no toggle
            // row is added.
            for (int i = 0; i < roomList.size(); i++) {
                HotelProjectEntry entity = roomList.get(i);
                if (i < 3) {
                    items.add(entity);
                } else {
                    // The group is created only at index 3, so every later index finds it
                    // non-null.
                    if (i == 3) {
                        expandableItem = new ExpandableItem(false);
                        expandableItem.setCollapsedText("查看更多");
                        expandableItem.setExpandedText("收起");
                    }
                    expandableItem.addSubItem(entity);
                }
            }
            if (expandableItem != null) {
                items.add(expandableItem);
            }
        }
        HotelRoomInfoExpandBean expand = data.getExpand();
        if (expand != null) {
            // Each notice is a section heading plus a content row, added only when its source data
            // exists.
            List noticeItems = new ArrayList();
            // Index 0 is read as the check-in time and index 1 as the check-out time. A list with
            // fewer than two entries skips this notice.
            List timesList = expand.getRoom_in_out_times();
            if (!TextUtils.isEmpty(expand.getRoomBuyRule())) {
                noticeItems.add(new RoomSectionEntry("购买须知", R.mipmap.info_circle));
                noticeItems.add(new Content2Entry(expand.getRoomBuyRule()));
            }
            if (timesList != null && timesList.size() > 1) {
                noticeItems.add(new RoomSectionEntry("入离时间", R.mipmap.shijian2_icon));
                noticeItems.add(new Content2Entry(String.format("入住时间：%s\n离店时间：%s", timesList.get(0), timesList.get(1))));
            }
            if (!TextUtils.isEmpty(expand.getRoom_child_bed_rule())) {
                noticeItems.add(new RoomSectionEntry("儿童及加床", R.mipmap.ertongjiachuang_icon));
                noticeItems.add(new Content2Entry(expand.getRoom_child_bed_rule()));
            }
            // The notes block appears only if at least one notice was collected. It is framed by
            // spacing and a title, and followed by a link row that carries the hotel id.
            if (noticeItems.size() > 0) {
                items.add(new EmptySpaceEntry());
                items.add(new TitleEntry("订房必读"));
                items.addAll(noticeItems);
                items.add(new EmptySpaceEntry().setHeight(itemPadding));
                items.add(new LabeledValueItem("全部政策", expand.getHotel_id()));
            }
        }
        addFacilities(items, data);
        addSpaInfos(items, data);
        addOtherServices(items);
        items.add(new ImageItem());
        return items;
    }

    /**
     * This passes the bean stored by the last convertToItems; before any load that bean is null.
     */
    protected void openRoomInfo(FragmentManager manager) {
        RoomInfoFragment.show(manager, this.roomInfo);
    }
}
