/*
 * Callbacks the presenter uses to show a loaded claim or close the screen.
 */
package com.fenronix.spring.busy.mine.card.old.gift

import com.fenronix.spring.api.bean.GiftReceiveInfo
import com.fenronix.spring.base.BaseView

interface DrawGiftView : BaseView {

    fun showGiftInfo(info: GiftReceiveInfo)
    fun close()
}
