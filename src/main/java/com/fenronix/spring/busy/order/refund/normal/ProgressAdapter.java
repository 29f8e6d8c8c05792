/*
 * Binds each refund progress step to one timeline row. Every row shows the step's title, time and
 * content. The row's dot is drawn green or plain by comparing that step's back_status with the
 * refund status passed in at construction.
 */
package com.fenronix.spring.busy.order.refund.normal;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.RefundProgress;

import java.util.List;

public class ProgressAdapter extends BaseQuickAdapter<RefundProgress.ProgressBean, BaseViewHolder> {

	/**
	 * Threshold for the green dot: a step is green when its back_status is less than or equal to
	 * this value. For example, with refundStatus 3, a step with back_status 2 or 3 is green and
	 * one with 4 is plain.
	 */
	private int refundStatus;

	public ProgressAdapter(List<RefundProgress.ProgressBean> data, int refundStatus) {
		super(R.layout.order_item_refund_progress, data);
		this.refundStatus = refundStatus;
	}

	@Override
	protected void convert(BaseViewHolder holder, RefundProgress.ProgressBean item) {
		// the line below the mark is hidden on the last step; steps up to the current status are highlighted
		holder.setGone(R.id.progressItemLineView, holder.getAdapterPosition() != (getData().size() - 1))
				.setText(R.id.progressItemTitle, item.getTitle())
				.setBackgroundRes(R.id.progressItemMarkView, item.getBack_status() <= refundStatus ? R.drawable.order_timeline_green : R.drawable.order_timeline_dot)
				.setText(R.id.progressItemTime, item.getTime())
				.setText(R.id.progressItemTips, item.getContent());
	}
}
