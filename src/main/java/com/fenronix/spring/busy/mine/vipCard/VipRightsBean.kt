/*
 * Serializable entry for one right or gift: name, icon URL, short word and description.
 */
package com.fenronix.spring.busy.mine.vipCard

import java.io.Serializable

data class VipRightsBean(var rights_name:String?,//名称
                         var rights_image_url:String?,//小图标网址
                         var rights_word:String?,
                         var describe:String?,//描述
) : Serializable
