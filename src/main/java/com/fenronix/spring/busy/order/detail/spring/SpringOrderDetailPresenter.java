/*
 * Loads a spring order and builds its rows in the same order as the room presenter. There are
 * three differences: it has no room booking row, the ButtonItem always gets false as its third
 * argument, and the payment rows are not gated on a gold-prize flag. loadDetail shows loading,
 * delays the request only on retry, calls buildItems, then hides loading. Errors go to the
 * presenter's showError.
 */
package com.fenronix.spring.busy.order.detail.spring;

import android.text.TextUtils;

import com.fenronix.library.http.ApiException;
import com.fenronix.spring.api.bean.ContentTitle;
import com.fenronix.spring.busy.order.detail.CountdownPresenter;
import com.fenronix.spring.busy.order.detail.OrderDetailBaseBean;
import com.fenronix.spring.busy.order.detail.hotel.ButtonItem;
import com.fenronix.spring.busy.order.detail.hotel.EmptyItem;
import com.fenronix.spring.busy.order.detail.hotel.FooterItem;
import com.fenronix.spring.busy.order.detail.hotel.HeaderItem;
import com.fenronix.spring.busy.order.detail.hotel.HotelInfo;
import com.fenronix.spring.busy.order.detail.hotel.ImageItem;
import com.fenronix.spring.busy.order.detail.hotel.KeyValueItem;
import com.fenronix.spring.busy.order.detail.hotel.NoticeItem;
import com.fenronix.spring.busy.order.detail.hotel.ProductItem;
import com.fenronix.spring.busy.order.detail.hotel.StrikeItem;
import com.fenronix.spring.busy.order.detail.hotel.TextItem;
import com.fenronix.spring.busy.order.detail.hotel.TicketItem;
import com.fenronix.spring.busy.order.detail.hotel.TitleItem;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SpringOrderDetailPresenter extends CountdownPresenter {
    public SpringOrderDetailPresenter(String orderId) {
        super(orderId);
    }

    private void buildItems(SpringOrderDetailBean bean) {
        // Holds mixed row types for the multi-type adapter, so it is left untyped.
        ArrayList items = new ArrayList<>();
        ArrayList unfoldTickets = new ArrayList<>();
        items.add(new NoticeItem(bean.getShow_status()));
        // At status 4 only a ButtonItem is added and the ticket block is skipped. Here the
        // gold-prize argument is a constant false and is never read from the order.
        if (bean.getStatus() == 4) {
            items.add(new ButtonItem(orderId, bean.getMessage(), false,bean.getShowCategory()));
        } else {
            //按使用状态列出券码
            if (bean.getStatus() == 2) {
                OrderDetailBaseBean.TicketBean ticket = bean.getTicket();
                if (ticket != null) {
                    OrderDetailBaseBean.TicketBean.TicketCodeBean ticketCode = ticket.getTicketCode();
                    if (ticketCode != null) {
                        ArrayList<String> unused = ticketCode.getUnused();
                        if (unused != null && unused.size() > 0) {
                            for (int i = 0; i < unused.size(); i++) {
                                unfoldTickets.add(new StrikeItem(unused.get(i), "待使用", false));
                            }
                        }
                        ArrayList<String> used = ticketCode.getUsed();
                        if (used != null && used.size() > 0) {
                            for (int i = 0; i < used.size(); i++) {
                                unfoldTickets.add(new StrikeItem(used.get(i), "已使用", true));
                            }
                        }
                        ArrayList<String> refunded = ticketCode.getRefunded();
                        if (refunded != null && refunded.size() > 0) {
                            for (int i = 0; i < refunded.size(); i++) {
                                unfoldTickets.add(new StrikeItem(refunded.get(i), "已退款", true));
                            }
                        }
                        ArrayList<String> refunding = ticketCode.getRefunding();
                        if (refunding != null && refunding.size() > 0) {
                            for (int i = 0; i < refunding.size(); i++) {
                                unfoldTickets.add(new StrikeItem(refunding.get(i), "退款中", true));
                            }
                        }
                        ArrayList<String> abolished = ticketCode.getAbolished();
                        if (abolished != null && abolished.size() > 0) {
                            for (int i = 0; i < abolished.size(); i++) {
                                unfoldTickets.add(new StrikeItem(abolished.get(i), "已作废", true));
                            }
                        }
                    }
                }
            }
            // The TicketItem is always added outside status 4. Its flag is true only when at least
            // one code row was collected, and those rows follow it directly.
            items.add(new TicketItem(bean, unfoldTickets.size() > 0));
            if (unfoldTickets.size() > 0) {
                items.addAll(unfoldTickets);
            }
            items.add(new EmptyItem());
        }
        //酒店信息
        HotelInfo hotel = bean.getHotel();
        if (hotel != null) {
            // The tip and category are set on the hotel object itself before it becomes a row.
            hotel.setTip(bean.getTip());
            hotel.setShowCategory(bean.getShowCategory());
            items.add(hotel);
        }
        // The product row follows the hotel directly, since spring orders have no room booking
        // row.
        items.add(new ProductItem(bean));
        //联系人信息
        items.add(bean.getContact());
        // A null order drops the remark row here and the whole order-info section further down.
        OrderDetailBaseBean.OrderBean order = bean.getOrder();
        if (order != null) {
            String remark = order.getRemark();
            if (!TextUtils.isEmpty(remark)) {
                items.add(new TextItem(remark));
            }
        }
        items.add(new FooterItem());
        //温馨提示
        ArrayList<ContentTitle> notes = bean.getTips();
        // Tips appear only if the list is non-null and non-empty, framed by a header and a
        // trailing spacer.
        if (notes != null && notes.size() > 0) {
            items.add(new HeaderItem("温馨提示"));
            for (int i = 0; i < notes.size(); i++) {
                ContentTitle title = notes.get(i);
                items.add(new KeyValueItem(title.getTitle(), title.getContent()));
            }
            items.add(new EmptyItem());
        }
        //订单信息
        if (order != null && !TextUtils.isEmpty(order.getOrder_id())) {
            items.add(new HeaderItem("订单信息"));
            items.add(new KeyValueItem("订单号码：", order.getOrder_id()));
            items.add(new KeyValueItem("创建时间：", bean.getCreate_at()));
            // Payment time and channel are shown whenever isPayable returns false for this status
            // and paid time.
            if (!isPayable(bean.getStatus(), order.getPayed_at())) {
                items.add(new KeyValueItem("支付时间：", order.getPayed_at()));
                items.add(new KeyValueItem("支付方式：", order.getPay_channel()));
            }
            items.add(new EmptyItem());
        }
        //退改规则
        ArrayList<ContentTitle> rules = bean.getRefund_rule();
        if (rules != null && rules.size() > 0) {
            items.add(new HeaderItem("退改规则"));
            for (int i = 0; i < rules.size(); i++) {
                // Every rule after the first gets true as its second argument; the first gets
                // false.
                items.add(new TitleItem(rules.get(i), i != 0));
            }
            items.add(new EmptyItem());
        }
        items.add(new ImageItem());

        // Rows are handed over before showOrderDetail receives the full bean.
        getView().showProductList(items);
        getView().showOrderDetail(bean);
    }

    @Override
    public void loadDetail(boolean isRetry) {
        // The loading state starts here and is cleared only in onNext after the rows are built.
        showLoading();
        // Calls getSpringOrderDetail. A retry waits nextRetryDelay() milliseconds and a first load
        // waits 0. The chain is bound with bindUntilDestroyView().
        RequestUtils.applyDataTransformer(RequestUtils.getOrderApi().getSpringOrderDetail(orderId).
                delay(isRetry ? nextRetryDelay() : 0, TimeUnit.MILLISECONDS), bindUntilDestroyView())
                .subscribe(new BaseObserver<SpringOrderDetailBean>() {
                    @Override
                    protected void showError(ApiException e) {
                        // Passes the error on to the presenter's own showError, not the observer's
                        // method of the same name.
                        SpringOrderDetailPresenter.this.showError(e);
                    }

                    @Override
                    public void onNext(SpringOrderDetailBean o) {
                        buildItems(o);
                        hideLoading();
                    }
                });
    }
}
