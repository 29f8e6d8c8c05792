/*
 * Base presenter type bound to VoteDetailView, for this screen's presenters.
 */
package com.fenronix.spring.busy.prize.detail

import com.fenronix.spring.base.BasePresenter

abstract class VoteDetailBasePresenter : BasePresenter<VoteDetailView>()
