/*
 * Holds one card/order entry from the server as a list item for a multi-type adapter, and turns
 * its raw fields into display text. The boolean checks read flag strings and status codes, and the
 * getters build the card number, label, validity line and sub-item summary. The class keeps no
 * state between calls, so each getter works only from its current field values.
 */
package com.fenronix.spring.busy.mine.card

import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.util.DateFormatHolder
import com.fenronix.spring.api.bean.ImageBean
import com.fenronix.spring.util.AppUtils
import java.text.ParseException

data class CardItemBean(
        private var reservation_code: String,//预定码
        var end_date: String,//用卡结束时间
        val lable: String, //卡标签
        val order_detail_id: String, //码单id
        val order_id: String, //订单id
        val specs_name: String, //单位
        val card_img: String,
        var validity_time: String,//限期用卡使用的时间
        var booking_information: String,//预定指南
        var buy_information: String,//购买须知
        var user_name: String,//实名信息
        var face_img: String?,//实名码照
        var phone: String,//实名电话
        var id_num: String,//实名id
        var used_tips: String,//已使用
        var explain: String,//弹窗提示
        var sku_type: Int,
        var no_show_type: String?,//无卡使用
        var seal_card_message: String?,//无卡消息提示
        var no_show_audit_status: String?,//无卡使用
        val status: Int,
        val imgs: List<ImageBean>,
        val give_status: Int,
        private val order_rights: String?, //是否提示查看更多权益
        private var is_update: String?,
        val auth_id: String?,
        val specs: List<CardSpecBean>,
        val start_date: String,
        val order_name_type: Int,
        val sub_sku: ArrayList<String>?,
        val category: ArrayList<CardCategoryBean>?,
        val sku_name: String?,
        val create_at: String?,
        val total_money: String?

) : MultiItemEntity {
    /**
     * TextUtils.equals accepts null, so a null no_show_type gives false instead of throwing.
     */
    fun isBan(): Boolean {
        return TextUtils.equals(no_show_type, "2")
    }

    fun hasExtraRights(): Boolean {
        return AppUtils.isTrueValue(order_rights)
    }

    fun needFinishInfo(): Boolean {
        return AppUtils.isTrueValue(is_update)
    }

    /**
     * The bind action applies only to status codes -1 and 0; every other status hides it.
     */
    fun showBindCard(): Boolean {
        return status == -1 || status == 0
    }

    /**
     * For example, reservation_code "A12" gives "No.A12", and an empty code gives "" rather than a
     * bare "No.".
     */
    fun getCardNo(): String {
        return if (TextUtils.isEmpty(reservation_code)) "" else "No.$reservation_code"
    }

    fun getLabelText(): String {
        // A give_status of 2 takes priority over order_name_type, so a gifted card always shows
        // the gifted label; unknown types give an empty label.
        if (give_status == 2) return "已赠送"
        return when (order_name_type) {
            1 -> "使用"
            2 -> "已使用"
            3 -> "已过期"
            4 -> "绑定"
            else -> ""
        }
    }

    fun getCardDate(): String {
        var mStartTime = start_date
        var mEndTime = end_date
        // Both dates are required; if either is empty, no validity line is shown.
        if (TextUtils.isEmpty(mStartTime) || TextUtils.isEmpty(mEndTime)) {
            return ""
        }

        try {
            // If parsing fails, the exception is only printed and the raw server string is kept,
            // so one date can appear reformatted while the other does not.
            val date = DateFormatHolder.DATE_FORMAT.get()!!.parse(start_date)
            mStartTime = DateFormatHolder.DISPLAY_FORMAT.get()!!.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        try {
            val date = DateFormatHolder.DATE_FORMAT.get()!!.parse(end_date)
            mEndTime = DateFormatHolder.DISPLAY_FORMAT.get()!!.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return String.format("使用有效期：%s至%s", mStartTime, mEndTime)
    }

    fun getCardInfo(): String {
        val buffer = StringBuffer()
        // A null or empty list gives "", and entries are joined with "、", so ["A","B"] becomes
        // "A、B".
        if (sub_sku != null && !sub_sku.isEmpty()) {
            for (s in sub_sku) {
                if (buffer.isNotEmpty()) {
                    buffer.append("、")
                }
                buffer.append(s)
            }
        }
        return buffer.toString()
    }

    /**
     * Every entry reports type 0, so the adapter uses a single layout for all of them.
     */
    override fun getItemType(): Int {
        return 0
    }
}
