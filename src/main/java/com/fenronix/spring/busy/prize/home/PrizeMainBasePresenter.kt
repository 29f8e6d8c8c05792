/*
 * Declares the presenter base type that is bound to PrizeMainView.
 */
package com.fenronix.spring.busy.prize.home

import com.fenronix.spring.base.BasePresenter

abstract class PrizeMainBasePresenter : BasePresenter<PrizeMainView>()
