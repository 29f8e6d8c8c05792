/*
 * Binds the spinner-filter presenter base to the flash-sale list view type.
 */
package com.fenronix.spring.busy.mine.extra.sale.limit.list;

import com.fenronix.spring.extend.FilterSpinnerPresenter;

public abstract class LimitBuyPresenterBase extends FilterSpinnerPresenter<LimitBuyListView> { }
