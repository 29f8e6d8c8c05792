package com.fenronix.spring.busy.spring.free;

import com.fenronix.spring.extend.SpecialTipPagedPresenter;

/**
 * Ties the paged presenter base to SpringFreeView as the type of its attached view.
 */
public abstract class SpringFreePresenterBase extends SpecialTipPagedPresenter<SpringFreeView> {
}
