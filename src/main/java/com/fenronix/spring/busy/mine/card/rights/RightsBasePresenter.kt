/*
 * Common base for rights detail presenters, fixing the attached view type to RightsDetailView.
 */
package com.fenronix.spring.busy.mine.card.rights

import com.fenronix.spring.base.BasePresenter

abstract class RightsBasePresenter : BasePresenter<RightsDetailView>() {
}
