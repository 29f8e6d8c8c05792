/*
 * Extends SkuListAdapter, keeping its item binding and adding the VIP price row, and inflates
 * items from its own flash-sale item layout.
 */
package com.fenronix.spring.busy.activity;

import android.os.Handler;
import android.view.View;

import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.v3.SkuItemBean;
import com.fenronix.spring.busy.home.entry.SkuListAdapter;
import com.fenronix.spring.busy.hotel.detail.activity.SkuActionListener;
import com.fenronix.spring.widget.VipPriceView;

import java.util.List;

public class ActivitySkuListAdapter extends SkuListAdapter {

	public ActivitySkuListAdapter(List<com.chad.library.adapter.base.entity.MultiItemEntity> list, SkuActionListener listener, Handler handler) {
		super(list, listener, handler);
	}

	@Override
	protected void convertItem(com.chad.library.adapter.base.BaseViewHolder helper, SkuItemBean item) {
		super.convertItem(helper, item);
		VipPriceView viewById = helper.getView(R.id.vip_pricer_view);
		// Both branches set visibility because recycled rows keep whatever state the previous item
		// left them in.
		if (item.showVipPrice()) {
			viewById.setVipPrice(item);
			viewById.setVisibility(View.VISIBLE);
		}else {
			viewById.setVisibility(View.GONE);
		}
	}

	@Override
	protected int getLoadingLayoutId() {
		return R.layout.item_activity_sku_list;
	}


}
