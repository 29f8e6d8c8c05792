package com.fenronix.spring.busy.mine.vipCard

/**
 * Plain holder of a member's level, discount and point figures; ranges are not checked here.
 */
class VipInfoModel(
        val level: Int,
        val discount: Int,
        val points: Int,
        val upgradeThreshold: Int,
        val color: Int
)
