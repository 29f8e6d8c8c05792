/*
 * Fetches the VIP card pages and turns each one into a VipCardGroup of adapter rows for the view,
 * and it creates purchase orders that lead on to payment. Request parameters build up in the
 * presenter's extras: the code from the constructor first, then level_id when an order is made.
 * createOrder sends all of these extras as its JSON body. Each request shows loading first;
 * loadVipCards hides it after the cards are shown, and createOrder hides it only on error.
 */
package com.fenronix.spring.busy.mine.vipCard.old;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.OrderBean;
import com.fenronix.spring.api.bean.VipCardPageBean;
import com.fenronix.spring.api.bean.VipRights;
import com.fenronix.spring.busy.pay.PayActivity;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import java.util.ArrayList;
import java.util.List;

public class VipCardPresenter extends AbstractVipCardPresenter {

    public VipCardPresenter(String code) {
        setCode(code);
    }

    /**
     * Row order per page: rights first, then a coupon savings row followed by the coupons, then a
     * product savings row followed by the products. A section with no entries adds neither its
     * savings row nor its items.
     */
    private void buildCards(List<VipCardPageBean> list) {
        ArrayList<VipCardGroup> dataList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            //遍历所有会员卡
            for (VipCardPageBean vipCardPageBean : list) {
                ArrayList<MultiItemEntity> items = new ArrayList<>();
                // Copies the page's VIP flag onto its card before the rows are built.
                vipCardPageBean.getCard().setIsVip(vipCardPageBean.isVip());
                //会员权益列表
                List<VipRights> vipRightsList = vipCardPageBean.getVipRights();
                if (vipRightsList != null && vipRightsList.size() > 0) {
                    items.addAll(vipRightsList);
                }

                VipCardPageBean.VipCoupon coupon = vipCardPageBean.getCoupon();
                if (coupon != null) {
                    List<VipRightsCoupon> couponList = coupon.getCoupon();
                    if (couponList != null && couponList.size() > 0) {
                        // The savings row is added only when there are coupons, so it never
                        // appears above an empty section.
                        items.add(new VipCardSaveItem(coupon.getTitle(), coupon.getTips(), coupon.getSave().getTitle(), coupon.getSave().getAmount(), R.drawable.icon_vip_card_coupon));
                        items.addAll(couponList);
                    }
                }
                VipCardPageBean.VipProduct couponProduct = vipCardPageBean.getProduct();
                if (couponProduct != null) {
                    List<VipCardProduct> products = couponProduct.getProduct();
                    if (products != null && products.size() > 0) {
                        items.add(new VipCardSaveItem(couponProduct.getTitle(), couponProduct.getTips(), couponProduct.getSave().getTitle(), couponProduct.getSave().getAmount(), R.drawable.icon_vip_card_product));
                        items.addAll(products);
                    }
                }
                dataList.add(new VipCardGroup(vipCardPageBean, items));
            }
        }
        // Called even for a null or empty response, in which case the view receives an empty list.
        getView().showCards(dataList);
    }

    void createOrder(String id) {
        showLoading();
        // The id stays in the extras after the request, and the next order overwrites it.
        putExtra("level_id", id);
        // bindUntilDestroyView ends the subscription together with the view, so no callback
        // reaches a destroyed view.
        RequestUtils.applyDataTransformer(RequestUtils.getApiService().createVipOrder(new JsonRequestBody(getExtras())), bindUntilDestroyView()).subscribe(new BaseObserver<OrderBean>() {
            @Override
            protected void showError(ApiException e) {
                super.showError(e);
                hideLoading();
            }

            @Override
            public void onNext(OrderBean t) {
                // The view is cast to FragmentActivity, so this presenter only works when its view
                // is an activity.
                PayActivity.startPayWithoutPromotion((FragmentActivity) getView(), t.getOrder_id(), 7, true);
            }

            // Loading is not hidden on completion
            @Override
            public void onComplete() {
            }
        });
    }

    void setCode(String code) {
        putExtra("code", code);
    }

    /**
     * getVipCards takes no request body, so the extras, including the code, are not sent here.
     */
    void loadVipCards() {
        showLoading();
        RequestUtils.applyDataTransformer(RequestUtils.getApiService().getVipCards(), bindUntilDestroyView()).subscribe(new BaseObserver<List<VipCardPageBean>>() {
            @Override
            protected void showError(ApiException e) {
                // Routes errors to the presenter's own showError instead of the observer's default
                // handling.
                VipCardPresenter.this.showError(e);
            }

            @Override
            public void onNext(List<VipCardPageBean> t) {
                // Loading is hidden only after the view has received the built groups.
                buildCards(t);
                hideLoading();
            }
        });
    }
}
