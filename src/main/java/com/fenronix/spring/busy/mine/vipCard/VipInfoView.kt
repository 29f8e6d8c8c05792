/*
 * Contract through which a presenter hands the loaded VipInfoBean to the screen.
 */
package com.fenronix.spring.busy.mine.vipCard

import com.fenronix.spring.base.BaseView

interface VipInfoView : BaseView{
    fun showVipInfo(bean: VipInfoBean)
}
