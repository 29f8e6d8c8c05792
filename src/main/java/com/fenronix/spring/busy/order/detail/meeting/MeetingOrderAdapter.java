package com.fenronix.spring.busy.order.detail.meeting;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.busy.order.detail.OrderDetailMultiAdapter;
import com.fenronix.spring.busy.order.detail.OrderDetailView;

import java.util.List;

public class MeetingOrderAdapter extends OrderDetailMultiAdapter {
	
	public MeetingOrderAdapter(List<MultiItemEntity> data, OrderDetailView listener) {
		super(data, listener);
		finishInitialize();
	}
	
	@Override
	public void registerItemProvider() {
		// super.registerItemProvider() runs first. The three meeting adapters added after it handle item types 2012,
		// 2014 and 2013.
		super.registerItemProvider();
		//商品
		registerProvider(new ProductAdapter(this, view));
		//银行
		registerProvider(new BankAdapter(this, view));
		//发票
		registerProvider(new BillAdapter(this));
	}
}
