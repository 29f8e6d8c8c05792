/*
 * Loads one flash-sale product by goodsId, sorts it into not started, running or ended by the
 * device clock, and lets the user set or cancel a start reminder. loadGoodsDetail fetches the
 * detail, derives saleStatus and countDown from the bean's start_date and end_date, and passes the
 * bean to the view. submitRemind posts the reminder change and, on success, reloads the detail
 * before reporting the result. Both requests show loading before they subscribe.
 */
package com.fenronix.spring.busy.mine.extra.sale.detail;

import android.text.TextUtils;

import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.util.DateFormatHolder;
import com.fenronix.spring.api.bean.ResultBean;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class SkuDetailPresenter extends BaseSkuDetailPresenter {

    /**
     * Fixed at construction; every loadGoodsDetail call requests this same product.
     */
    private String goodsId;

    public SkuDetailPresenter(String goodsId) {
        this.goodsId = goodsId;
    }

    void submitRemind(String type, String market_id, String start_date) {
        showLoading();
        // type "1" is sent as 0, and any other value, including null, as 1.
        JsonRequestBody.Builder builder = new JsonRequestBody.Builder()
                .put("market_id", market_id)
                .put("start_date", start_date)
                .put("source", "marketing")
                .put("type", TextUtils.equals("1", type) ? 0 : 1);
        JsonRequestBody body = builder.build();
        RequestUtils.applyDataTransformer(RequestUtils.getMainApi().addFlashSaleNotice(body), bindToLifecycle())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    protected void showError(ApiException e) {
                        // On failure loading is hidden here; on success it stays up until the
                        // reload started below hides it.
                        super.showError(e);
                        hideLoading();
                    }

                    @Override
                    public void onNext(ResultBean bean) {
                        // The reload starts before showRemindResult, so the view gets the result
                        // while the refreshed detail is still loading.
                        loadGoodsDetail();
                        getView().showRemindResult(bean);
                    }
                });
    }

    void loadGoodsDetail() {
        showLoading();
        RequestUtils.applyDataTransformer(RequestUtils.getLifeApi().getFlashShowDetail(goodsId), bindToLifecycle())
                .subscribe(new BaseObserver<GoodsActSkuDetailBean>() {
                    @Override
                    protected void showError(ApiException e) {
                        // Errors go to the presenter's own showError.
                        SkuDetailPresenter.this.showError(e);
                    }

                    @Override
                    public void onNext(GoodsActSkuDetailBean bean) {
                        // Sale state is judged by the device clock.
                        long curMills = System.currentTimeMillis();

                        // Both stay 0 if parsing throws: an unparsable start leaves both at 0, so
                        // any current time counts as ended; an unparsable end alone marks the sale
                        // ended once the start has passed.
                        long startMills = 0;
                        long endMills = 0;

                        SimpleDateFormat format = DateFormatHolder.DATE_TIME_FORMAT.get();
                        try {
                            startMills = format.parse(bean.getStart_date()).getTime();
                            endMills = format.parse(bean.getEnd_date()).getTime();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // Example: start 10:00:00 and now 09:58:30 give status 1 and countDown 90;
                        // now 10:30:00 with end 11:00:00 gives status 2 and 1800. Milliseconds are
                        // truncated to whole seconds, and a time exactly at the start or end falls
                        // into status 2.
                        if (curMills < startMills) {
                            //未开始
                            bean.setSaleStatus(1);
                            bean.setCountDown((startMills - curMills) / 1000);
                        } else if (curMills > endMills) {
                            //已结束
                            bean.setSaleStatus(3);
                        } else {
                            //进行中
                            bean.setSaleStatus(2);
                            bean.setCountDown((endMills - curMills) / 1000);
                        }
                        // The view receives the bean only after status and countdown are set.
                        getView().showGoodsDetail(bean);
                        hideLoading();
                    }
                });
    }
}
