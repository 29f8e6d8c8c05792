/*
 * Raw scoring data: names, available and used prizes, and questions nested as groups of groups of
 * OriginIssueBean, with the children held in son.
 */
package com.fenronix.spring.busy.mine.extra.score.data

import java.util.ArrayList

data class OriginDataBean(
    var name: String,                       //用户名
    var hotel_name: String,                 //酒店名
    var awards: ArrayList<PrizeBean>,       //可选奖品
    var use_awards: ArrayList<PrizeBean>,   //当前评分中设置要使用的奖品
    var question: ArrayList<OriginIssueGroupBean<OriginIssueGroupBean<OriginIssueBean>>>
)
