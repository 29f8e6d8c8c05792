/*
 * Loads prices for one product's time section, builds the dates shown in the time selector, and
 * then loads and submits the order confirmation. Preview and order calls go through the order API
 * with params set by putExtra; check_in is the only one changed later, by changeCheckIn. On its
 * first call loadConfirmOrder fetches the price calendar. The calendar's success callback stores
 * the dates, shows them and calls loadConfirmOrder again, which now takes the base path. If the
 * price request fails, dateInfos stays null, so the next loadConfirmOrder tries the calendar
 * again.
 */
package com.fenronix.spring.busy.order.confirm.spring;

import com.fenronix.library.bean.BaseData;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.http.func.ResultFunc;
import com.fenronix.spring.AppDataManager;
import com.fenronix.spring.api.bean.CalenderData;
import com.fenronix.spring.api.bean.ConfirmOrderBean;
import com.fenronix.spring.api.bean.OrderBean;
import com.fenronix.spring.api.bean.PriceBean;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.widget.dialog.calendar.CalendarDay;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConfirmSpringOrderPresenter extends ConfirmSpringOrderBasePresenter {
    /**
     * Null until the price calendar loads; an empty list still counts as loaded and stops further
     * calendar requests.
     */
    private ArrayList<CalendarDay> dateInfos;
    private String hotelId;
    private String productId;
    private String timeSectionId;

    /**
     * The first two ids fill the order params, while the calendar ids are kept apart for
     * getSkuPrices. The activity passes the same values for both.
     */
    public ConfirmSpringOrderPresenter(String productId, String timeSectionId,
                                       int quantity, String beginTime,
                                       String hotelId,
                                       String calendarProductId, String calendarTimeSectionId) {
        setProductAndTime(productId, timeSectionId);
        setQuantity(quantity);
        setCheckIn(beginTime);
        // Fixed params: an empty resident list and sku type 1.
        putExtra("resident", new String[0]);
        putExtra("sku_type", 1);
        this.hotelId = hotelId;
        this.productId = calendarProductId;
        this.timeSectionId = calendarTimeSectionId;
    }

    void setCheckIn(String checkIn) {
        putExtra("check_in", checkIn);
    }

    void setProductAndTime(String productId, String timeSectionId) {
        putExtra("product_id", productId);
        putExtra("time", timeSectionId);
    }

    @Override
    public Observable<BaseData<OrderBean>> createOrderRequest(JsonRequestBody body) {
        return RequestUtils.getOrderApi().confirmOrder(body);
    }

    @Override
    public Observable<BaseData<ConfirmOrderBean>> createConfirmRequest(JsonRequestBody requestBody) {
        return RequestUtils.getOrderApi().previewOrder(requestBody);
    }

    /**
     * 先加载价格，再加载确认订单
     */
    @Override
    public void loadConfirmOrder() {
        if (dateInfos == null) {
            loadPriceCalendar();
        } else {
            super.loadConfirmOrder();
        }
    }

    protected void loadPriceCalendar() {
        // Captured once, so the date list and the time selector use the same start date even if
        // the cart changes during the request.
        final CalendarDay startDate = AppDataManager.getInstance().getCartManager().getStartDate();
        RequestUtils.getHotelApi()
                .getSkuPrices(hotelId, productId, 1, timeSectionId)
                .map(new ResultFunc<List<List<PriceBean>>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<List<List<PriceBean>>, ArrayList<CalendarDay>>() {
                    @Override
                    public ArrayList<CalendarDay> apply(List<List<PriceBean>> priceLists) throws Exception {
                        // Flattens all lists into one map keyed by time. Entries with a time of 0
                        // or below are dropped, and a later entry with the same time replaces an
                        // earlier one. For [[t=5,p=a],[t=5,p=b]] the map holds 5→b.
                        if (priceLists != null && priceLists.size() > 0) {
                            HashMap<Integer, PriceBean> priceMap = new HashMap<>();
                            for (int i = 0; i < priceLists.size(); i++) {
                                List<PriceBean> list = priceLists.get(i);
                                if (list == null || list.size() <= 0)
                                    continue;
                                for (PriceBean priceBean : list) {
                                    int time = priceBean.getTime();
                                    if (time > 0) {
                                        priceMap.put(time, priceBean);
                                    }
                                }
                            }
                            if (priceMap.size() > 0) {
                                // Each generated day whose sort key matches a price time gets that
                                // price as its tag and the price's valid flag as its enabled
                                // state. Days without a match are left as generated.
                                ArrayList<CalendarDay> dateInfos = CalenderData.getDateInfos(startDate);
                                for (CalendarDay dateInfo : dateInfos) {
                                    int sortKey = dateInfo.getSortKey();
                                    PriceBean priceBean = priceMap.get(dateInfo.getSortKey());
                                    if (priceBean != null) {
                                        dateInfo.setTagAndEnabled(priceBean.getPrice(), priceBean.getValid());
                                        // Matched keys are removed, so if two days share a sort
                                        // key only the first gets the price.
                                        priceMap.remove(sortKey);
                                    }
                                }
                                priceMap.clear();
                                return dateInfos;
                            }
                        }
                        // No prices, or none with a positive time, gives an empty list, which
                        // still marks the calendar as loaded.
                        return new ArrayList<>();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ArrayList<CalendarDay>>bindUntilDestroyView())
                .subscribe(new BaseObserver<ArrayList<CalendarDay>>() {
                    @Override
                    protected void showError(ApiException exception) {
                        // Errors go to the presenter's own error handling; dateInfos is left null.
                        ConfirmSpringOrderPresenter.this.showError(exception);
                    }

                    @Override
                    public void onNext(ArrayList<CalendarDay> value) {
                        // Must be stored before calling loadConfirmOrder, otherwise it would
                        // request the calendar again and loop.
                        dateInfos = value;
                        getView().showTimeSelector(value, startDate);
                        loadConfirmOrder();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    void changeCheckIn(String checkIn) {
        // Once the calendar has loaded, this reloads the confirmation straight away with the new
        // check_in.
        setCheckIn(checkIn);
        loadConfirmOrder();
    }
}
