/*
 * Fetches one appointment order's detail from the order API and turns the response into a flat
 * list of multi-type rows for the view. A retry can wait 1, 2 or 3 seconds before the response
 * arrives. On success, loadDetail gives the output of buildDetailItems to showServiceList, passes
 * the raw bean to showOrderDetail, and then hides loading. buildDetailItems chooses a layout by
 * skuType. Each layout adds a heading, the suit_info entries themselves, and label/value rows made
 * by createInfoItem. A purchase-notes section is appended for any type whose explain is non-empty.
 * retryCount is the only field changed between calls, and only nextRetryDelay touches it.
 */
package com.fenronix.spring.busy.order.activity.detail

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.http.ApiException
import com.fenronix.library.util.DensityUtils
import com.fenronix.library.util.ValidatorUtils
import com.fenronix.spring.api.bean.v3.AppointOrderDetailBean
import com.fenronix.spring.busy.order.detail2.adapter.OrderDetailItem
import com.fenronix.spring.network.BaseObserver
import com.fenronix.spring.network.RequestUtils
import com.fenronix.spring.widget.f0.item.DoubleTextItem
import com.fenronix.spring.widget.f0.item.SpaceItem
import com.fenronix.spring.widget.f0.item.TextItem
import com.fenronix.spring.widget.f0.item.WebItem
import java.util.concurrent.TimeUnit

class AppointOrderDetailPresenter2(private var appointmentId: String) : AppointOrderDetailPresenter() {
    /**
     * Cycles through 1..3 across successive retries, so the delay grows and then wraps around.
     */
    private var retryCount = 0
    private val smallSpacing = DensityUtils.dp2px(10f).toInt()
    private val paddingSpacing = DensityUtils.dp2px(6f).toInt()
    private val dividerColor = Color.parseColor("#F5F5F5")
    private val hintTextColor = Color.parseColor("#999999")
    /**
     * Shared heading size for the type 1 and 7 titles and the purchase-notes heading.
     */
    private var titleTextSize = 18f

    fun loadDetail(isRetry: Boolean) {
        showLoading()
        val observable = RequestUtils.getOrderApi().getAppointOrderDetail(appointmentId)
        var delay = 0L
        // A first load waits 0 ms; only a retry takes a delay from nextRetryDelay.
        if (isRetry) {
            delay = nextRetryDelay()
        }
        // delay shifts the emitted response by the chosen number of milliseconds before the data
        // transformer handles it.
        val transformer = RequestUtils.applyDataTransformer(observable.delay(delay, TimeUnit.MILLISECONDS), bindToLifecycle())
        transformer.subscribe(object : BaseObserver<AppointOrderDetailBean>() {
            override fun showError(e: ApiException?) {
                this@AppointOrderDetailPresenter2.showError(e)
            }

            override fun onNext(data: AppointOrderDetailBean) {
                // The row list is built and shown before the bean reaches showOrderDetail, and
                // loading is hidden only after both.
                getView()?.showServiceList(buildDetailItems(data))
                getView()?.showOrderDetail(data)
                hideLoading()
            }
        })

    }

