/*
 * Holds the stored-value card detail that Gson fills through the SerializedName keys, and builds a
 * display line for its validity period. cardDate converts the start and end dates separately from
 * DATE_FORMAT to DISPLAY_FORMAT, using formatters obtained from DateFormatHolder.
 */
package com.fenronix.spring.busy.mine.card.detail

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.fenronix.library.util.DateFormatHolder

import java.text.ParseException

data class StoreCardBean(
  @SerializedName("end_date") val endDate: String? = "",
  @SerializedName("give_price") val givePrice: String? = "",
  @SerializedName("number") val number: String? = "",
  @SerializedName("recharge_price") val rechargePrice: String? = "",
  @SerializedName("rights_record") var rightsRecord: List<RightsRecord>?,
  @SerializedName("sku_id") val skuId: String? = "",
  @SerializedName("sold_price") val soldPrice: String? = "",
  @SerializedName("specs_id") val specsId: String? = "",
  @SerializedName("specs_name") val specsName: String? = "",
  @SerializedName("start_date") val startDate: String? = ""
) {
  val cardDate: String
    get() {
      var start = startDate
      var end = endDate
      // If either date is null or empty, no validity text is shown at all, even when the other
      // date is present.
      return if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) ""
      else {
        try {
          // If parsing fails, start keeps its raw string, so the line still shows the date
          // unformatted.
          val parsed = DateFormatHolder.DATE_FORMAT.get()!!.parse(startDate)
          start = DateFormatHolder.DISPLAY_FORMAT.get()!!.format(parsed)
        } catch (e: ParseException) {
          e.printStackTrace()
        }
        // endDate
        try {
          // The end date is parsed independently, so one bad date does not affect the other.
          val parsed = DateFormatHolder.DATE_FORMAT.get()!!.parse(endDate)
          end = DateFormatHolder.DISPLAY_FORMAT.get()!!.format(parsed)
        } catch (e: ParseException) {
          e.printStackTrace()
        }
        // Example result shape: the label followed by start, the separator, then end, each already
        // reformatted when parsing succeeded.
        String.format("使用有效期：%s至%s", start, end)
      }
    }
}
