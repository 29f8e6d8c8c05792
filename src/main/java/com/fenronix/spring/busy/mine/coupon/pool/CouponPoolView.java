/*
 * View contract for the claim-center screen: a PagedListView of MultiItemEntity rows that adds
 * nothing.
 */
package com.fenronix.spring.busy.mine.coupon.pool;

import com.fenronix.spring.base.PagedListView;

public interface CouponPoolView extends PagedListView<com.chad.library.adapter.base.entity.MultiItemEntity> {
}
