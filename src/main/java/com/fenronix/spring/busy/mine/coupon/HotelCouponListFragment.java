/*
 * Bottom-sheet dialog that lists the coupons or red packets offered for one hotel SKU and lets the
 * user claim them. show packs the SKU, hotel id and red-packet flag into arguments; initViews
 * turns them into request parameters and titles, and lazyLoadData triggers onRetry, which fetches
 * the list and hands it to showCoupons. Clicking claim on a row reaches onItemClick, which sends
 * the claim request and then reruns onRetry, so the refreshed list shows the new claimed state.
 */
package com.fenronix.spring.busy.mine.coupon;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenronix.library.bean.BaseBean;
import com.fenronix.library.bean.ListData;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.library.widget.PullScrollLayout;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.CouponBean;
import com.fenronix.spring.base.BaseDialogFragment;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import io.reactivex.Observable;

import java.util.List;

public class HotelCouponListFragment extends BaseDialogFragment implements ItemClickListener<CouponBean> {

    /**
     * Static, so the 500ms guard in show applies across all instances and screens in the process.
     */
    private static long lastShowTime;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.productDismiss)
    RelativeLayout productDismiss;
    @BindView(R.id.scrollLayout)
    PullScrollLayout scrollLayout;
    private JsonRequestBody requestParams;
    private CouponAdapter adapter;
    private String hotelId;
    private boolean isRedPacket;

    /**
     * A second call within 500ms is ignored, and lastShowTime only moves when a dialog is actually
     * shown: calls at 1000ms and 1300ms show one dialog, while a third call at 1600ms shows
     * another.
     */
    public static void show(FragmentManager manager, String hotelId, String data, boolean isRedPacket) {
        long curTimeStamp = System.currentTimeMillis();
        if (curTimeStamp - lastShowTime > 500) {
            HotelCouponListFragment fragment = new HotelCouponListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("data", data);
            bundle.putString("hotel_id", hotelId);
            bundle.putBoolean("type", isRedPacket);
            fragment.setArguments(bundle);
            fragment.show(manager, "HotelCouponListFragment");
            lastShowTime = curTimeStamp;
        }
    }

    private void showCoupons(List<CouponBean> data) {
        // The first load after a view is created builds the layout manager and adapter; later
        // loads only swap the data in the existing adapter.
        if (adapter == null) {
            rlv.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new CouponAdapter(data);
            adapter.setCallback(this);
            rlv.setAdapter(adapter);
            bindRecyclerView(rlv);
        } else {
            adapter.setNewData(data, false);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onItemClick(final CouponBean couponBean) {
        // Sends the hotel id and the coupon id to the receive endpoint matching the mode; a
        // failure goes to the fragment's error display, and a success shows the server message,
        // when present, before reloading.
        showLoading();
        RequestUtils.applyTransformer(
                isRedPacket ? RequestUtils.getApiService().receiveRedPacket(hotelId, couponBean.getId())
                        : RequestUtils.getApiService().receiveCoupon(hotelId, couponBean.getId()),
                bindUntilDestroyView()).subscribe(new BaseObserver<BaseBean>() {
            @Override
            protected void showError(ApiException e) {
                HotelCouponListFragment.this.showError(e);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean != null) {
                    ToastUtils.show(baseBean.getMsg());
                }
                // Reloading makes the claimed row come back with its taken state from the server.
                onRetry();
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onRetry() {
        showLoading();
        RequestUtils.applyDataTransformer((Observable) (isRedPacket
                ? RequestUtils.getApiService().getRedPacketList(requestParams)
                : RequestUtils.getApiService().getCouponList(requestParams)), bindUntilDestroyView()).subscribe(new BaseObserver<ListData<CouponBean>>() {

            @Override
            protected void showError(ApiException e) {
                HotelCouponListFragment.this.showError(e);
            }

            @Override
            public void onNext(ListData<CouponBean> listData) {
                // Loading is hidden only on success; the error path leaves the status to
                // showError.
                HotelCouponListFragment.this.showCoupons(listData.getList());
                hideLoading();
            }
        });
    }

    @Override
    public boolean isStatusViewEnabled() {
        // The status view is enabled only while the list itself is not visible.
        return rlv.getVisibility() != View.VISIBLE;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is tied to the destroyed RecyclerView, so clearing it makes showCoupons
        // build a new one for the next view.
        adapter = null;
    }

    @Override
    protected void initViews() {
        super.initViews();

        ViewGroup.LayoutParams params = multipleStatusView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The status view is fixed at two thirds of the screen height, e.g. 1280px on a 1920px
        // screen.
        params.height = DensityUtils.getScreenHeight() * 2 / 3;
        multipleStatusView.setLayoutParams(params);


        // Pulling the layout to dismiss and tapping productDismiss both lead to dismiss().
        scrollLayout.setWillDismissListener(new ItemClickListener<Boolean>() {
            @Override
            public void onItemClick(Boolean dismiss) {
                dismiss();
            }
        });

        productDismiss.setOnClickListener(v -> dismiss());

        // Arguments are read here rather than in onRetry, so requestParams, hotelId and
        // isRedPacket are set before lazyLoadData starts the first request.
        String data = getArguments().getString("data");
        JsonRequestBody.Builder builder = new JsonRequestBody.Builder();
        builder.put("sku_id", data);
        requestParams = builder.build();
        hotelId = getArguments().getString("hotel_id");
        isRedPacket = getArguments().getBoolean("type");
        titleView.setText(isRedPacket ? "红包" : "优惠券");
        multipleStatusView.setEmptyImageRes(isRedPacket ? R.mipmap.img_no_red_packet : R.mipmap.img_no_coupon);
    }

    @Override
    protected void lazyLoadData() {
        onRetry();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_coupon_list;
    }
}
