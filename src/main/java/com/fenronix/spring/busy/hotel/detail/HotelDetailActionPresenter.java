/*
 * Handles the actions on a hotel detail screen: loading the detail, toggling the favourite state,
 * claiming a coupon and submitting a booking. Each action shows loading, runs a request bound to
 * the view's lifecycle, and hides loading when it finishes. Booking requires login first and
 * builds its request from the app's shared meeting search state. A successful favourite change is
 * also posted on EventBus so other subscribers can update.
 */
package com.fenronix.spring.busy.hotel.detail;

import android.app.Activity;

import com.fenronix.library.bean.BaseBean;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.spring.AppDataManager;
import com.fenronix.spring.api.bean.CouponBean;
import com.fenronix.spring.api.bean.HotelBean;
import com.fenronix.spring.api.bean.HotelDetail;
import com.fenronix.spring.busy.support.FavoriteApi;
import com.fenronix.spring.busy.meeting.MeetingSearchState;
import com.fenronix.spring.model.TextToggle;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.util.LoginCallback;
import com.fenronix.spring.util.LoginManager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class HotelDetailActionPresenter extends HotelDetailViewPresenter {
    private String hotelId;

    /**
     * Only the hotel id is kept; every request here uses it.
     */
    public HotelDetailActionPresenter(String hotelId, int type) {
        this.hotelId = hotelId;
    }

    void collectHotel(final HotelBean hotelBean) {
        showLoading();
        // The requested state is the opposite of the bean's current one, so each call flips it.
        final boolean collect = !hotelBean.isCollect();
        FavoriteApi.getInstance().favoriteHotel(collect, hotelBean.getHotelId(), bindUntilDestroyView(), new BaseObserver<BaseBean>() {
            @Override
            protected void showError(ApiException apiException) {
                // The base error handling runs first, then loading is hidden, because the base
                // class does not hide it here.
                super.showError(apiException);
                HotelDetailActionPresenter.this.hideLoading();
            }

            @Override
            public void onNext(BaseBean baseBean) {
                String msg;
                // A null response shows no toast but still hides loading.
                if (baseBean != null) {
                    msg = baseBean.getMsg();
                    // On success the bean is updated locally and a fixed message replaces the
                    // server message. A TextToggle carrying the hotel id and the new state is
                    // posted. On failure the server message is shown and the bean is unchanged.
                    if (baseBean.isSuccess()) {
                        hotelBean.setCollectStatus(collect);
                        if (collect) {
                            msg = "收藏成功";
                        } else {
                            msg = "取消收藏成功";
                        }
                        EventBus.getDefault().post(new TextToggle(HotelDetailActionPresenter.this.hotelId, collect));
                    }
                    ToastUtils.show(msg);
                }
                HotelDetailActionPresenter.this.hideLoading();
            }
        });
    }

    /**
     * The view must be an Activity or the cast throws. Booking runs only after requireLogin calls
     * back.
     */
    void commit() {
        Activity activity = (Activity) getView();
        LoginManager.instance.requireLogin(activity, (LoginCallback) () -> submitBooking(activity));
    }

    /**
     * silent true is a silent refresh with no loading indicator. On success loading is hidden only
     * while the view is attached; errors go to showError.
     */
    void loadHotelDetail(boolean silent) {
        if (!silent) {
            showLoading();
        }
        // Bound with bindToLifecycle rather than bindUntilDestroyView, unlike loadData in the list
        // presenters.
        RequestUtils.applyDataTransformer(RequestUtils.getHotelApi().getHotelDetail(this.hotelId), bindToLifecycle()).subscribe(new BaseObserver<HotelDetail>() {
            @Override
            protected void showError(ApiException apiException) {
                HotelDetailActionPresenter.this.showError(apiException);
            }

            @Override
            public void onNext(HotelDetail hotelDetail) {
                HotelDetailView hotelDetailView = HotelDetailActionPresenter.this.getView();
                // With no view attached, the result is dropped and loading stays as it was.
                if (hotelDetailView != null) {
                    hotelDetailView.showHotelDetail(hotelDetail);
                    HotelDetailActionPresenter.this.hideLoading();
                }
            }
        });
    }

    /**
     * API errors hide loading and show the error message; the server message is shown for any
     * non-null response.
     */
    void takeCoupon(final CouponBean couponBean) {
        showLoading();
        // The coupon is claimed for this presenter's hotel; the bean's own taken flag is not
        // updated here.
        RequestUtils.applyTransformer(RequestUtils.getCouponApi().receiveCoupon(this.hotelId, couponBean.getId()), bindToLifecycle()).subscribe(new BaseObserver<BaseBean>() {
            @Override
            protected void showError(ApiException apiException) {
                super.showError(apiException);
                HotelDetailActionPresenter.this.hideLoading();
            }

            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean != null) {
                    ToastUtils.show(baseBean.getMsg());
                }
                HotelDetailActionPresenter.this.hideLoading();
            }
        });
    }

    /**
     * All booking fields come from the app-wide meeting search state, so they reflect the user's
     * last search rather than anything on this screen.
     */
    public void submitBooking(Activity activity) {
        MeetingSearchState meetingSearchState = AppDataManager.getInstance().getMeetingManager();
        showLoading();
        HashMap<String, Object> hashMap = new HashMap<>();
        // Hyphens become commas, so a label such as "10-20" is sent as "10,20".
        hashMap.put("number", meetingSearchState.getPeoplesLabel().replace("-", ","));
        hashMap.put("activity_type", meetingSearchState.getCategory());
        hashMap.put("hotel_id", this.hotelId);
        hashMap.put("start_time", meetingSearchState.getDate());
        hashMap.put("city", meetingSearchState.getCity());
        hashMap.put("duration", meetingSearchState.getDaysValue());
        hashMap.put("show_category", Integer.valueOf(2));
        // The response goes to HotelDetailActionSubscriber, which hides loading and shows the
        // result dialog over the given activity.
        RequestUtils.applyTransformer(RequestUtils.getOrderApi().confirmIntention(new JsonRequestBody(hashMap)), bindUntilDestroyView()).subscribe(new HotelDetailActionSubscriber(this, activity));
    }
}
