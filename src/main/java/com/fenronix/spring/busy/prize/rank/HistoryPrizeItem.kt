/*
 * Holds one entry of the awarded list as a list item of type 0, and finish() is true only when
 * status equals "1".
 */
package com.fenronix.spring.busy.prize.rank

import android.text.TextUtils
import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Keep stops code shrinking from renaming the class or its fields, so field names like
 * awarded_date still match the JSON keys.
 */
@Keep
data class HistoryPrizeItem(val id: String, val session: String, val img: String,
                            val awarded_date: String, val status: String, val name: String) : MultiItemEntity{
    override fun getItemType(): Int {
        return 0
    }

    fun finish() : Boolean = TextUtils.equals("1",status)
}
