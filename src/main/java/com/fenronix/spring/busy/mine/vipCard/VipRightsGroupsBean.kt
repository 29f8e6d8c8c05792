/*
 * Rights and gift-bag entries of a level; Gson maps gifts from the JSON key gift_bag.
 */
package com.fenronix.spring.busy.mine.vipCard

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VipRightsGroupsBean(
        val rights: List<VipRightsBean>?,
        @SerializedName("gift_bag")
        val gifts: List<VipRightsBean>,
) : Serializable
