/*
 * Supplies the hotel-list request for the home sub-lists and toggles a hotel's favorite state. The
 * result is reported by toast and by an EventBus TextToggle.
 */
package com.fenronix.spring.busy.home.sub;

import com.fenronix.library.bean.BaseBean;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.spring.api.bean.HotelItem;
import com.fenronix.spring.busy.support.FavoriteApi;
import com.fenronix.spring.model.TextToggle;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class SubHomePresenter extends SubHomeBase {
    @Override
    public Observable createRequest(RequestBody body) {
        // Posts the given body to the fixed hotel-list endpoint.
        return RequestUtils.getHotelApi().postSpecialProducts("https://api.hotel-app.example/api_v3/hotel/hotelList", body);
    }

    /**
     * collect/cancel
     */
    void collectHotel(final HotelItem item) {
        showLoading();
        // The target state is the opposite of the current flag. The item itself changes only after
        // a successful reply, so a failure leaves it as it was.
        final boolean collect = !item.isCollect();
        final String hotelId = item.getHotelId();
        FavoriteApi.getInstance().favoriteHotel(collect, hotelId, bindUntilDestroyView(), new BaseObserver<BaseBean>() {

            @Override
            protected void showError(ApiException errorBean) {
                super.showError(errorBean);
                SubHomePresenter.this.hideLoading();

            }

            @Override
            public void onNext(BaseBean baseBean) {
                if (null != baseBean) {
                    String msg = baseBean.getMsg();
                    // On success a fixed text for collect or uncollect replaces the server
                    // message; on failure the server message is shown as it is.
                    if (baseBean.isSuccess()) {
                        item.setCollectStatus(collect);
                        if (collect) {
                            msg = "收藏成功";
                        } else
                            msg = "取消收藏成功";
                        // Posting lets every subscribed list, such as SubHomeFragment's, update
                        // the same hotel.
                        EventBus.getDefault()
                                .post(new TextToggle(hotelId, collect));
                    }
                    ToastUtils.show(msg);
                }
                // Loading is hidden even for a null reply, which shows no toast.
                SubHomePresenter.this.hideLoading();

            }
        });

    }
}
