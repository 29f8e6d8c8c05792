package com.fenronix.spring.busy.prize.forum

import com.fenronix.spring.extend.PagedListPresenter

/**
 * Adds nothing to PagedListPresenter and serves as the common type for forum presenters.
 */
abstract class BaseForumPresenter : PagedListPresenter<Any>()
