/*
 * Shared base that binds the paged-list presenter to VoteView.
 */
package com.fenronix.spring.busy.prize.vote

import com.fenronix.spring.extend.PagedListPresenter

abstract class VoteBasePresenter : PagedListPresenter<VoteView>()
