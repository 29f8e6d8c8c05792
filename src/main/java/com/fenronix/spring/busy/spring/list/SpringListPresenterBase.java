/*
 * Ties the paged presenter base to SpringListView as the type of its attached view.
 */
package com.fenronix.spring.busy.spring.list;

import com.fenronix.spring.extend.SpecialTipPagedPresenter;

public abstract class SpringListPresenterBase extends SpecialTipPagedPresenter<SpringListView> {

}
