/*
 * Presenter base for VIP info screens; subclasses implement loadVipInfo.
 */
package com.fenronix.spring.busy.mine.vipCard

import com.fenronix.spring.base.BasePresenter

abstract class VipInfoPresenter : BasePresenter<VipInfoView>() {
    abstract fun loadVipInfo()
}
