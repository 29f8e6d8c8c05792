package com.fenronix.spring.busy.prize.bean

/**
 *
"img_url": 图片路径
"href": 链接地址
 */
data class VoteBanner(val img_url: String, val href: String)
