/*
 * Lists the user's intention orders as a paged, swipe-back, refreshable screen, using the
 * IntentionOrderAdapter built here. Each row can trigger two actions through the adapter's
 * StringCallback. The cancel button opens a confirmation dialog, whose answer comes back through
 * ConfirmCancelListener into cancelOrder. That sends the cancel request, and CancelOrderCallback
 * reports the result. The phone button dials the row's number, or the call-center number when the
 * row has none.
 */
package com.fenronix.spring.busy.mine.intention;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.permission.RxPermissions;
import com.fenronix.library.util.SpUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.CallCenter;
import com.fenronix.spring.base.PagedListView;
import com.fenronix.spring.busy.support.StringCallback;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.extend.BaseSwipeBackRefreshListActivity;
import com.fenronix.spring.extend.PagedListPresenter;
import com.fenronix.spring.widget.PermissionRequests;
import com.fenronix.spring.widget.dialog.ConfirmDialog;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.List;

public class IntentionOrderActivity extends
        BaseSwipeBackRefreshListActivity<IntentionOrderAdapter, PagedListPresenter<PagedListView<MultiItemEntity>>> {


    private void callPhone(String phone) {
        // Without a number, the call center number is loaded and dialed once it arrives
        boolean justUpdate = TextUtils.isEmpty(phone);
        // A non-empty number is dialed at once, before the call-center lookup starts.
        if (!justUpdate) {
            PermissionRequests.requestCallPhone(this, new RxPermissions(this), phone);
        }
        // The call-center number is always fetched and cached under "call_center", even when a row
        // number was already dialed. This request is bound to the view's lifetime.
        RequestUtils.applyDataTransformer(RequestUtils.getMainApi().getCallCenter(), bindUntilDestroyView())
                .subscribe(new BaseObserver<CallCenter>() {
                    @Override
                    public void onNext(CallCenter callCenter) {
                        SpUtils.putString("call_center", callCenter.getPhone());
                        if (justUpdate) {
                            PermissionRequests.requestCallPhone(IntentionOrderActivity.this, new RxPermissions(IntentionOrderActivity.this), callCenter.getPhone());
                        }
                    }

                    // Lookup errors are dropped silently. If the row had no number and this fails,
                    // nothing is dialed.
                    @Override
                    protected void showError(ApiException e) {
                    }
                });
    }

    private void showCancelConfirm(String hotelId, String orderId) {
        // The dialog is only built when ConfirmDialog.canShow() allows it, so a tap can produce no
        // dialog at all.
        if (ConfirmDialog.canShow()) {
            ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(this);
            builder.setMessage("确定取消订单？");
            builder.setConfirmText("确定");
            builder.setListener(new ConfirmCancelListener(this, hotelId, orderId));
            builder.show();
        }
    }

    public void cancelOrder(String hotelId, String orderId, Boolean confirm) {
        // A false answer sends nothing. Only a true answer shows the loading state and posts the
        // ids.
        if (confirm) {
            showLoading();
            // The body is a JSON object with the keys hotel_id and order_id, taken from the tapped
            // row.
            HashMap<String, Object> map = new HashMap<>();
            map.put("hotel_id", hotelId);
            map.put("order_id", orderId);
            JsonRequestBody body = new JsonRequestBody(map);
            // Bound to the activity lifecycle, so the reply is dropped once the lifecycle ends;
            // CancelOrderCallback then toasts and refreshes, or reports the error.
            RequestUtils.applyTransformer(RequestUtils.getApiService().cancelIntention(body), bindToLifecycle()).subscribe(new CancelOrderCallback(this));
        }
    }

    @Override
    protected IntentionOrderAdapter createAdapter(List<MultiItemEntity> data) {
        IntentionOrderAdapter adapter = new IntentionOrderAdapter(data);
        // The callback names are used as they stand: onItemChosen carries the cancel tap,
        // onItemRemoved carries the phone tap, and onItemClick is ignored.
        adapter.setListener(new StringCallback() {

            @Override
            public void onItemChosen(String hotelId, String orderId, int position) {
                showCancelConfirm(hotelId, orderId);
            }

            @Override
            public void onItemRemoved(String phone) {
                callPhone(phone);
            }

            @Override
            public void onItemClick(String value) {
            }
        });
        return adapter;
    }

    @Override
    protected void initView() {
        onCountDownFinished();
    }

    @Override
    protected PagedListPresenter<PagedListView<MultiItemEntity>> createPresenter() {
        // Paging is left to PagedListPresenter. This screen only supplies the endpoint,
        // getIntentionList, which receives the request body the presenter builds.
        return new PagedListPresenter<PagedListView<MultiItemEntity>>() {
            @Override
            public Observable createRequest(RequestBody body) {
                return RequestUtils.getApiService().getIntentionList(body);
            }
        };
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ac_intention_order;
    }
}
