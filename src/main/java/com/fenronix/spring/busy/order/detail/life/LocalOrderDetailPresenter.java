/*
 * Loads one local-life order and turns it into the ordered row list that the detail adapter shows.
 * loadDetail requests the order by orderId, optionally with a retry delay. On success, buildItems
 * flattens the bean into these rows: notice, ticket or button, hotel, product, contact, remark,
 * order info, tips, refund rules and image. It then hands both the rows and the bean to the view.
 * Loading is shown before the request and hidden only after the rows are built; errors go to the
 * inherited showError.
 */
package com.fenronix.spring.busy.order.detail.life;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.http.ApiException;
import com.fenronix.spring.api.bean.ContentTitle;
import com.fenronix.spring.busy.order.detail.CountdownPresenter;
import com.fenronix.spring.busy.order.detail.OrderDetailBaseBean;
import com.fenronix.spring.busy.order.detail.hotel.ButtonItem;
import com.fenronix.spring.busy.order.detail.hotel.EmptyItem;
import com.fenronix.spring.busy.order.detail.hotel.FooterItem;
import com.fenronix.spring.busy.order.detail.hotel.HeaderItem;
import com.fenronix.spring.busy.order.detail.hotel.ImageItem;
import com.fenronix.spring.busy.order.detail.hotel.KeyValueItem;
import com.fenronix.spring.busy.order.detail.hotel.NoticeItem;
import com.fenronix.spring.busy.order.detail.hotel.ProductItem;
import com.fenronix.spring.busy.order.detail.hotel.StrikeItem;
import com.fenronix.spring.busy.order.detail.hotel.TextItem;
import com.fenronix.spring.busy.order.detail.hotel.TitleItem;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class LocalOrderDetailPresenter extends CountdownPresenter {
    public LocalOrderDetailPresenter(String orderId) {
        super(orderId);
    }

    /**
     * The order of rows in entities is the on-screen order. Each optional section is added only
     * when it has content, and a section with a header is closed by an EmptyItem spacer.
     */
    private void buildItems(LocalOrderDetailBean bean){
        ArrayList<MultiItemEntity> entities = new ArrayList<>();
        ArrayList<MultiItemEntity> strikeList = new ArrayList<>();
        entities.add(new NoticeItem(bean.getShow_status()));
        // Status 4 replaces the whole ticket section with a single ButtonItem carrying the order
        // message. No codes are collected and no spacer follows.
        if (bean.getStatus() == 4){
            entities.add(new ButtonItem(orderId, bean.getMessage(), false, bean.getShowCategory()));
        }else {
            //收集各状态的券码
            if (bean.getStatus() == 2){
                // Codes are gathered only for status 2. A missing ticket or ticketCode leaves
                // strikeList empty, which later hides the code area.
                OrderDetailBaseBean.TicketBean ticket = bean.getTicket();
                if (null != ticket){
                    OrderDetailBaseBean.TicketBean.TicketCodeBean ticketCode = ticket.getTicketCode();
                    if (null != ticketCode){
                        //未使用
                        ArrayList<String> unused = ticketCode.getUnused();
                        if (null != unused && unused.size() > 0){
                            for (int i = 0; i < unused.size(); i ++){
                                // Unused codes come first and are the only ones built with the
                                // struck flag set to false; every other group below passes true.
                                strikeList.add(new StrikeItem(unused.get(i), "待使用", false));
                            }
                        }
                        //已使用
                        ArrayList<String> used = ticketCode.getUsed();
                        if (null != used && used.size() > 0){
                            for (int i = 0; i < used.size(); i ++){
                                strikeList.add(new StrikeItem(used.get(i), "已使用", true));
                            }
                        }
                        //已退款
                        ArrayList<String> refunded = ticketCode.getRefunded();
                        if (null != refunded && refunded.size() > 0){
                            for (int i = 0; i < refunded.size(); i ++){
                                strikeList.add(new StrikeItem(refunded.get(i), "已退款", true));
                            }
                        }
                        //退款中
                        ArrayList<String> refunding = ticketCode.getRefunding();
                        if (null != refunding && refunding.size() > 0){
                            for (int i = 0; i < refunding.size(); i ++){
                                strikeList.add(new StrikeItem(refunding.get(i), "退款中", true));
                            }
                        }
                        //已作废
                        ArrayList<String> abolished = ticketCode.getAbolished();
                        if (null != abolished && abolished.size() > 0){
                            for (int i = 0; i < abolished.size(); i ++){
                                strikeList.add(new StrikeItem(abolished.get(i), "已作废", true));
                            }
                        }
                    }
                }
            }
            // showTickets is true exactly when strikeList has entries, which can happen only when
            // ticket and ticketCode are non-null. Example: status 2 with one unused and one used
            // code gives the ticket item, two StrikeItems, then the EmptyItem.
            entities.add(new LocalOrderTicketItem(bean, strikeList.size() > 0));
            if (strikeList.size() > 0){
                entities.addAll(strikeList);
            }
            entities.add(new EmptyItem());
        }
        // The hotel row and the product row are added for every status.
        entities.add(new LocalOrderHotelItem(bean));
        //添加产品项
        entities.add(new ProductItem(bean));
        // The contact object is added as a row itself, between the product row and the contact
        // section.
        entities.add(bean.getContact());
        OrderDetailBaseBean.OrderBean orderBean = bean.getOrder();
        //添加联系人信息
        ArrayList<MultiItemEntity> contactEntity = new ArrayList<>();
        // Each contact row is added only when its value is non-empty; the id-number row also needs
        // the order object.
        if (!TextUtils.isEmpty(bean.getLinkName())){
            contactEntity.add(new KeyValueItem("联 系 人：", bean.getLinkName()));
        }
        if (null != orderBean && !TextUtils.isEmpty(orderBean.getId_number())){
            contactEntity.add(new KeyValueItem("身份证号：", orderBean.getId_number()));
        }
        if (!TextUtils.isEmpty(bean.getPhone())){
            contactEntity.add(new KeyValueItem("手 机 号：", bean.getPhone()));
        }
        // The header and spacer appear only when at least one contact row exists. An order with no
        // name, id number or phone therefore shows no contact section.
        if (contactEntity.size() > 0){
            entities.add(new HeaderItem("联系人信息"));
            entities.addAll(contactEntity);
            entities.add(new EmptyItem());
        }
        //备注
        if (null != orderBean){
            String remark = orderBean.getRemark();
            if (!TextUtils.isEmpty(remark)){
                entities.add(new TextItem(remark));
            }
        }
        // The footer is always added, even when every section above was skipped.
        entities.add(new FooterItem());
        //添加订单信息
        if (null != orderBean && !TextUtils.isEmpty(orderBean.getOrder_id())){
            // Order info needs a non-empty order id. The creation time comes from the bean, not
            // from the order object.
            entities.add(new HeaderItem("订单信息"));
            entities.add(new KeyValueItem("订单号码：", orderBean.getOrder_id()));
            entities.add(new KeyValueItem("创建时间：", bean.getCreate_at()));
            // Payment time and channel are listed only when isPayable returns false for this
            // status and payment time.
            if (!isPayable(bean.getStatus(), orderBean.getPayed_at())){
                entities.add(new KeyValueItem("支付时间：", orderBean.getPayed_at()));
                entities.add(new KeyValueItem("支付方式：", orderBean.getPay_channel()));
            }
            entities.add(new EmptyItem());
        }
        //添加温馨提示
        ArrayList<ContentTitle> tips = bean.getTips();
        if (null != tips && tips.size() > 0){
            entities.add(new HeaderItem("温馨提示"));
            for (int i = 0; i < tips.size(); i ++){
                ContentTitle tip = tips.get(i);
                entities.add(new KeyValueItem(tip.getTitle(), tip.getContent()));
            }
            entities.add(new EmptyItem());
        }
        //添加退改规则
        ArrayList<ContentTitle> refundRules = bean.getRefund_rule();
        if (null != refundRules && refundRules.size() > 0){
            entities.add(new HeaderItem("退改规则"));
            for (int i = 0; i < refundRules.size(); i ++){
                ContentTitle rule = refundRules.get(i);
                // The second argument is false only for the first rule and true for every later
                // one; with three rules the flags are false, true, true.
                entities.add(new TitleItem(rule, i != 0));
            }
            entities.add(new EmptyItem());
        }
        entities.add(new ImageItem());
        // Rows are pushed to the view before the bean, and the image row always ends the list.
        getView().showProductList(entities);
        getView().showOrderDetail(bean);
    }

    @Override
    public void loadDetail(boolean isRetry) {
        // The loading indicator is cleared in onNext after the rows are built. The observer's
        // showError delegates to the presenter's own showError.
        showLoading();
        // On a retry, delay holds back delivery of the response by nextRetryDelay() milliseconds;
        // a first load uses 0. bindUntilDestroyView ties the subscription to the view's lifetime.
        RequestUtils
                .applyDataTransformer(RequestUtils
                                .getOrderApi()
                                .getLocalOrderDetail(orderId)
                                .delay(isRetry ? nextRetryDelay() : 0L, TimeUnit.MILLISECONDS)
                        , bindUntilDestroyView())
                .subscribe(new BaseObserver<LocalOrderDetailBean>() {
                    @Override
                    protected void showError(ApiException e) {
                        LocalOrderDetailPresenter.this.showError(e);
                    }

                    @Override
                    public void onNext(LocalOrderDetailBean bean) {
                        buildItems(bean);
                        hideLoading();
                    }
                });
    }


}
