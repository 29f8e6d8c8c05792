/*
 * Loads a hotel's meeting data and flattens it into the ordered row items of the meeting list.
 * requestData posts the presenter's extras as JSON. convertToItems then lays out the card ad, a
 * title and a spacer, an optional summary, the day-count row, and up to six meeting products with
 * dividers, with any further products behind one expandable item. After those come rooms, spa,
 * other services, an image item and a 50dp accent-coloured spacer. While building the list it also
 * tells the view whether to show the commit control, depending on whether any product came back.
 */
package com.fenronix.spring.busy.hotel.detail.meeting;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.bean.BaseData;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.api.bean.EmptySpaceEntry;
import com.fenronix.spring.api.bean.HotelDetail;
import com.fenronix.spring.api.bean.HotelMeetingBean;
import com.fenronix.spring.api.bean.HotelMeetingItem;
import com.fenronix.spring.api.bean.LineEntry;
import com.fenronix.spring.api.bean.TitleEntry;
import com.fenronix.spring.busy.hotel.detail.BaseHotelInfoPresenter;
import com.fenronix.spring.busy.order.detail.hotel.ImageItem;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.widget.f0.item.ExpandableItem;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MeetingDataProvider extends BaseHotelInfoPresenter<HotelMeetingBean> {

    public MeetingDataProvider(HotelDetail hotelDetail) {
        super(hotelDetail);
    }

    @Override
    protected Observable<BaseData<HotelMeetingBean>> requestData(okhttp3.RequestBody body) {
        // The request body is built from getExtras() and sent as JSON.
        return RequestUtils.getHotelApi().getHotelMeeting(new JsonRequestBody(getExtras()));
    }

    @Override
    protected List<MultiItemEntity> convertToItems(HotelMeetingBean bean) {
        List<MultiItemEntity> columns = new ArrayList<>();
        addCardAd(columns, bean);
        columns.add(new TitleEntry("场地预订"));
        columns.add(new EmptySpaceEntry());

        ArrayList<HotelMeetingBean.TitleContent> titles = bean.getHotelSummary();
        // Without summary data no summary row is added, so an empty list never produces an empty
        // block.
        if (titles != null && titles.size() > 0){
            columns.add(new HotelSummaryEntry(titles));
        }

        // The day-count row is added even when no products follow it.
        columns.add(new MeetingCountEntry());

        // Stays false when the product list is null or empty, and setCommitVisible below reads it.
        boolean hasLeading = false;
        List<HotelMeetingItem> list = bean.getList();
        if (list != null && list.size() > 0) {
            hasLeading = true;

            ExpandableItem moreItem = null;

            // A single divider instance is reused between every pair of products and is inset
            // horizontally by itemMargin.
            LineEntry lineEntry = new LineEntry().setPadding(itemMargin, 0, itemMargin, 0);

            // the first six items are shown, the rest go into a "more" item
            for (int i = 0; i < list.size(); i++) {
                HotelMeetingItem item = list.get(i);
                // With 9 products, indexes 0 to 5 go into the list with five dividers between
                // them. Index 6 creates the expandable item, and indexes 7 and 8 are added to it,
                // each preceded by a divider, which gives it six sub-items.
                if (i < 6) {
                    if (i > 0){
                        columns.add(lineEntry);
                    }
                    columns.add(item);
                } else if(i == 6){
                    // Created only when a seventh product exists, so the else branch below always
                    // finds moreItem non-null.
                    moreItem = new ExpandableItem();
                    moreItem.setCollapsedText("查看更多");
                    moreItem.addSubItem(lineEntry);
                    moreItem.addSubItem(item);
                } else {
                    moreItem.addSubItem(lineEntry);
                    moreItem.addSubItem(item);
                }
            }

            // Null when there are six or fewer products, so no expandable row is added.
            if (moreItem != null){
                columns.add(moreItem);
            }
        }
        // Called for every response, so a refresh that returns no products hides the commit
        // control again.
        getView().setCommitVisible(hasLeading);
        addRoomInfos(columns, bean);
        addSpaInfos(columns, bean);
        addOtherServices(columns);
        columns.add(new ImageItem());
        // The trailing spacer is tinted with accentColor, and its 50dp height is converted to
        // pixels for the current density.
        columns.add(new EmptySpaceEntry()
                .setBgResColor(accentColor)
                .setHeight((int) DensityUtils.dp2px(50)));
        return columns;
    }
}
