package com.fenronix.spring.busy.mine.integral

import com.fenronix.spring.base.BasePresenter

/**
 * 我的积分基类
 */
abstract class IntegralBasePresenter : BasePresenter<IntegralView>() {
}
