/*
 * Login callback that holds a fragment and the SKU being reminded, and runs the fragment's
 * toggleRemind once LoginManager calls onFinished.
 */
package com.fenronix.spring.busy.activity;

import com.fenronix.spring.api.bean.v3.SkuItemBean;
import com.fenronix.spring.util.LoginCallback;

final class SkuRemindAction implements LoginCallback {

	public final ActivityListFragment fragment;
	public final SkuItemBean skuItem;

	SkuRemindAction(ActivityListFragment fragment, SkuItemBean skuItem) {
		this.fragment = fragment;
		this.skuItem = skuItem;
	}

	@Override
	public final void onFinished() {
		fragment.toggleRemind(skuItem);
	}


}
