/*
 * Wraps one PrizeHomeBean as the list item of type 1 and exposes pieces of it to the home header:
 * banner items, share image, door groups and phone. getFirstIcon and getTitleSpan both read the
 * first door group, its first and second entries, and turn any failed lookup or cast into null.
 * Equality and hash code depend only on the wrapped bean.
 */
package com.fenronix.spring.busy.prize.home

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.spring.api.bean.PrizeHomeBean
import com.fenronix.spring.api.bean.PrizeHomeSubItem
import com.fenronix.spring.api.bean.PrizeMainItem

class TopBannerEntry(private val data: PrizeHomeBean) : MultiItemEntity {
    override fun getItemType(): Int {
        return 1
    }

    fun getBannerItems(): ArrayList<PrizeMainItem> {
        // Reads only the first banner group; an empty banner list or another element type throws
        // here, as nothing catches it.
        return (data.banner[0] as PrizeHomeSubItem).list
    }

    fun getDoors(): ArrayList<PrizeHomeSubItem> {
        return data.doors
    }

    fun getShareImg(): String {
        return (data.banner[0] as PrizeHomeSubItem).share_img
    }

    fun getPhone(): String {
        return data.phone
    }

    fun getFirstIcon(): List<String>? {
        return try {
            // An empty doors list, a group with no entries or an entry of another type throws, and
            // the catch below turns that into null.
            return (getDoors()[0].list[0] as PrizeMainItem).icon
        } catch (e: Exception) {
            null
        }
    }

    fun getTitleSpan(): SpannableStringBuilder? {
       return try {
            val title = (getDoors()[0].list[1] as PrizeMainItem).title
            SpannableStringBuilder().apply {
                append("大会开幕：")
                // pos is the end of the fixed prefix, so both spans cover only the newline and
                // title; with the 5-character prefix, pos is 5 and the spans run from 5 to the
                // end.
                val pos = this.length
                append("\n$title")
                // The true flag makes 14 a dp size rather than pixels.
                setSpan(AbsoluteSizeSpan(14, true),pos,length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

                setSpan(ForegroundColorSpan(Color.parseColor("#1A6A77")), pos, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        } catch (e: Exception) {
            null
        }

    }



    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopBannerEntry) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String {
        return "TopBannerEntry(data=$data)"
    }
}
