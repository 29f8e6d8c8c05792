/*
 * A titled group of list items keyed by groupId, with an editable flag.
 */
package com.fenronix.spring.busy.mine.extra.score.data

import com.chad.library.adapter.base.entity.MultiItemEntity

data class SubDataBean (
        var groupId:String,
        var title:String,
        var data:ArrayList<MultiItemEntity>, var  editAble:Boolean)
