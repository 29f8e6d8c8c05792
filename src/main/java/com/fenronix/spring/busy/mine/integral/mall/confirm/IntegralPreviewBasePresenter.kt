/*
 * Binds the base presenter to IntegralPreviewView for the preview screen.
 */
package com.fenronix.spring.busy.mine.integral.mall.confirm

import com.fenronix.spring.base.BasePresenter

abstract class IntegralPreviewBasePresenter : BasePresenter<IntegralPreviewView>()
