package com.fenronix.spring.busy.order.detail.meeting;

import com.chad.library.a.a.f.c_2;
import com.fenronix.spring.busy.order.detail.OrderDetailMultiAdapter;
import com.fenronix.spring.busy.order.detail.OrderDetailView;

import java.util.List;

public class MeetingOrderAdapter extends OrderDetailMultiAdapter {
	
	public MeetingOrderAdapter(List<c_2> data, OrderDetailView listener) {
		super(data, listener);
		d1();
	}
	
	@Override
	public void f1() {
		// super.f1() runs first. The three meeting adapters added after it handle item types 2012,
		// 2014 and 2013.
		super.f1();
		//商品
		g1(new ProductAdapter(this, listener));
		//银行
		g1(new BankAdapter(this, listener));
		//发票
		g1(new BillAdapter(this));
	}
}
