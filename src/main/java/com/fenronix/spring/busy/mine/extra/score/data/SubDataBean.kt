package com.fenronix.spring.busy.mine.extra.score.data

import com.chad.library.a.a.f.c_2

/**
 * One group of items under groupId, with title and editAble flag.
 */
data class SubDataBean (
        var groupId:String,
        var title:String,
        var data:ArrayList<c_2>, var  editAble:Boolean)
