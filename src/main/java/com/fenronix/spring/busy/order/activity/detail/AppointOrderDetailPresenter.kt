/*
 * Abstract base presenter typed to AppointOrderDetailView; it declares no members.
 */
package com.fenronix.spring.busy.order.activity.detail

import com.fenronix.spring.base.BasePresenter

abstract class AppointOrderDetailPresenter : BasePresenter<AppointOrderDetailView>()
