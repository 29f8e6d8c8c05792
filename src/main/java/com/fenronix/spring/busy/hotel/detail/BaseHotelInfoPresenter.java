/*
 * Defines the shared base for presenters that load a section list on a hotel detail screen and
 * turn it into adapter rows. The constructor takes the hotel id from the given HotelDetail and
 * stores it, along with paging values, as request extras. loadData sends those extras through the
 * subclass's requestData and hands each result to the subclass's convertToItems. Subclasses can
 * build their row list from the protected add* helpers, which append a section only when its data
 * is present. Colour and spacing values are read from app resources once, in the constructor, for
 * subclasses to use.
 */
package com.fenronix.spring.busy.hotel.detail;

import android.content.res.Resources;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.base.BApplication;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.EmptySpaceEntry;
import com.fenronix.spring.api.bean.HotelDetail;
import com.fenronix.spring.api.bean.HotelInnerBaseBean;
import com.fenronix.spring.api.bean.HotelProjectGroup;
import com.fenronix.spring.api.bean.SimpleProductBean;
import com.fenronix.spring.api.bean.TitleEntry;
import com.fenronix.spring.api.bean.VipCardEntry;
import com.fenronix.spring.busy.hotel.detail.entry.HotelEntryListItem;
import com.fenronix.spring.busy.hotel.detail.entry.ProductListItem;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * T is the response bean; its facilities, room and spa lists feed the add* helpers.
 */
public abstract class BaseHotelInfoPresenter<T extends HotelInnerBaseBean> extends HotelDetailListPresenter<T> {
    /**
     * Accent colour resolved from app resources in the constructor; subclasses read it and nothing
     * here changes it.
     */
    protected int accentColor;
    /**
     * Horizontal page margin in whole pixels; the resource dimension is truncated by the int cast.
     */
    protected int itemMargin;
    /**
     * Kept so addCardAd and addOtherServices can read data that is not part of the T response.
     */
    private HotelDetail hotelDetail;
    private String hotelId;
    /**
     * Item padding in whole pixels, truncated from the resource dimension like itemMargin.
     */
    protected int itemPadding;

    /**
     * hotelDetail and its hotel info must be non-null, or the first line throws. The extras set
     * here become the JSON body that loadData sends.
     */
    public BaseHotelInfoPresenter(HotelDetail hotelDetail) {
        this.hotelId = hotelDetail.getHotelInfo().getHotelId();
        this.hotelDetail = hotelDetail;
        putExtra("hotel_id", this.hotelId);
        putExtra("page", Integer.valueOf(1));
        // Requests page 1 with a limit of 10000 in one call; loadData never asks for later pages.
        putExtra("limit", Integer.valueOf(10000));
        Resources resources = BApplication.getInstance().getResources();
        this.accentColor = resources.getColor(R.color.accent_color);
        this.itemMargin = (int) resources.getDimension(R.dimen.page_horizontal_margin);
        this.itemPadding = (int) resources.getDimension(R.dimen.hotel_info_item_padding);
    }

    /**
     * Appends a spacer and the spa card only when that card has a non-empty activity id. Nothing
     * is added when t, the stored detail, its card info or the spa card is null.
     */
    protected void addCardAd(List<MultiItemEntity> arrayList, T t) {
        if (t == null) {
            return;
        }
        HotelDetail hotelDetail = this.hotelDetail;
        if (hotelDetail != null) {
            HotelDetail.HotelCardInfo cardAd = hotelDetail.getCardAd();
            if (cardAd != null) {
                VipCardEntry spa = cardAd.getSpa();
                if (spa != null && !TextUtils.isEmpty(spa.getActivityId())) {
                    arrayList.add(new EmptySpaceEntry());
                    arrayList.add(spa);
                }
            }
        }
    }

