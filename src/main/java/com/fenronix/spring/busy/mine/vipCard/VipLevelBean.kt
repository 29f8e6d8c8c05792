/*
 * One serializable VIP level, with display strings derived from its grade and name and the missing
 * growth parsed from text.
 */
package com.fenronix.spring.busy.mine.vipCard

import com.fenronix.library.util.NumberUtils
import java.io.Serializable

data class VipLevelBean(var id:String?,
                        var member_name:String?,//vip名称
                        var member_grade:String?,//vip等级
                        var font_color:String?,//字体颜色
                        var growth:String?=null,//达到某等级需要的积分
                        var next_level_growth:String?,//升级到下一等级需要的积分
                        var grade:VipRightsGroupsBean?,//权益
) : Serializable {
    /**
     * Built from member_grade; for example, grade "3" gives "VIP3" here and "V3" in simpleLevel.
     */
    val level: String
        get() = "VIP${member_grade}"
    val simpleLevel: String
        get() = "V${member_grade}"
    val levelName: String
        get() = member_name?:""
    /**
     * Parsed through NumberUtils from next_level_growth on each access.
     */
    val lackGrowth: Int
        get() = NumberUtils.toInt(next_level_growth)
}
