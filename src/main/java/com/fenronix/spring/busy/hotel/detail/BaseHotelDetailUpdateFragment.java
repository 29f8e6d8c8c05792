/*
 * Base for hotel detail tabs that show a HotelDetailAdapter. The entry callbacks open the matching
 * SKU, product or activity screen with the hotel id, place a call after a permission request, or
 * show a DiscountDialog for booking. Data loads from onRetry, which shows the loading state and
 * then calls the presenter's loadData. The dialog reports back through HotelDetailUpdateCallback.
 * checkLoginAndPay requires login through HotelDetailLoginCallback, and navigateToOrder opens the
 * spring or room order confirmation.
 */
package com.fenronix.spring.busy.hotel.detail;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.fenronix.library.permission.RxPermissions;
import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.spring.api.bean.HotelProjectEntry;
import com.fenronix.spring.api.bean.HotelSpringProjectEntry;
import com.fenronix.spring.api.bean.SimpleProductBean;
import com.fenronix.spring.busy.activity.detail.ActivitySkuActivity;
import com.fenronix.spring.busy.hotel.detail.entry.EntryActionsKt;
import com.fenronix.spring.busy.hotel.detail.entry.EntryCallback;
import com.fenronix.spring.busy.hotel.detail.entry.HotelDetailAdapter;
import com.fenronix.spring.busy.hotel.detail.other.ProductDetailActivity;
import com.fenronix.spring.busy.hotel.detail.room.RoomSkuActivity;
import com.fenronix.spring.busy.hotel.detail.spring.SpringSkuActivity;
import com.fenronix.spring.busy.order.confirm.room.ConfirmRoomOrderActivity;
import com.fenronix.spring.busy.order.confirm.spring.ConfirmSpringOrderActivity;
import com.fenronix.spring.util.LoginManager;
import com.fenronix.spring.widget.PermissionRequests;
import com.fenronix.spring.widget.dialog.DiscountDialog;

import java.util.ArrayList;

public abstract class BaseHotelDetailUpdateFragment<P extends BaseHotelInfoPresenter, A extends HotelDetailAdapter> extends BaseHotelDetailFragment<P, A> implements
        HotelDetailListView, EntryCallback<String> {

    @Override
    public void updateEntry(HotelProjectEntry entry) {
        // Spring entries use their own id as the SKU id; all other entries use the product id.
        String skuId = entry.getProductId();
        if (entry instanceof HotelSpringProjectEntry) {
            skuId = ((HotelSpringProjectEntry) entry).getId();
        }
        SpringSkuActivity.launch(getContext(), skuId, true, entry.getHotelId());
    }

    @Override
    public void selectProduct(SimpleProductBean projectBean) {
        ProductDetailActivity.start(getContext(), getHotelId(), projectBean.getProductId(), true);
    }

    @Override
    public void selectTag(String phone) {
        // A null or empty number is ignored, so no permission request is made.
        if (!TextUtils.isEmpty(phone)) {
            PermissionRequests.requestCallPhone(getActivity(), new RxPermissions(this), phone);
        }
    }

    @Override
    public void showError(String activityId) {
        ActivitySkuActivity.start(getContext(), activityId, true, getHotelId());
    }

    @Override
    public void setCommitVisible(boolean visible) {
        FragmentActivity activity = getActivity();
        // Forwards only when the host is a HotelDetailActivity; otherwise the call does nothing.
        if (activity != null && activity instanceof HotelDetailActivity)
            ((HotelDetailActivity) activity).setCommitVisible(visible);
    }

    @Override
    public void commit() {
        EntryActionsKt.confirmEntries(this);
    }

    @Override
    public void dismiss() {
        EntryActionsKt.reloadEntries(this);
    }

    @Override
    public void submitDetails(String projectId, String productName, String marketPrice, String price, ArrayList discounts, boolean full, boolean isSpring) {
        // Returns early while a DiscountDialog is already showing, so a second one is not stacked
        // on top.
        if (!DiscountDialog.isNotShowing())
            return;
        DiscountDialog.Builder builder = new DiscountDialog.Builder(getActivity());
        builder.setData(marketPrice, price, productName, discounts, true, !isSpring);
        // A full project shows the dialog in its disabled state.
        builder.setDisabled(full);
        // The callback gets this fragment, the spring flag and the project id, so the chosen
        // booking can come back to checkLoginAndPay or navigateToOrder here.
        builder.setCallback(new HotelDetailUpdateCallback(this, isSpring, projectId));
        final DiscountDialog dialog = builder.build();
        dialog.show();
    }

    @Override
    public void showEntry(HotelProjectEntry entry) {
        RoomSkuActivity.start(getContext(), entry.getProductId(), true, true, entry.getHotelId());
    }

    /**
     * 预定
     */
    public void navigateToOrder(boolean isSpring, String projectId) {
        // Spring confirmation needs both the project id and the hotel id, while room confirmation
        // takes only the project id.
        if (isSpring) {
            ConfirmSpringOrderActivity.start(getActivity(), projectId, getHotelId());
        } else {

            ConfirmRoomOrderActivity.launch(getActivity(), projectId);
        }
    }

    /**
     * 登录校验
     */
    public void checkLoginAndPay(boolean isSpring, String projectId, Boolean confirmed) {

        // Login is checked first; HotelDetailLoginCallback carries isSpring and projectId for the
        // step that follows.
        LoginManager.instance.requireLogin(getActivity(), new HotelDetailLoginCallback(this, isSpring, projectId));
    }

    @Override
    public void onItemLongClick(Object value) {
        ItemClickHelper.onItemLongClick(this, value);
    }

    @Override
    public void onRetry() {
        // Order matters: the parent's retry runs first, then the loading view is shown, then the
        // presenter starts loading.
        super.onRetry();
        showLoading();
        presenter.loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
    }

    @Override
    public void refresh() {
        if (isStatusViewEnabled()) {
            onRetry();
        }
    }
}
