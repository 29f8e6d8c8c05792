/*
 * Abstract PagedListPresenter bound to CouponPoolView that adds no members of its own.
 */
package com.fenronix.spring.busy.mine.coupon.pool;

import com.fenronix.spring.extend.PagedListPresenter;

public abstract class BaseCouponPoolPresenter extends PagedListPresenter<CouponPoolView> {
}
