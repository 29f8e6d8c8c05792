/*
 * Abstract presenter base that binds BasePresenter to CodeView for CodePresenter.
 */
package com.fenronix.spring.busy.mine.code

import com.fenronix.spring.base.BasePresenter

abstract class CodePresenterBase : BasePresenter<CodeView>()
