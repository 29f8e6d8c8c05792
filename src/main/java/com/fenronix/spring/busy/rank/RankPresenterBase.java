/*
 * Fixes the paged-list presenter's view type to RankView for RankPresenter.
 */
package com.fenronix.spring.busy.rank;

import com.fenronix.spring.extend.PagedListPresenter;

abstract public class RankPresenterBase extends PagedListPresenter<RankView> {
}
