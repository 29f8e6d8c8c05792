/*
 * Handles the reply to a remind toggle for one SKU from ActivityListFragment: on success it hides
 * loading, shows the reply title, stores the new status in the item and redraws the list.
 */
package com.fenronix.spring.busy.activity;

import com.fenronix.library.http.ApiException;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.spring.api.bean.ResultBean;
import com.fenronix.spring.api.bean.v3.SkuItemBean;
import com.fenronix.spring.network.BaseObserver;

class RemindSubscriber extends BaseObserver<ResultBean> {

	final ActivityListFragment fragment;
	final SkuItemBean sku;
	/**
	 * Despite its name, holds the remind status that toggleRemind asked for, 0 or 1, not a list
	 * index.
	 */
	final int position;


	RemindSubscriber(ActivityListFragment fragment, SkuItemBean sku, int position) {
		this.fragment = fragment;
		this.sku = sku;
		this.position = position;
	}

	/**
	 * On error only the loading indicator is hidden; the item keeps its old status, so the button
	 * shows what it showed before.
	 */
	@Override
	protected void showError(ApiException e) {
		fragment.hideLoading();
	}

	@Override
	public void onNext(ResultBean resultBean) {
		fragment.hideLoading();
		ToastUtils.show(resultBean.getTitle());
		// Written only after the server accepted the change; notifyDataSetChanged then redraws
		// every row, because the item's row index is not known here.
		sku.setRemindStatus(position);
		if (fragment.adapter != null) {
			((ActivitySkuListAdapter) fragment.adapter).notifyDataSetChanged();
		}
	}
}
