/*
 * Callbacks the score presenter uses to give the screen loaded data and each submission's
 * resulting score.
 */
package com.fenronix.spring.busy.mine.extra.score

import com.fenronix.spring.base.BaseView
import com.fenronix.spring.busy.mine.extra.score.data.DataBean

interface ScoreView : BaseView {
    fun showScoreData(dataBean: DataBean)

    //showAnimator--为 true 时收起题目并弹出结果提示
    fun onScoreSubmitted(showAnimator: Boolean, totalScore: Int)
}
