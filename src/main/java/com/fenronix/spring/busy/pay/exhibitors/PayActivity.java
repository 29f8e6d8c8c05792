/*
 * Payment screen for exhibitor seat orders, built on AbsBasePayActivity. newPresenter supplies a
 * PayPresenter whose three requests go to the exhibitors API for the same order id: load the
 * unpaid order, pay with the chosen pay type, and query the result. Once the order is shown,
 * tapping the pay detail view opens SeatDetailDialog with the order's seats and total.
 */
package com.fenronix.spring.busy.pay.exhibitors;

import com.fenronix.library.bean.BaseData;
import com.fenronix.spring.api.bean.PayResultBean;
import com.fenronix.spring.busy.pay.base.AbsBasePayActivity;
import com.fenronix.spring.busy.pay.base.PayPresenter;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.wxapi.UnifiedOrder;

import io.reactivex.Observable;

public class PayActivity extends AbsBasePayActivity<ExhibitorPayBean, PayActivity, PayPresenter<ExhibitorPayBean, PayActivity>> {

    @Override
    public void showPaySuccess(PayResultBean payResultBean) {
        // Category 0 is set on the result before the base class shows it.
        payResultBean.setShowCategory(0);
        super.showPaySuccess(payResultBean);
    }

    @Override
    protected PayPresenter<ExhibitorPayBean, PayActivity> newPresenter(String orderId, int orderType) {
        return new PayPresenter<ExhibitorPayBean, PayActivity>(orderId, orderType) {
            @Override
            public Observable<BaseData<ExhibitorPayBean>> buildDataRequest() {
                return RequestUtils.getExhibitorsApi().getUnpaidExhibitorOrder(orderId);
            }

            @Override
            public Observable<BaseData<UnifiedOrder>> buildPayRequest(int payType) {
                return RequestUtils.getExhibitorsApi().payExhibitorOrder(orderId, payType);
            }

            @Override
            public Observable<BaseData<PayResultBean>> buildQueryRequest() {
                return RequestUtils.getExhibitorsApi().answerExhibitorOrder(orderId, "4", 0);
            }
        };
    }

    @Override
    protected void onDestroy() {
        // The dialog is held in a static field, so it is dismissed here instead of being left
        // showing over a finishing activity.
        SeatDetailDialog.dismissIfShowing();
        super.onDestroy();
    }

    @Override
    public void gotoOrderList() {
        super.gotoOrderList();
    }

    @Override
    public void showPayInfo(ExhibitorPayBean data) {
        super.showPayInfo(data);
        // The listener captures this data; isAvailable stops a second dialog from opening while
        // one is showing, and false hides the confirm bar, so the dialog only displays the seats
        // here.
        payDetailTv.setOnClickListener(v -> {
            if (SeatDetailDialog.isAvailable()) {
                SeatDetailDialog.Builder builder = new SeatDetailDialog.Builder(this);
                builder.setData(data.getSeatInfo(), data.getPay_price(), false);
                builder.build().show();
            }
        });
    }
}
