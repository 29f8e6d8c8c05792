/*
 * Models a recharge package and renders its bundled benefits as text. getStrGive maps each benefit
 * to a label, and both render methods skip benefits it leaves null: one joins the labels into a
 * plain line, the other builds a styled, numbered list under a price header.
 */
package com.fenronix.spring.busy.mine.wallet

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan

import com.google.gson.annotations.SerializedName
import com.fenronix.library.util.NumberUtils

data class RechargeInfoBean(
    @SerializedName("recharge_price")
    val rechargePrice: String = "",  //充值金额

    @SerializedName("sku_id")
    val skuId: String = "",  //套餐id

    @SerializedName("specs_id")
    val specsId: String = "",  //套餐id

    @SerializedName("sku_type")
    val skuType: Int,  //套餐类型

    @SerializedName("rights_record")
    val gives: List<RechargeGiveBean>?,
) {

    private fun getStrGive(give: RechargeGiveBean): String? {
        val type = give.type
        if (type != null) {
            // Type "0" yields the gift amount and types 2, 5, 6 and 7 yield the coupon name; other
            // types or a null field give null.
            return when (type) {
                "0" -> give.givePrice?.toString()
                "2", "5", "6", "7" -> give.couponName?.toString()
                else -> null
            }
        }
        return null
    }

    fun getRechargeGiveInfo(): String? {
        val gives = gives
        if (gives.isNullOrEmpty()) {
            return null
        }
        val sb = StringBuffer()
        gives.forEach {
            val strGive = getStrGive(it)
            if (strGive != null) {
                // The separator goes before every label but the first, so "a" and "b" become
                // "a，b"; if no label survives, the result is empty rather than null.
                if (sb.isNotEmpty()) {
                    sb.append("，")
                }
                sb.append(strGive)
            }
        }
        return sb.toString()
    }

    fun getRechargeGiveInfoDetail(): CharSequence? {
        val gives = gives
        if (gives.isNullOrEmpty()) {
            return null
        }
        var strGive: String?
        var num = 0;
        val sb = SpannableStringBuilder("  充值¥${NumberUtils.formatPrice(rechargePrice)}")
        sb.setSpan(AbsoluteSizeSpan(16, true), 0, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        val start = sb.length
        gives.forEach {
            strGive = getStrGive(it)
            if (strGive != null) {
                // The extra newline before only the first item leaves a blank line under the
                // header, and num counts only the items shown.
                if (num == 0) sb.append("\n")
                sb.append("\n  ${++num}.$strGive")
            }
        }
        // Size 14 covers only the list from start on, so the header keeps size 16; bold then spans
        // everything.
        sb.setSpan(AbsoluteSizeSpan(14, true), start, sb.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        sb.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            sb.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        return sb
    }
}
