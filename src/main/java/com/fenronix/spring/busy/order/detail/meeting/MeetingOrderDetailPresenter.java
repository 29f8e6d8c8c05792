/*
 * Loads one meeting order's details and turns them into the flat, ordered list of rows shown by
 * the meeting detail adapter. loadDetail shows the loading state, requests the order (after a
 * delay when retrying), and on success calls buildItems, then hides the loading state. buildItems
 * appends sections in a fixed order: notice, action button or ticket section, hotel, info, bill or
 * product, bank, contact, tips, order info, refund rules, image. It then passes the list and then
 * the bean to the view.
 */
package com.fenronix.spring.busy.order.detail.meeting;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.http.ApiException;
import com.fenronix.spring.api.bean.ContentTitle;
import com.fenronix.spring.busy.order.detail.CountdownPresenter;
import com.fenronix.spring.busy.order.detail.OrderDetailBaseBean;
import com.fenronix.spring.busy.order.detail.hotel.ButtonItem;
import com.fenronix.spring.busy.order.detail.hotel.EmptyItem;
import com.fenronix.spring.busy.order.detail.hotel.HeaderItem;
import com.fenronix.spring.busy.order.detail.hotel.HotelInfo;
import com.fenronix.spring.busy.order.detail.hotel.ImageItem;
import com.fenronix.spring.busy.order.detail.hotel.KeyValueItem;
import com.fenronix.spring.busy.order.detail.hotel.NoticeItem;
import com.fenronix.spring.busy.order.detail.hotel.ProductItem;
import com.fenronix.spring.busy.order.detail.hotel.StrikeItem;
import com.fenronix.spring.busy.order.detail.hotel.TicketItem;
import com.fenronix.spring.busy.order.detail.hotel.TitleItem;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MeetingOrderDetailPresenter extends CountdownPresenter {

	public MeetingOrderDetailPresenter(String orderId) {
		super(orderId);
	}

	/**
	 * Each optional section is added only when its data is present. Each section that opens with a
	 * HeaderItem ends with an EmptyItem.
	 */
	private void buildItems(MeetingOrderDetailBean bean) {
		ArrayList<MultiItemEntity> data = new ArrayList<>();
		// Codes are collected apart from data so that TicketItem can be told whether any exist
		// before the code rows are appended after it.
		ArrayList<StrikeItem> ticketCodes = new ArrayList<>();
		data.add(new NoticeItem(bean.getShow_status()));

		// For status 4, only a ButtonItem is added here: no ticket row, no code rows and no
		// spacer.
		if (bean.getStatus() == 4) {
			data.add(new ButtonItem(orderId, bean.getMessage(), false, bean.getShowCategory()));
		} else {
			// Codes are gathered only for status 2. Other statuses still get a TicketItem, with
			// the flag set to false.
			if(bean.getStatus() == 2) {
				OrderDetailBaseBean.TicketBean ticket = bean.getTicket();
				if(ticket!=null) {
					OrderDetailBaseBean.TicketBean.TicketCodeBean ticketCode = ticket.getTicketCode();
					if(ticketCode!=null) {
						// Codes are added in this order. Unused codes come first and are not
						// struck. Used, refunded, refunding and abolished codes follow, and all
						// are struck. For unused [A] and used [B], the rows are A, not struck,
						// then B, struck.
						ArrayList<String> unused = ticketCode.getUnused();
						if(unused!=null&&unused.size()>0) {
							for(int i = 0; i < unused.size(); i++) {
								ticketCodes.add(new StrikeItem(unused.get(i), "待使用", false));
							}
						}
						ArrayList<String> used = ticketCode.getUsed();
						if(used!=null&&used.size()>0) {
							for(int i = 0; i < used.size(); i++) {
								ticketCodes.add(new StrikeItem(used.get(i), "已使用", true));
							}
						}
						ArrayList<String> refunded = ticketCode.getRefunded();
						if(refunded!=null&&refunded.size()>0) {
							for(int i = 0; i < refunded.size(); i++) {
								ticketCodes.add(new StrikeItem(refunded.get(i), "已退款", true));
							}
						}
						ArrayList<String> refunding = ticketCode.getRefunding();
						if(refunding!=null&&refunding.size()>0) {
							for(int i = 0; i < refunding.size(); i++) {
								ticketCodes.add(new StrikeItem(refunding.get(i), "退款中", true));
							}
						}
						ArrayList<String> abolished = ticketCode.getAbolished();
						if(abolished!=null&&abolished.size()>0) {
							for(int i = 0; i < abolished.size(); i++) {
								ticketCodes.add(new StrikeItem(abolished.get(i), "已作废", true));
							}
						}
					}
				}
			}

			// The flag is true only when at least one code was collected.
			data.add(new TicketItem(bean, ticketCodes.size()>0));
			if(ticketCodes.size()>0) {
				data.addAll(ticketCodes);
			}
			data.add(new EmptyItem());
		}

		HotelInfo hotel = bean.getHotel();
		if (hotel!=null) {
			// The bean's tip and show category are copied onto the hotel entry before it is added
			// as its own row.
			hotel.setTip(bean.getTip());
			hotel.setShowCategory(bean.getShowCategory());
			data.add(hotel);
		}

		// The info row is always added. When submit is null or every field is empty, its list is
		// empty and ProductAdapter hides the info block.
		InfoItem infoItem = new InfoItem(bean);
		MeetingOrderDetailBean.Submit submit = bean.getSubmit();
		ArrayList<KeyValueItem> infoItems = new ArrayList<>();
		if(submit!=null) {
			if(!TextUtils.isEmpty(submit.getCity())) {
				infoItems.add(new KeyValueItem("活动城市：", submit.getCity()));
			}
			if(!TextUtils.isEmpty(submit.getStart_date())) {
				// For start date "X" and days "3", the value reads "X  共3天".
				infoItems.add(new KeyValueItem("举办时间：", String.format("%s  共%s天", submit.getStart_date(), submit.getDays())));
			}
			if(!TextUtils.isEmpty(submit.getPeople())) {
				infoItems.add(new KeyValueItem("活动人数：", submit.getPeople()));
			}
			if(!TextUtils.isEmpty(submit.getCategory())) {
				infoItems.add(new KeyValueItem("活动类型：", submit.getCategory()));
			}
			List<String> demands = submit.getDemand();
			if(demands!=null&&demands.size()>0) {
				// "、" is written only before entries after the first, so ["a","b","c"] becomes
				// "a、b、c".
				StringBuffer sb = new StringBuffer();
				for(String e : demands) {
					if(sb.length()>0) {
						sb.append("、");
					}
					sb.append(e);
				}
				infoItems.add(new KeyValueItem("活动需求：", sb.toString()));
			}
		}
		infoItem.setItems(infoItems);
		data.add(infoItem);

		// Either the invoice row or the product row is added, never both.
		if (bean.isPayCategory()) {
			data.add(new BillItem(bean));
		} else {
			ProductItem product = new ProductItem(bean);
			product.setChecked(true);
			data.add(product);
		}

		// The bank row is added even without bank data. BankAdapter then leaves its text views
		// unset.
		data.add(new BankItem(bean));
		data.add(bean.getContact());

		// 温馨提示
		ArrayList<ContentTitle> tip = bean.getTips();
		if (tip != null && tip.size() > 0) {
			data.add(new HeaderItem("温馨提示"));
			for (int i = 0; i < tip.size(); i++) {
				ContentTitle title = tip.get(i);
				data.add(new KeyValueItem(title.getTitle(), title.getContent()));
			}
			data.add(new EmptyItem());

		}

		// 订单信息
		OrderDetailBaseBean.OrderBean order = bean.getOrder();
		// The order section needs a non-empty order id, not just an order object.
		if (order != null && !TextUtils.isEmpty(order.getOrder_id())) {
			data.add(new HeaderItem("订单信息"));
			data.add(new KeyValueItem("订单号码：", order.getOrder_id()));
			data.add(new KeyValueItem("创建时间：", bean.getCreate_at()));
			// The payment time and payment channel rows are added only when isPayable(status,
			// payed_at) returns false.
			if (!isPayable(bean.getStatus(), order.getPayed_at())) {
				data.add(new KeyValueItem("支付时间：", order.getPayed_at()));
				data.add(new KeyValueItem("支付方式：", order.getPay_channel()));
			}
			data.add(new EmptyItem());
		}

		// 退改规则
		ArrayList<ContentTitle> rule = bean.getRefund_rule();
		if (rule != null && rule.size() > 0) {
			data.add(new HeaderItem("退改规则"));
			for (int i = 0; i < rule.size(); i++) {
				// The second argument is false for the first rule only and true for every later
				// one.
				data.add(new TitleItem(rule.get(i), i != 0));
			}
			data.add(new EmptyItem());
		}

		data.add(new ImageItem());

		// The row list is delivered before the bean.
		getView().showProductList(data);
		getView().showOrderDetail(bean);
	}

	@Override
	public void loadDetail(boolean isRetry) {
		showLoading();
		// When isRetry is true, the request waits nextRetryDelay() milliseconds. Otherwise it is sent
		// at once.
		RequestUtils.applyDataTransformer(RequestUtils.getOrderApi().getMeetingOrderDetail(orderId)
				.delay(isRetry ? nextRetryDelay() : 0, TimeUnit.MILLISECONDS), bindUntilDestroyView())
				.subscribe(new BaseObserver<MeetingOrderDetailBean>() {

					@Override
					protected void showError(ApiException e) {
						MeetingOrderDetailPresenter.this.showError(e);
					}

					@Override
					public void onNext(MeetingOrderDetailBean bean) {
						// The rows are built before the loading state is hidden. Errors go to the
						// presenter's own showError and do not reach this point.
						buildItems(bean);
						hideLoading();
					}
				});
	}
}
