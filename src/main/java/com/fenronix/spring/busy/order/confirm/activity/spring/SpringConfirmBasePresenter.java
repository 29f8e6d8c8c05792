/*
 * Common presenter type bound to SpringConfirmView for the confirm screen.
 */
package com.fenronix.spring.busy.order.confirm.activity.spring;

import com.fenronix.spring.base.BasePresenter;

public abstract class SpringConfirmBasePresenter extends BasePresenter<SpringConfirmView> {
}