    /**
     * Adds a spacer, a section title and a spacer, then hands the facilities to
     * FacilityLayoutHelper. Any that do not fit in the first two grid rows end up in a collapsible
     * group.
     */
    protected void addFacilities(List<MultiItemEntity> arrayList, T t) {
        if (t == null) {
            return;
        }
        ArrayList facilities = t.getFacilities();
        if (facilities != null && facilities.size() > 0) {
            arrayList.add(new EmptySpaceEntry());
            arrayList.add(new TitleEntry("设施服务"));
            arrayList.add(new EmptySpaceEntry());
            FacilityLayoutHelper.layoutFacilities(facilities, arrayList);
        }
    }

    /**
     * Unlike the other helpers, this reads the stored HotelDetail rather than the response bean,
     * so it takes no T.
     */
    protected void addOtherServices(List<MultiItemEntity> arrayList) {
        HotelDetail hotelDetail = this.hotelDetail;
        if (hotelDetail != null) {
            ArrayList<SimpleProductBean> others = hotelDetail.getOthers();
            if (others != null && others.size() > 0) {
                arrayList.add(new EmptySpaceEntry());
                arrayList.add(new TitleEntry("其他服务"));
                arrayList.add(new EmptySpaceEntry());
                arrayList.add(new ProductListItem(others));
            }
        }
    }

    /**
     * Adds nothing when t is null or it has no rooms; otherwise adds spacer, title, spacer and one
     * row holding every room.
     */
    protected void addRoomInfos(List<MultiItemEntity> arrayList, T t) {
        if (t == null) {
            return;
        }
        ArrayList roomInfos = t.getRoomInfos();
        if (roomInfos != null && roomInfos.size() > 0) {
            arrayList.add(new EmptySpaceEntry());
            arrayList.add(new TitleEntry("酒店住宿"));
            arrayList.add(new EmptySpaceEntry());
            arrayList.add(new HotelEntryListItem(roomInfos, false));
        }
    }

    /**
     * Flattens the projects of every spa group into one list and skips null or empty groups. The
     * section is added only if at least one project remains, so spa groups that are all empty add
     * no title.
     */
    protected void addSpaInfos(List<MultiItemEntity> arrayList, T t) {
        if (t == null) {
            return;
        }
        ArrayList spaInfos = t.getSpaInfos();
        if (spaInfos != null && spaInfos.size() > 0) {
            ArrayList projects = new ArrayList();
            Iterator it = spaInfos.iterator();
            while (it.hasNext()) {
                ArrayList group = ((HotelProjectGroup) it.next()).getGroup();
                if (group != null && group.size() > 0) {
                    projects.addAll(group);
                }
            }
            if (projects.size() > 0) {
                arrayList.add(new EmptySpaceEntry());
                arrayList.add(new TitleEntry("温泉预订"));
                arrayList.add(new EmptySpaceEntry());
                arrayList.add(new HotelEntryListItem(projects, true));
            }
        }
    }

    public String getHotelId() {
        return this.hotelId;
    }

    public void loadData() {
        // The request body is built from the current extras, so any extras a subclass adds before
        // this call are sent as well. The subscription is bound until the view is destroyed.
        RequestUtils.applyDataTransformer(requestData(new JsonRequestBody(getExtras())), bindUntilDestroyView()).subscribe(new BaseObserver<T>() {
            @Override
            protected void showError(ApiException apiException) {
                HotelDetailListView hotelDetailListView = BaseHotelInfoPresenter.this.getView();
                if (hotelDetailListView != null) {
                    // Shows a null list on failure, so the view clears its rows before the error
                    // is reported.
                    hotelDetailListView.showItems(null);
                }
                BaseHotelInfoPresenter.this.showError(apiException);
            }

            @Override
            public void onNext(T hotelInnerBaseBean) {
                HotelDetailListView hotelDetailListView = BaseHotelInfoPresenter.this.getView();
                // If the view is already detached, the result is dropped and hideLoading is not
                // called.
                if (hotelDetailListView == null) {
                    return;
                }
                // The view receives rows built by the subclass's convertToItems, then loading is
                // hidden.
                hotelDetailListView.showItems(BaseHotelInfoPresenter.this.convertToItems(hotelInnerBaseBean));
                BaseHotelInfoPresenter.this.hideLoading();
            }
        });
    }
}
