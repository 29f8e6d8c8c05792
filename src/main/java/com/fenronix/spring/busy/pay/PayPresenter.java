/*
 * Loads an unpaid order's pay page by posting the presenter's extras as a JSON body, and handles
 * the pay result. The constructor fills those extras: the scene tag when one is given, the pay
 * type, and the promotion's type, id and business id when a promotion is passed.
 */
package com.fenronix.spring.busy.pay;

import android.text.TextUtils;

import com.fenronix.library.bean.BaseData;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.spring.api.bean.PayPageBean;
import com.fenronix.spring.api.bean.PayResultBean;
import com.fenronix.spring.api.bean.v3.PromotionBean;
import com.fenronix.spring.network.RequestUtils;

import io.reactivex.Observable;

public class PayPresenter extends com.fenronix.spring.busy.pay.base.PayPresenter<PayPageBean, PayView> {
    /**
     * Non-empty only when a tag was given. A non-empty value makes successful results count as
     * different orders.
     */
    private String scenes;

    public PayPresenter(String orderId, int skuType, int type, PromotionBean promotion, String tag) {
        super(orderId, skuType);
        if (!TextUtils.isEmpty(tag)) {
            putExtra("scenes", tag);
            this.scenes = tag;
        }
        putExtra("type", type);
        if (promotion != null) {
            putExtra("promotion_type", promotion.getPromotionType());
            putExtra("promotion_id", promotion.getPromotionId());
            putExtra("business_id", promotion.getBusinessId());
        }
    }

    @Override
    public boolean interceptPayResult(PayResultBean resultBean) {

        if (resultBean.isSuccess()) {
            ToastUtils.show("支付成功");
            resultBean.isDifferentOrder(!TextUtils.isEmpty(scenes));
            getView().showPaySuccess(resultBean);
        } else {
            // A result that is not successful goes to scheduleQuery instead of being shown as a
            // success. The method returns true on both paths.
            scheduleQuery();
        }
        return true;
    }

    @Override
    public Observable<BaseData<PayPageBean>> buildDataRequest() {
        return RequestUtils.getOrderApi().getUnpaidOrder(new JsonRequestBody(getExtras()));
    }
}