    /**
     * 根据套餐类型创建不同的详情item
     */
    private fun buildDetailItems(data: AppointOrderDetailBean): List<MultiItemEntity> {
        val items = mutableListOf<MultiItemEntity>()
        // An unmatched skuType adds nothing here, so the list holds only the optional notes
        // section, or nothing at all.
        when (data.skuType) {

            1 -> {
                var titleText: SpannableStringBuilder? = null
                data.suit_info?.getOrNull(0)?.let {
                    titleText = SpannableStringBuilder().apply {
                        append(it.checkIn)
                        val start = this.length
                        if (!TextUtils.isEmpty(it.time)) {
                            // For example, a time of "10:00|12:00" is appended as " 10:00~12:00".
                            append(" " + it.time.replace("|", "~"))
                            // The span covers only the appended time and sets it to 13 dp, smaller
                            // than the check-in text. EXCLUSIVE_INCLUSIVE means any text appended
                            // at the end would also take this size.
                            setSpan(AbsoluteSizeSpan(13, true), start, this.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                        }

                    }
                }
                items.add(TextItem(text = titleText ?: "", textSize = titleTextSize, top = DensityUtils.dp2px(14f).toInt(), bottom = DensityUtils.dp2px(10f).toInt()))

                data.suit_info?.let {
                    if (it.isNotEmpty()) {
                        for (item in it) {
                            // suit_info entries are added as they are, so each element is itself a
                            // list item.
                            items.add(item)
                        }
                    }
                }

                items.add(SpaceItem(dividerColor, right = smallSpacing, height = smallSpacing))

                items.add(createInfoItem("联系人：", data.link_name))
                // The phone number is shown only after it passes through maskMiddle.
                items.add(createInfoItem("联系电话：", ValidatorUtils.maskMiddle(data.link_phone)))
                items.add(createInfoItem("备注：", data.remark))
            }

            4 -> {
                // Type 4 uses a single OrderDetailItem as its header, has no divider before the
                // rows, and adds an arrival-time row.
                items.add(OrderDetailItem(data))

                data.suit_info?.let {
                    if (it.isNotEmpty()) {
                        for (item in it) {
                            items.add(item)
                        }
                    }
                }

                items.add(createInfoItem("入住人：", data.link_name))
                items.add(createInfoItem("联系电话：", ValidatorUtils.maskMiddle(data.link_phone)))
                items.add(createInfoItem("预计到店：", data.arrival_time))
                items.add(createInfoItem("备注：", data.remark))
            }

            5, 6 -> {
                // The sku name is bold, wraps onto several lines, and is followed by a separate
                // activity-time line.
                items.add(TextItem(text = data.skuName, bold = true, textSize = 14f, singleLine = false, top = DensityUtils.dp2px(14f).toInt(), bottom = DensityUtils.dp2px(4f).toInt()))

                var titleText = "活动时间：" + data.activityTime
                items.add(TextItem(text = titleText, textSize = 13f, bold = false, bottom = DensityUtils.dp2px(4f).toInt()))

                data.suit_info?.let {
                    if (it.isNotEmpty()) {
                        for (item in it) {
                            items.add(item)
                        }
                    }
                }

                items.add(SpaceItem(dividerColor, right = smallSpacing, height = smallSpacing))

                items.add(createInfoItem("联系人：", data.link_name))
                items.add(createInfoItem("联系电话：", ValidatorUtils.maskMiddle(data.link_phone)))
                items.add(createInfoItem("备注：", data.remark))
            }

            7 -> {
                val titleText = data.skuName
                items.add(TextItem(text = titleText, textSize = titleTextSize, singleLine = false, top = DensityUtils.dp2px(14f).toInt(), bottom = DensityUtils.dp2px(10f).toInt()))

                data.suit_info?.let {
                    if (it.isNotEmpty()) {
                        for (item in it) {
                            items.add(item)
                        }
                    }
                }

                items.add(SpaceItem(dividerColor, right = smallSpacing, height = smallSpacing))

                items.add(createInfoItem("联系人：", data.link_name))
                items.add(createInfoItem("联系电话：", ValidatorUtils.maskMiddle(data.link_phone)))
                items.add(createInfoItem("备注：", data.remark))
            }
        }

        // This section is appended after the rows of any skuType, even an unmatched one.
        if (!TextUtils.isEmpty(data.explain)) {

            items.add(SpaceItem(dividerColor, right = smallSpacing, height = smallSpacing))
            items.add(TextItem(text = "购买须知", textSize = titleTextSize, bottom = DensityUtils.dp2px(5f).toInt()))
            items.add(WebItem(data.explain, top = paddingSpacing))
        }
        return items
    }

    /**
     * 创建标题-内容信息item
     */
    private fun createInfoItem(title: String, value: String?): DoubleTextItem {

        // A null value shows as empty content. The label column is fixed at 95 dp and may wrap,
        // while the content stays on one line.
        return DoubleTextItem(
                text = title,
                textSize = 13f,
                textColor = hintTextColor,

                contentText = value ?: "",
                contentTextSize = 13f,
                contentTextColor = Color.BLACK,

                singleLine = false,
                contentSingleLine = true,
                width = DensityUtils.dp2px(95f).toInt(),
                top = paddingSpacing,
                bottom = paddingSpacing
        )
    }

    /**
     * Traced: a count of 0 gives 1000 ms, 1 gives 2000 ms and 2 gives 3000 ms. At 3 it resets,
     * returns 1000 ms and leaves the count at 1.
     */
    private fun nextRetryDelay() = if (retryCount <= 2) ++retryCount * 1000L else {
        retryCount = 0
        ++retryCount * 1000L
    }
}
