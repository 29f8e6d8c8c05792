package com.fenronix.spring.busy.mine.vipCard

import java.io.Serializable

/**
 * One card style: the drawable ids of its background, base, level icon and upgrade image, and its
 * colour.
 */
class VipInfoModel(
        val backgroundRes: Int,
        val baseRes: Int,
        val iconRes: Int,
        val upgradeRes: Int,
        val color: Int
) : Serializable
