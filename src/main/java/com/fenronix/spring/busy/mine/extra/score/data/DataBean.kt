/*
 * Wraps the raw scoring response with paging and score counters for the UI, and exposes its names
 * and prize lists through getters. Prize choice flags live on the shared PrizeBean objects, so
 * getSelectPrizes and updatePrizes change the origin lists in place rather than copies.
 */
package com.fenronix.spring.busy.mine.extra.score.data

import android.text.TextUtils
import java.util.ArrayList

data class DataBean(
    private val originDataBean: OriginDataBean,                 //origin bean
    var userSelectData: UserSelectDataBean,
    private val data: ArrayList<SubDataBean>,
    var currentPage: Int,
    var totalScore: Int,
    var hasAnswerCount: Int,
    var totalCount: Int,
    var enableEdit: Boolean                                 //当前有状态，是否可编辑
) {

    fun getData(): ArrayList<SubDataBean> {
        return data
    }

    fun getHotelName(): String {
        return originDataBean.hotel_name
    }

    fun getPrizeBeans(): ArrayList<PrizeBean> {
        return originDataBean.awards
    }

    /**
     * Sets every used award's choice to true before returning the list, so each call leaves those
     * same objects flagged as chosen.
     */
    fun getSelectPrizes(): ArrayList<PrizeBean> {
        val user_awards = originDataBean.use_awards
        if (user_awards != null && user_awards.size > 0) {
            for (i in 0 until user_awards.size) {
                user_awards[i].choice = true
            }
        }
        return user_awards
    }

    fun getUserName(): String {
        return originDataBean.name
    }

    /**
     * Each available award is reset to unchosen, then takes the choice of the first prize with an
     * equal id; if prizes is empty, nothing is reset.
     */
    fun updatePrizes(prizes: ArrayList<PrizeBean>) {
        val awards = originDataBean.awards
        if (awards != null && awards.size > 0 && prizes.size > 0) {
            for (prize: PrizeBean in awards) {
                prize.choice = false
                for (user_prize: PrizeBean in prizes) {
                    if (TextUtils.equals(prize.id, user_prize.id)) {
                        prize.choice = user_prize.choice
                        break
                    }
                }
            }
        }
    }
}
