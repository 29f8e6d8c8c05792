/*
 * Loads a spring venue's details and turns them into the rows of a multi-type list. requestData
 * zips the sku-group request with the spring request and moves the project groups from the first
 * response onto the second. loadPrices separately fetches prices, builds the calendar into
 * priceDates and then calls loadData. convertToItems reads priceDates and keeps the model in
 * springBean, which showInfoFragment later passes to SpringInfoFragment. toggleDate edits
 * priceDates in place, swapping its last day for a chosen day it doesn't already hold.
 */
package com.fenronix.spring.busy.hotel.detail.spring;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.bean.BaseData;
import com.fenronix.library.bean.ListSimpleData;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.http.func.ResultFunc;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.api.bean.CalenderData;
import com.fenronix.spring.api.bean.EmptySpaceEntry;
import com.fenronix.spring.api.bean.GuideBean;
import com.fenronix.spring.api.bean.HotelDetail;
import com.fenronix.spring.api.bean.HotelInnerBaseBean;
import com.fenronix.spring.api.bean.HotelProjectGroup;
import com.fenronix.spring.api.bean.HotelSpringBean;
import com.fenronix.spring.api.bean.HotelSpringInfoExpandBean;
import com.fenronix.spring.api.bean.HotelSpringProjectEntry;
import com.fenronix.spring.api.bean.LineEntry;
import com.fenronix.spring.api.bean.PriceBean;
import com.fenronix.spring.api.bean.TitleContentEntry;
import com.fenronix.spring.api.bean.TitleEntry;
import com.fenronix.spring.busy.hotel.detail.BaseHotelInfoPresenter;
import com.fenronix.spring.busy.hotel.detail.entry.FooterTitleEntry;
import com.fenronix.spring.busy.hotel.detail.entry.LabeledValueItem;
import com.fenronix.spring.busy.hotel.detail.entry.StringListItem;
import com.fenronix.spring.busy.hotel.detail.entry.TaggedTitleItem;
import com.fenronix.spring.busy.order.detail.hotel.ImageItem;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.widget.dialog.calendar.CalendarDay;
import com.fenronix.spring.widget.f0.item.ExpandableItem;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpringDetailPresenter extends BaseHotelInfoPresenter<HotelSpringBean> {
    /**
     * Set by each convertToItems call and null until the first one, so calling showInfoFragment
     * before that passes null.
     */
    private HotelSpringBean springBean;
    /**
     * Calendar built by loadPrices: null until its first result arrives, and an empty list when no
     * price matched.
     */
    private ArrayList<CalendarDay> priceDates;

    public SpringDetailPresenter(HotelDetail hotelDetail) {
        super(hotelDetail);
        // Goes into the extras that requestData serialises as the body of the sku-group request.
        putExtra("sku_type", 1);
    }

    private ArrayList<CalendarDay> buildDateInfos(CalendarDay dateInfo) {
        return CalenderData.getDateInfos(dateInfo);
    }

    @Override
    protected io.reactivex.Observable<BaseData<HotelSpringBean>> requestData(okhttp3.RequestBody param) {
        // zip waits for one item from each request and pairs them, and an error from either
        // request ends the whole stream.
        return io.reactivex.Observable.zip(RequestUtils.getHotelApi().getBasicSkuGroups(new JsonRequestBody(getExtras())),
                RequestUtils.getHotelApi().getHotelSpring(getHotelId(), 1), (innerData, springData) -> {
                    // the spring data takes over the project list of the inner hotel data
                    ListSimpleData springInfo = springData.getData();
                    // If either payload is null, the spring data is returned with its own list
                    // unchanged.
                    if (springInfo != null && innerData.getData() != null) {
                        // The cast requires the sku-group payload to be a HotelInnerBaseBean; its
                        // list replaces the spring list outright instead of being merged with it.
                        springInfo.setList(((HotelInnerBaseBean) innerData.getData()).getList());
                    }
                    return springData;
                });
    }

    /**
     * Builds the calendar of bookable days and stores it in priceDates before calling loadData, so
     * convertToItems can use the prices. An empty or unmatched response still stores an empty list and
     * still triggers loadData.
     */
    protected void loadPrices() {
        // After ResultFunc the next map receives the payload as a list of price lists, and the
        // network call runs on the io scheduler.
        RequestUtils.getHotelApi().getSkuPrices(getHotelId(), "", 1, null).map(new ResultFunc<>())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<List<List<PriceBean>>, ArrayList<CalendarDay>>() {
                    @Override
                    public ArrayList<CalendarDay> apply(List<List<PriceBean>> result) throws Exception {
                        if (result != null && result.size() > 0) {
                            // Keyed by PriceBean time, which is later compared with each
                            // CalendarDay's sort key; if the same time appears in several lists,
                            // the later entry wins because put overwrites.
                            HashMap<Integer, PriceBean> priceDatas = new HashMap<>();
                            for (int i = 0; i < result.size(); i++) {
                                List<PriceBean> hotelPrices = result.get(i);
                                if (hotelPrices != null && hotelPrices.size() > 0) {
                                    for (PriceBean data : hotelPrices) {
                                        int date = data.getTime();
                                        // Entries with a zero or negative time are dropped, so
                                        // they can never mark a day.
                                        if (date > 0) {
                                            priceDatas.put(date, data);
                                        }
                                    }
                                }
                            }
                            if (priceDatas.size() > 0) {
                                // Only days produced by buildDateInfos can carry a price, so
                                // prices for other times are ignored; days with no matching price
                                // are returned as built.
                                ArrayList<CalendarDay> dateInfos = buildDateInfos(null);
                                for (CalendarDay date : dateInfos) {
                                    int sortKey = date.getSortKey();
                                    PriceBean priceBean = priceDatas.get(date.getSortKey());
                                    if (priceBean != null) {
                                        // Example: a PriceBean whose time equals a day's sort key
                                        // sets that day's tag to its price and its enabled flag
                                        // from getValid.
                                        date.setTagAndEnabled(priceBean.getPrice(),
                                                priceBean.getValid());
                                        // Removing matched keys leaves only prices that no day
                                        // claimed, and the clear below discards those.
                                        priceDatas.remove(sortKey);
                                    }
                                }
                                priceDatas.clear();
                                return dateInfos;
                            }
                        }
                        // Reached for a null or empty response and when no entry had a positive
                        // time; onNext still stores this empty list and calls loadData.
                        return new ArrayList<>();
                    }
                }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(this.bindUntilDestroyView())
                .subscribe(new BaseObserver<ArrayList<CalendarDay>>() {
                    @Override
                    protected void showError(ApiException ex) {
                        // On error loadData is not called, so priceDates keeps its previous value.
                        SpringDetailPresenter.this.showError(ex);
                    }

                    @Override
                    public void onNext(ArrayList<CalendarDay> days) {
                        // Stored before loadData so that the SpringTimeItem built in
                        // convertToItems gets this calendar.
                        SpringDetailPresenter.this.priceDates = days;
                        loadData();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    protected void showInfoFragment(androidx.fragment.app.FragmentManager manager) {
        SpringInfoFragment.show(manager, springBean);
    }

    protected void toggleDate(CalendarDay date) {
        // Does nothing if no date is given or loadPrices has not delivered yet.
        if (date == null || priceDates == null) {
            return;
        }
        int sortKey = date.getSortKey();
        List<CalendarDay> dates = priceDates;
        // An empty calendar is left untouched, since it has no last day to replace.
        if (dates != null && dates.size() != 0) {
            for (CalendarDay dateInfo : dates) {
                // A day already in the list, matched by sort key, is kept as it is.
                if (dateInfo.getSortKey() == sortKey) {
                    return;
                }
            }
            // Keeps the size fixed: with 30 days, choosing a day not among them drops the 30th and
            // appends the choice at the end, and the list is not re-sorted.
            dates.remove(dates.size() - 1);
            dates.add(date);
        }
    }

    @Override
    protected List<MultiItemEntity> convertToItems(HotelSpringBean model) {
        springBean = model;
        List<MultiItemEntity> items = new ArrayList<>();
        // Row order is fixed: addCardAd's rows, the time row, project groups, guides, purchase
        // notes, facilities, rooms, guide map, other services, and finally ImageItem.
        addCardAd(items, model);
        // priceDates is still null here if convertToItems runs before loadPrices has delivered.
        items.add(new SpringTimeItem(priceDates, getHotelId()));

        HotelSpringInfoExpandBean expandBean = model.getExpand();
        List<HotelProjectGroup> lists = model.getList();
        if (lists != null && lists.size() > 0) {
            for (int i = 0; i < lists.size(); i++) {
                HotelProjectGroup group = lists.get(i);
                // Null groups and groups with no projects add nothing, not even a title.
                if (group != null) {
                    ArrayList<HotelSpringProjectEntry> projectEntries = group.getGroup();
                    if (projectEntries != null && projectEntries.size() > 0) {
                        SpringTitleItem titleItem = new SpringTitleItem(group.getGroupName());
                        items.add(titleItem);
                        ExpandableItem ex = null;
                        for (int j = 0; j < projectEntries.size(); j++) {
                            HotelSpringProjectEntry project = projectEntries.get(j);
                            project.setShowUnderLine(true);
                            // Example: a group of five gives a title, projects 0 to 2 as rows,
                            // then one ExpandableItem holding projects 3 and 4; a group of three
                            // or fewer gets no ExpandableItem.
                            if (j < 3) {
                                items.add(project);
                            } else {
                                if (j == 3) {
                                    ex = new ExpandableItem(true);
                                    ex.setCollapsedText("查看更多");
                                    ex.setExpandedText("收起");
                                    ex.setVisible(false);
                                }
                                // ex is never null here, because index 3 is always reached before
                                // any later index.
                                ex.addSubItem(project);
                            }
                            // The ExpandableItem is appended only after the group's last project
                            // has been added to it, so it follows the three directly listed rows.
                            if (j == projectEntries.size() - 1) {
                                if (ex != null)
                                    items.add(ex);
                                // Only the last project of a group gets setAlWaysShowLine(false);
                                // every other project gets true.
                                project.setAlWaysShowLine(false);
                            } else {
                                project.setAlWaysShowLine(true);
                            }
                            project.convert();
                        }
                    }
                }
            }
        }

        ArrayList<GuideBean> guides = model.getGuides();
        // The guide section (spacer, title, spacer and one GuideListEntry) appears only when there
        // is at least one guide.
        if (guides != null && guides.size() > 0) {
            items.add(new EmptySpaceEntry());
            items.add(new TitleEntry("游玩指南"));
            items.add(new EmptySpaceEntry());
            items.add(new GuideListEntry(model.getGuides()));
        }

        // Without expand data the whole purchase-notes section is left out.
        if (expandBean != null) {
            List<MultiItemEntity> infos = new ArrayList<>();
            List<String> openTimes = expandBean.getSpring_opening_hours();
            if (openTimes != null && openTimes.size() > 0) {
                infos.add(new FooterTitleEntry("开放时间"));
                infos.add(new StringListItem(openTimes));
            }
            // prompts collects the booking hints, and their header is added only if at least one
            // hint is present.
            List<MultiItemEntity> prompts = new ArrayList<>();
            String checkTicketRule = expandBean.getSpring_check_ticket_rule();
            if (!TextUtils.isEmpty(checkTicketRule)) {
                prompts.add(new TitleContentEntry("验证方式:", expandBean.getSpring_check_ticket_rule()));
            }
            String reservationRule = expandBean.getSpring_reservation_rule();
            if (!TextUtils.isEmpty(reservationRule)) {
                prompts.add(new TitleContentEntry("预约规则:", expandBean.getSpring_reservation_rule()));
            }
            // The divider is added only when the check-ticket or reservation rule was present,
            // because only those two rows can exist at this point.
            if (prompts.size() > 0) {
                prompts.add(new LineEntry().setPadding(itemMargin, itemPadding * 6, itemMargin, itemPadding * 16));
            }
            // The phone number comes from the model itself, not from expandBean.
            String phone = model.getPhone();
            if (!TextUtils.isEmpty(phone)) {
                prompts.add(new TaggedTitleItem("联系商家:", phone));
            }
            String cancelRule = expandBean.getSpring_cancel_rule();
            if (!TextUtils.isEmpty(cancelRule)) {
                prompts.add(new TitleContentEntry("取消政策:", expandBean.getSpring_cancel_rule()));
            }

            String taboo = expandBean.getSpring_taboo();
            if (!TextUtils.isEmpty(taboo)) {
                prompts.add(new TitleContentEntry("泡汤禁忌:", expandBean.getSpring_taboo()));
            }

            if (prompts.size() > 0) {
                infos.add(new FooterTitleEntry("预订提示"));
                infos.addAll(prompts);
            }
            // The purchase-notes block, including its closing 5dp spacer and the policy row
            // carrying expandBean's hotel id, is skipped when there are neither opening hours nor
            // any prompt.
            if (infos.size() > 0) {
                items.add(new EmptySpaceEntry());
                items.add(new TitleEntry("购买须知"));
                items.addAll(infos);
                items.add(new EmptySpaceEntry().setHeight((int) DensityUtils.dp2px(5.0F)));
                items.add(new LabeledValueItem("全部政策", expandBean.getHotel_id()));
            }
        }
        addFacilities(items, model);
        addRoomInfos(items, model);

        String imgUrl = model.getGuideImg();
        // The guide-map section is added only for a non-empty image URL.
        if (!TextUtils.isEmpty(imgUrl)) {
            items.add(new EmptySpaceEntry());
            items.add(new TitleEntry("导览图"));
            items.add(new EmptySpaceEntry());
            items.add(new TitleItem(imgUrl));
        }

        addOtherServices(items);

        items.add(new ImageItem());
        return items;
    }
}
