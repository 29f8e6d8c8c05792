/*
 * Drives the room-order confirmation screen through four network calls and pushes their results
 * into the view. The constructor stores fixed request fields as extras. The preview, room and
 * activity-info requests send those extras, while the commit request sends only the body it is
 * given. Each request is bound to the presenter's lifecycle, and on success it hands data to the
 * view before hiding loading. The room request also rebuilds the chosen room and its upgrades from
 * the previous selection.
 */
package com.fenronix.spring.busy.order.confirm.activity.room;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.spring.api.bean.ResultItem;
import com.fenronix.spring.api.bean.v3.ActivityPageHotelList;
import com.fenronix.spring.busy.order.confirm.activity.bean.PreviewData;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConfirmRoomOrderPresenter extends ConfirmRoomOrderBasePresenter {

    /**
     * This request map is reused for the preview call. It is cleared and refilled on each call, so
     * no key from an earlier preview survives.
     */
    private HashMap<String, Object> params = new HashMap<>();//net params

    public ConfirmRoomOrderPresenter(String order_detail_id, String hotel_id, int category, String sub_product_id) {
        // is_platform is always sent as 1. These five extras travel with the preview, room and
        // activity-info requests.
        putExtra("is_platform", 1);
        putExtra("sku_category_id", category);
        putExtra("order_detail_id", order_detail_id);
        putExtra("hotel_id", hotel_id);
        putExtra("sub_sku_id", sub_product_id);
    }

    /**
     * 提交订单
     */
    void commitOrder(JsonRequestBody map){
        // Unlike the other requests, this one posts only the given body without the constructor
        // extras, and it does not call showLoading itself. On success the view is told before
        // loading is hidden.
        RequestUtils.applyDataTransformer(RequestUtils.getOrderService().addAppointment(map), bindToLifecycle())
                .subscribe(new BaseObserver<ResultItem>() {
                    @Override
                    protected void showError(ApiException e) {
                        ConfirmRoomOrderPresenter.this.showError(e);
                    }

                    @Override
                    public void onNext(ResultItem value) {
                        getView().onOrderSuccess(value);
                        hideLoading();
                    }
                });
    }

    /**
     * 升级价格预览
     */
    void requestPreview(String order){
        showLoading();
        // Clearing and then copying the extras leaves product_info as the only per-call field, so
        // two calls in a row each send only their own order.
        params.clear();
        params.putAll(getExtras());
        params.put("product_info", order);
        RequestUtils.applyDataTransformer(RequestUtils.getActivityService().previewAppointment(new JsonRequestBody(params)), bindToLifecycle())
                .subscribe(new BaseObserver<PreviewData>() {
                    @Override
                    protected void showError(ApiException e) {
                        super.showError(e);
                        ConfirmRoomOrderPresenter.this.showError(e);
                        // Besides the presenter-level error, the view is told that the preview
                        // failed. The null check covers a view that is already detached.
                        ConfirmRoomOrderView view = getView();
                        if (view != null) {
                            view.setLoadingState(false);
                        }
                    }

                    @Override
                    public void onNext(PreviewData value) {
                        getView().showPreview(value);
                        getView().setLoadingState(true);
                        hideLoading();
                    }
                });
    }

    /**
     * 拉取房型数据
     * @param item 已选择的房型
     */
    void loadRooms(RoomItemBean item){
        showLoading();
        RequestUtils.applyDataTransformer(RequestUtils.getActivityService().getAvailableRooms(new JsonRequestBody(getExtras())), bindToLifecycle())
                .subscribe(new BaseObserver<List<RoomItemBean>>() {

                    // Turns the server list into adapter rows: one main room row, followed by its
                    // upgrade rows when expanded. It also reports the main row through
                    // onRoomSelected, which therefore reaches the view before setRoomList does. A
                    // null or empty server list gives an empty row list and no onRoomSelected
                    // call.
                    private List<MultiItemEntity> buildItems(List<RoomItemBean> values){
                        ArrayList<MultiItemEntity> list = new ArrayList<>();
                        if(values!=null&&values.size()>0) {
                            // The true flag starts the main row with selected and temporary counts
                            // of 1. Later steps override these only when a previous choice
                            // applies.
                            RoomItemBean value = new RoomItemBean(true);
                            RoomItemBean selected = null;
                            //找到客户已选的房型
                            if (item != null) {
                                // Rooms are matched by sku id and the first match wins. A null
                                // previous item skips the search.
                                for (int i = 0; i < values.size(); i++) {
                                    if (TextUtils.equals(values.get(i).getSkuId(), item.getSkuId())) {
                                        selected = values.get(i);
                                        break;
                                    }
                                }
                            }
                            value.setAllRooms(values);
                            if (selected == null) {//未找到已选的房型，更新数据为第一个房型，默认数量为1
                                // Either the previous room type is missing from the new list or
                                // there was none, so the first server room is shown with the
                                // default count of 1.
                                value.updateRoomItem(values.get(0));
                            } else {//已选择房型
                                //更新房型数据
                                value.updateRoomItem(selected);
                                //update/upgrade rooms,可升级房型的数量之和就是需要升级的房型个数
                                if (item.getUpdateRooms() > 0) {
                                    // Each upgrade the user had chosen is looked up in the fresh
                                    // upgrade list by target sku id. If it is still valid there,
                                    // it is marked again with its old count. Example: earlier
                                    // upgrades A×2 and B×1, both still valid, give count 3; if B
                                    // is now invalid, count is 2.
                                    int count = 0;
                                    List<UpdateRoomItemBean> items = item.getSubItems();
                                    UpdateRoomItemBean updateRoom;
                                    if(items!=null&&items.size()>0) {
                                        for (int i = 0; i < items.size(); i++) {
                                            updateRoom = items.get(i);

                                            int size = updateRoom.getSelectSize();
                                            if (updateRoom.isChoice()){
                                                //更新可升级房型的数据
                                                List<UpdateRoomItemBean> upgrades = value.getSubItems();
                                                if (upgrades != null && upgrades.size() > 0) {
                                                    for (int j = 0; j < upgrades.size(); j++) {
                                                        UpdateRoomItemBean u = upgrades.get(j);
                                                        if (TextUtils.equals(u.getTo_sub_sku_id(), updateRoom.getTo_sub_sku_id())) {
                                                            if(u.valid()) {
                                                                u.setChoice(true);
                                                                u.setTempChoice(true);
                                                                u.setTempSelectSize(size);
                                                                u.setSelectSize(size);
                                                                count += size;
                                                            }
                                                            // The search stops at the first id match even when
                                                            // that entry is invalid, so an invalid match adds
                                                            // nothing to count.
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    value.setUpdateRooms(count);
                                }


                                // Example: the user had 3 rooms, 5 remain and the previous item is
                                // valid, so 3 is kept. If only 2 remain, the count falls back to
                                // the upgrade total when that is above 0. Otherwise it stays at 1.
                                int tempSize = item.getSelectSize();
                                //更新房型数量
                                if (tempSize > 0 && value.getSkuMaxSize() >= tempSize && item.valid()) {
                                    value.setTempSelectSize(tempSize);
                                    value.setSelectSize(tempSize);
                                } else if (value.getUpdateRooms() > 0) {
                                    value.setTempSelectSize(value.getUpdateRooms());
                                    value.setSelectSize(value.getUpdateRooms());
                                }
                            }

                            list.add(value);
                            // Upgrade rows are appended after the main row when the previous row
                            // was expanded or the new main room is invalid, but only if upgrades
                            // exist.
                            if (((item != null && item.isExpanded()) || !value.valid()) && value.hasMore()) {
                                value.setExpanded(true);
                                list.addAll(value.getSubItems());
                            }
                            getView().onRoomSelected(value);
                        }
                        return list;
                    }

                    @Override
                    protected void showError(ApiException e) {
                        super.showError(e);
                        // Null clears the room list before the error is shown.
                        getView().setRoomList(null);
                        ConfirmRoomOrderPresenter.this.showError(e);
                    }

                    @Override
                    public void onNext(List<RoomItemBean> value) {
                        getView().setRoomList(buildItems(value));
                        hideLoading();
                    }
                });
    }

    /**
     * 获取活动信息
     */
    void loadActivityInfo(){
        showLoading();
        RequestUtils.applyDataTransformer(RequestUtils.getActivityService().getReservationHotelList(new JsonRequestBody(getExtras())), bindToLifecycle())
                .subscribe(new BaseObserver<ActivityPageHotelList>() {
                    @Override
                    protected void showError(ApiException e) {
                        // When the status view is enabled, the error code is overwritten with 550
                        // before the shared error handling sees it.
                        if (isStatusViewEnabled()) e.setCode(550);
                        ConfirmRoomOrderPresenter.this.showError(e);
                    }

                    @Override
                    public void onNext(ActivityPageHotelList value) {
                        getView().showActivityInfo(value);
                        hideLoading();
                    }
                });
    }
}
