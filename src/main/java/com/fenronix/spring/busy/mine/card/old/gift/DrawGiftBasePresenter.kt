/*
 * Abstract presenter base bound to DrawGiftView, which DrawGiftPresenter extends.
 */
package com.fenronix.spring.busy.mine.card.old.gift

import com.fenronix.spring.base.BasePresenter

abstract class DrawGiftBasePresenter : BasePresenter<DrawGiftView>()
