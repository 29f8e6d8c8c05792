/*
 * Ranking detail: banner images plus ranked entries, each holding child hotels.
 */
package com.fenronix.spring.busy.prize.bean

data class RankDetailBean(
        val banner_img: List<String>,
        val list: List<RankDetailItem>)
