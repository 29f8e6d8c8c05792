/*
 * Bundles a card style (VipInfoModel) with level data (VipLevelBean) into one Serializable value.
 */
package com.fenronix.spring.busy.mine.vipCard

import java.io.Serializable

class VipCardModel(type: Int, val infoModel: VipInfoModel, val levelInfo: VipLevelBean) : Serializable
