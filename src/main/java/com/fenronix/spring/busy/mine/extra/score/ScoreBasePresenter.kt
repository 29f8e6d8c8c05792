/*
 * Abstract presenter base tied to ScoreView that adds no members of its own.
 */
package com.fenronix.spring.busy.mine.extra.score

import com.fenronix.spring.base.BasePresenter

abstract class ScoreBasePresenter : BasePresenter<ScoreView>()
