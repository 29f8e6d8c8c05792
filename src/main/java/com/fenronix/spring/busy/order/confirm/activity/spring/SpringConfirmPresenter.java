/*
 * Drives the confirm screen's network calls: most load methods build a JSON request from the
 * extras set in the constructor, run it through the lifecycle-bound data transformer and hand the
 * result to the view. loadPreview and loadSkuDates share one params map that they clear and
 * refill. Both also enable or disable submit depending on the outcome. Three of the four requests
 * show loading first, and every success hides it.
 */
package com.fenronix.spring.busy.order.confirm.activity.spring;

import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.spring.api.bean.ResultItem;
import com.fenronix.spring.api.bean.v3.ActivityPageHotelList;
import com.fenronix.spring.busy.order.confirm.activity.bean.PreviewData;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.widget.dialog.calendar.CalendarDay;

import java.util.HashMap;
import java.util.List;

public class SpringConfirmPresenter extends SpringConfirmBasePresenter {
    /**
     * Reused scratch map for request bodies; each user clears it and copies the extras in first,
     * so a key such as product_info from a preview never reaches a later SKU-date request.
     */
    private HashMap<String, Object> params = new HashMap<>();

    /**
     * Seeds the base extras that later requests start from; is_platform is always 1, and
     * sub_sku_id here is the default that loadSkuDates may override for one SKU.
     */
    public SpringConfirmPresenter(String orderDetailId, String hotelId, int skuCategoryId, String subSkuId) {
        putExtra("is_platform", 1);
        putExtra("sku_category_id", skuCategoryId);
        putExtra("order_detail_id", orderDetailId);
        putExtra("hotel_id", hotelId);
        putExtra("sub_sku_id", subSkuId);
    }

    /**
     * Submits the appointment body exactly as given, without the extras; on success the view gets
     * the result item and loading is cleared, while errors go to the presenter's error display.
     */
    void loadOrderItem(JsonRequestBody body) {
        RequestUtils.applyDataTransformer(RequestUtils.getOrderApi().addAppointment(body), bindToLifecycle()).subscribe(new BaseObserver<ResultItem>() {
            @Override
            protected void showError(ApiException e) {
                SpringConfirmPresenter.this.showError(e);
            }

            @Override
            public void onNext(ResultItem resultItem) {
                getView().showOrderItem(resultItem);
                SpringConfirmPresenter.this.hideLoading();
            }
        });
    }

    /**
     * Asks the server to preview the appointment for the chosen products; addCardJson goes out as
     * product_info beside the extras.
     */
    void loadPreview(String addCardJson) {
        showLoading();
        params.clear();
        params.putAll(getExtras());
        params.put("product_info", addCardJson);
        RequestUtils.applyDataTransformer(RequestUtils.getCardOrderService().previewAppointmentData(new JsonRequestBody(params)), bindToLifecycle())
                .subscribe(new BaseObserver<PreviewData>() {
                    @Override
                    protected void showError(ApiException e) {
                        super.showError(e);
                        SpringConfirmPresenter.this.showError(e);
                        SpringConfirmView view = getView();
                        if (view != null) {
                            view.setSubmitEnabled(false);
                        }
                    }

                    @Override
                    public void onNext(PreviewData previewData) {
                        getView().showPreview(previewData);
                        getView().setSubmitEnabled(true);
                        SpringConfirmPresenter.this.hideLoading();
                    }
                });
    }

    /**
     * Fetches bookable SKUs for the date in today. With skuItemBean null it loads the whole list;
     * with a bean it sends that bean's id as sub_sku_id, re-querying just that SKU.
     */
    void loadSkuDates(SpringSkuItemBean skuItemBean, CalendarDay today) {
        showLoading();
        params.clear();
        params.putAll(getExtras());
        params.put("check_in", today.getFullDate());
        if (skuItemBean != null) {
            params.put("sub_sku_id", skuItemBean.getSkuId());
        }
        RequestUtils.applyDataTransformer(RequestUtils.getCardOrderService().getAvailableSkus(new JsonRequestBody(params)), bindToLifecycle())
                .subscribe(new BaseObserver<List<SpringSkuItemBean>>() {
                    @Override
                    protected void showError(ApiException e) {
                        SpringConfirmPresenter.this.showError(e);
                        SpringConfirmView view = getView();
                        if (view != null) {
                            view.setSubmitEnabled(false);
                        }
                    }

                    @Override
                    public void onNext(List<SpringSkuItemBean> beans) {
                        SpringConfirmPresenter.this.hideLoading();
                        // Four outcomes: a non-empty reply for one bean updates it in place from
                        // the first entry; a non-empty reply for the full list stamps each entry
                        // with the date and hands the list to the view; an empty reply for one
                        // bean calls update(null, today); an empty reply for the full list leaves
                        // the view's list untouched.
                        if (beans != null && beans.size() > 0) {
                            if (skuItemBean != null) {
                                skuItemBean.update(beans.get(0), today);
                            } else {
                                for (SpringSkuItemBean bean : beans) {
                                    bean.initDateInfo(today);
                                }
                                getView().showSkuList(beans);
                            }
                        } else if (skuItemBean != null) {
                            skuItemBean.update(null, today);
                        }
                        // Every successful reply, even an empty one, re-enables submit and asks
                        // the view to redraw prices.
                        getView().setSubmitEnabled(true);
                        getView().refreshSkuPrices();
                    }
                });
    }

    /**
     * Requests the reservation hotel list with the extras alone as the body.
     */
    void loadHotelList() {
        showLoading();
        RequestUtils.applyDataTransformer(RequestUtils.getCardOrderService().getReservationHotelList(new JsonRequestBody(getExtras())), this.bindToLifecycle()).subscribe(new BaseObserver<ActivityPageHotelList>() {
            @Override
            protected void showError(ApiException e) {
                // When the status view is enabled, the exception's code is replaced with 550
                // before the shared error handling sees it.
                if (isStatusViewEnabled()) {
                    e.setCode(550);
                }
                SpringConfirmPresenter.this.showError(e);
            }

            @Override
            public void onNext(ActivityPageHotelList activityPageHotelList) {
                getView().showHotelList(activityPageHotelList);
                SpringConfirmPresenter.this.hideLoading();
            }
        });
    }


}
