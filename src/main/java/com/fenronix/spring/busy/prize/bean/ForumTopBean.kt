package com.fenronix.spring.busy.prize.bean

//顶部
data class ForumTopBean(
        val share_img: String,//分享图片
        val banner_img: List<VoteBanner>,//轮播图
        val tab_name: List<String>
)
