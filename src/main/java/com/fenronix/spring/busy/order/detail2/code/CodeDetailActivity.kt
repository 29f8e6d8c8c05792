/*
 * Shows one or more coupon codes as QR and barcode images, lets the user page between them, offers
 * a refresh button with a spinning icon, and fills two lists from the selected code's details. The
 * Launcher methods put extras that initView and createPresenter read, and initView then calls
 * onCountDownFinished to ask the presenter for data. Results come back through the CodeView
 * overrides: showActivityCode stores the instructions and passes the tickets to showCodeList,
 * which picks currentIndex and calls showCodeEntry. showCodeEntry records the selected entry,
 * draws both codes and rebuilds both RecyclerViews. The refresh button reloads that entry, and
 * showCode or showError then stops the spin.
 */
package com.fenronix.spring.busy.order.detail2.code

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.fenronix.library.http.ApiException
import com.fenronix.library.util.DensityUtils
import com.fenronix.library.util.ValidatorUtils
import com.fenronix.library.widget.location.ViewLocation
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.v3.ActivityCodeEntry
import com.fenronix.spring.api.bean.v3.CodeEntry
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.busy.mine.code.CodeListAdapter
import com.fenronix.spring.busy.mine.code.CodePresenter
import com.fenronix.spring.busy.mine.code.CodeView
import com.fenronix.spring.busy.mine.code.SeeCodeActivity
import com.fenronix.spring.extend.startActivity
import com.fenronix.spring.widget.f0.item.DoubleTextItem
import com.fenronix.spring.widget.f0.item.SpaceItem
import com.fenronix.spring.widget.f0.item.TextItem
import com.qmuiteam.qmui.kotlin.onClick
import kotlinx.android.synthetic.main.activity_code_detail.*

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 查看二维码页面
 */
class CodeDetailActivity :
    BaseSwipeBackActivity<CodePresenter>(),
    CodeView {

    companion object Launcher {

        /**
         * Opens the screen with "type" set to false, so createPresenter builds the presenter with
         * byData false. showCode and showCategory default to true and false. A null context is
         * ignored.
         */
        fun launch(context: Context?, data: String?, tag: String?, tagId: String?, type: Int, showCode: Boolean = true, showCategory: Boolean = false) {
            context ?: return
            startActivity(context, {
                it.putExtra("data", data)
                it.putExtra("tag", tag)
                it.putExtra("tag_id", tagId)
                it.putExtra("sku_type", type)
                it.putExtra("type", false)
                it.putExtra("code", showCode)
                it.putExtra("show_category", showCategory)
            }, CodeDetailActivity::class.java)
        }

        /**
         * Opens the screen with "type" set to true. "code", "show_category" and "tag_id" are not
         * set, so initView falls back to showCode true and showCategory false, and createPresenter
         * reads a null tagId.
         */
        fun launchByData(context: Context?, id: String, skuName: String?, type: Int) {
            context ?: return
            startActivity(context, {
                it.putExtra("data", id)
                it.putExtra("tag", skuName)
                it.putExtra("sku_type", type)
                it.putExtra("type", true)
            }, CodeDetailActivity::class.java)
        }
    }

    private var adapter: CodeListAdapter? = null
    private var contentAdapter: CodeListAdapter? = null
    /**
     * Position in the ticket list last passed to showCodeList. The paging buttons change it, and
     * showCodeList resets it to 0 when it no longer fits the list.
     */
    private var currentIndex: Int = 0
    private var skuType: Int = 1
    private var showCode: Boolean = false
    private var showCategory: Boolean = false

    private var instructions: String? = null

    /**
     * Only showCodeEntry assigns this. The refresh click and showCode both read it, so a code must
     * have been shown before either runs.
     */
    private lateinit var selectCodeEntry: CodeEntry
    private lateinit var skuName: String

    private var refreshAnimator: ValueAnimator? = null

    /**
     * Spins the refresh icon 20 full turns (7200 degrees) over 14400 ms at a linear rate of 2 ms
     * per degree. This is the same rate rotateRefreshIcon uses, so the stop looks smooth. Any
     * running animator is cancelled first, so only one ever drives the rotation.
     */
    private fun startRefreshSpin() {
        refreshAnimator?.cancel()
        val startValue = 0f
        val endValue = 360f * 20
        refreshAnimator = ValueAnimator.ofFloat(startValue, endValue).apply {
            interpolator = LinearInterpolator()
            duration = 360L * 40
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                findViewById<ImageView>(R.id.refreshImageView).rotation = value
            }
            start()
        }
    }

    /**
     * Stops the spin by turning on to the next multiple of 180 degrees above the current angle, at
     * 2 ms per degree. For example, at 250.5 degrees, 250 / 180 = 1, so the end is 2 * 180 = 360
     * and the duration is (360 - 250.5) * 2 = 219 ms. At exactly 180 the icon turns a further half
     * turn, to 360.
     */
    private fun rotateRefreshIcon() {
        refreshAnimator?.cancel()
        val startValue = findViewById<ImageView>(R.id.refreshImageView).rotation
        val endValue = (startValue.toInt() / 180 + 1) * 180f
        refreshAnimator = ValueAnimator.ofFloat(startValue, endValue).apply {
            interpolator = LinearInterpolator()
            duration = ((endValue - startValue) * 2).toLong()
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                findViewById<ImageView>(R.id.refreshImageView).rotation = value
            }
            start()
        }
    }

    /**
     * Copies only the new ticketCode and status onto the selected entry and keeps its other
     * fields. It then redraws the entry and stops the spin.
     */
    override fun showCode(code: CodeEntry) {
        selectCodeEntry.ticketCode = code.ticketCode
        selectCodeEntry.status = code.status
        showCodeEntry(selectCodeEntry)
        rotateRefreshIcon()
    }

    override fun showError(e: ApiException) {
        super.showError(e)
        // 请求失败也停止旋转动画
        rotateRefreshIcon()
    }

    /**
     * Cancelling the animator here stops its update listener from writing to the icon after the
     * screen is destroyed.
     */
    override fun onDestroy() {
        refreshAnimator?.cancel()
        refreshAnimator = null
        super.onDestroy()
    }

    override fun getLayoutId(): Int = R.layout.activity_code_detail

    override fun initView() {
        mTitleNameView?.text = "查看券码"

        intent.getBooleanExtra("type", true)
        showCode = intent.getBooleanExtra("code", true)
        skuType = intent.getIntExtra("sku_type", 1)
        // The "tag" extra must be present and non-null, or this throws. Both launchers pass it,
        // but their argument may be null.
        skuName = intent.getStringExtra("tag")!!
        // 点击刷新获取新券码
        refreshCodeView.onClick {
            startRefreshSpin()
            presenter.loadCodeDetail(selectCodeEntry.id)
        }
        showCategory = intent.getBooleanExtra("show_category", false)

        // Starts the first load. Every later call from the countdown reloads the data the same
        // way.
        onCountDownFinished()
    }

    override fun onCountDownFinished() {
        presenter.loadData()
    }

    override fun createPresenter(): CodePresenter {
        // The "data" extra is required. The "type" extra tells the presenter which launcher was
        // used and defaults to true if absent.
        val code = intent.getStringExtra("data")!!
        val type = intent.getIntExtra("sku_type", 1)
        val tagId = intent.getStringExtra("tag_id")
        val byData = intent.getBooleanExtra("type", true)
        return CodePresenter(code, type, tagId, byData)
    }

    private val contentPadding: Int = DensityUtils.dp2px(13f).toInt()
    private val hintColor = Color.parseColor("#c3c3c3")
    private val titleColor = Color.parseColor("#333333")

    /**
     * Creates the adapter and layout manager only on the first call. Later calls swap in the new
     * items through setNewData.
     */
    fun showContentList(items: List<MultiItemEntity>) {
        if (contentAdapter == null) {
            contentRlv.layoutManager = LinearLayoutManager(this)
            contentAdapter = CodeListAdapter(items).apply {
                contentRlv.adapter = this
            }
        } else {
            contentAdapter?.setNewData(items, false)
        }
    }

    override fun showActivityCode(data: ActivityCodeEntry) {
        // Stored before showCodeList because showCodeEntry reads it when it builds the instruction
        // section.
        instructions = data.instructions
        showCodeList(data.ticket)
    }

    /**
     * Both images are encoded from ticketCode: the QR code at 160 dp square, and the barcode at
     * 300 x 80 dp with 15 sp text.
     */
    fun showCodeEntry(codeEntry: CodeEntry) {
        selectCodeEntry = codeEntry
        val qrCode = codeEntry.ticketCode
        findViewById<ImageView>(R.id.qrCodeView).setImageBitmap(
            cn.bingoogolapple.qrcode.zxing.QRCodeEncoder.syncEncodeQRCode(qrCode, cn.bingoogolapple.qrcode.core.BGAQRCodeUtil.dp2px(this, 160f))
        )
        findViewById<ImageView>(R.id.barCodeView).setImageBitmap(
            cn.bingoogolapple.qrcode.zxing.QRCodeEncoder.syncEncodeBarcode(
                qrCode,
                cn.bingoogolapple.qrcode.core.BGAQRCodeUtil.dp2px(this, 300f),
                cn.bingoogolapple.qrcode.core.BGAQRCodeUtil.dp2px(this, 80f),
                DensityUtils.sp2px(this, 15f).toInt(),
                DensityUtils.dp2px(2f).toInt(),
                DensityUtils.dp2px(10f).toInt()
            )
        )

        // A code that is neither usable nor expired has its codeTips shown over both images, which
        // are disabled, and its refresh button hidden. Otherwise both images are enabled, refresh
        // is visible, and the expiry label shows only when the code has expired.
        if (!codeEntry.canUse() && !codeEntry.expire()) {
            findViewById<TextView>(R.id.qrCodeExpireView).visibility = View.GONE
            refreshCodeView.visibility = View.GONE
            findViewById<TextView>(R.id.qrCodeInvalidView).text = codeEntry.codeTips
            findViewById<TextView>(R.id.barCodeInvalidView).text = codeEntry.codeTips
            findViewById<TextView>(R.id.qrCodeInvalidView).visibility = View.VISIBLE
            findViewById<TextView>(R.id.barCodeInvalidView).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.qrCodeView).isEnabled = false
            findViewById<ImageView>(R.id.barCodeView).isEnabled = false
        } else {
            findViewById<TextView>(R.id.qrCodeInvalidView).visibility = View.GONE
            findViewById<TextView>(R.id.barCodeInvalidView).visibility = View.GONE
            findViewById<ImageView>(R.id.qrCodeView).isEnabled = true
            findViewById<ImageView>(R.id.barCodeView).isEnabled = true
            refreshCodeView.visibility = View.VISIBLE
            findViewById<TextView>(R.id.qrCodeExpireView).visibility =
                if (codeEntry.expire()) View.VISIBLE else View.GONE
        }
        // 点击展示二维码
        findViewById<ImageView>(R.id.qrCodeView).onClick {
            SeeCodeActivity.Launcher.invoke(this, qrCode, findViewById<ImageView>(R.id.qrCodeView).buildViewLocationInfo())
        }
        // 点击展示条形码
        findViewById<ImageView>(R.id.barCodeView).onClick {
            SeeCodeActivity.Launcher.invoke(this, qrCode, findViewById<ImageView>(R.id.barCodeView).buildViewLocationInfo(), false)
        }
        showContentList(buildTicketInfoItems(codeEntry))
        showTicketList(buildInstructionItems(codeEntry))
    }

    /**
     * Reports the view's on-screen position and size, which SeeCodeActivity receives along with
     * the code.
     */
    private fun ImageView.buildViewLocationInfo(): ViewLocation = ViewLocation().also { info ->
        val res = IntArray(2)
        getLocationOnScreen(res)
        info.setX(res[0])
        info.setY(res[1])
        info.setWidth(width)
        info.setHeight(height)
    }

    /**
     * Builds the upper list. With showCode set, it adds the hotel row when present and takes the
     * product name from productInfo, falling back to skuName. Without showCode, only the skuName
     * row is added. The warning text is always the last item.
     */
    private fun buildTicketInfoItems(codeEntry: CodeEntry): List<MultiItemEntity> = mutableListOf<MultiItemEntity>().apply {
        if (showCode) {
            if (!codeEntry.hotelName.isNullOrEmpty()) {
                add(buildInfoRow("酒店名称：", codeEntry.hotelName))
            }
            if (!codeEntry.productInfo?.name.isNullOrEmpty()) {
                add(buildInfoRow("商品名称：", codeEntry.productInfo?.name))
            } else if (!skuName.isNullOrEmpty()) {
                add(buildInfoRow("商品名称：", skuName))
            }
        } else {
            add(buildInfoRow("商品名称：", skuName))
        }

        if (!TextUtils.isEmpty(codeEntry.checkIn)) {
            // skuType 4 shows a range such as "A至B". skuType 1 adds the user's time with "|"
            // turned into "-", so "10:00|11:00" becomes "10:00-11:00". Any other type shows
            // checkIn alone. No row is added when checkIn is empty.
            val value = when (skuType) {
                4 -> {
                    "${codeEntry.checkIn}至${codeEntry.checkOut}"
                }

                1 -> {
                    if (codeEntry.user?.time.isNullOrEmpty()) {
                        codeEntry.checkIn
                    } else {
                        "${codeEntry.checkIn} ${codeEntry.user?.time?.replace("|", "-")}"
                    }
                }

                else -> {
                    "${codeEntry.checkIn}"
                }
            }
            add(buildInfoRow("预约时间：", value))
        }
        // A price-difference row appears only for reserveType 1 (online) or 2 (at the store). Any
        // other value adds nothing.
        when (codeEntry.reserveType) {
            1 -> {
                add(buildInfoRow("线上补差价：", codeEntry.differencePrice))
            }

            2 -> {
                add(buildInfoRow("到店补差价：", codeEntry.differencePrice))
            }
        }
        // 温馨提示
        add(
            TextItem(
                if (showCategory) {
                    "温馨提示:切勿将此码泄漏给他人，截屏或者打印无效，仅限持卡人本人使用。"
                } else {
                    "温馨提示:切勿将此码泄漏给他人，截屏或者打印无效。"
                },
                13f,
                true,
                Color.parseColor("#FF4D4A"),
                false,
                left = contentPadding,
                right = contentPadding
            )
        )
    }

    /**
     * Builds the lower list. The instructions section appears only when instructions is non-empty.
     * The contact section appears when either the phone or the username is non-empty.
     */
    private fun buildInstructionItems(codeEntry: CodeEntry): List<MultiItemEntity> = mutableListOf<MultiItemEntity>().apply {
        if (!instructions.isNullOrEmpty()) {
            add(
                TextItem(
                    "使用说明：",
                    20f,
                    left = contentPadding,
                    top = DensityUtils.dp2px(20f).toInt()
                )
            )
            add(
                TextItem(
                    instructions.orEmpty(),
                    14f,
                    true,
                    titleColor,
                    false,
                    left = contentPadding,
                    right = contentPadding,
                    top = DensityUtils.dp2px(12f).toInt(),
                    bottom = DensityUtils.dp2px(12f).toInt()
                )
            )
        }
        if (!codeEntry.user?.phone.isNullOrEmpty() || !codeEntry.user?.username.isNullOrEmpty()) {
            add(
                TextItem(
                    "联系人信息：",
                    20f,
                    left = contentPadding,
                    top = DensityUtils.dp2px(20f).toInt(),
                    bottom = DensityUtils.dp2px(12f).toInt()
                )
            )
            add(
                buildInfoRow(
                    "联系人：",
                    codeEntry.user?.username
                )
            )
            add(
                buildInfoRow(
                    "联系人电话：",
                    ValidatorUtils.maskMiddle(codeEntry.user?.phone ?: "-")
                )
            )
        }
        // 用于填充内容
        if (isNotEmpty()) {
            // The trailing spacer is added only after real content, so a code with neither section
            // leaves the lower list empty.
            add(SpaceItem(height = DensityUtils.dp2px(15f).toInt()))
        }
    }

    /**
     * Builds a key/value row with fixed text sizes, widths and padding. A null value is shown as
     * "-".
     */
    private fun buildInfoRow(key: String, value: String?) =
        DoubleTextItem(
            key,
            14f,
            value ?: "-",
            14f,
            DensityUtils.dp2px(100f).toInt(),
            hintColor,
            DensityUtils.dp2px(125f).toInt(),
            true,
            false,
            textColor = titleColor,
            left = contentPadding,
            right = contentPadding,
            bottom = DensityUtils.dp2px(12f).toInt()
        )

    /**
     * Follows the same create-once, then setNewData pattern as showContentList, but for the rlv
     * list.
     */
    fun showTicketList(items: List<MultiItemEntity>) {
        if (adapter == null) {
            rlv.layoutManager = LinearLayoutManager(this)
            adapter = CodeListAdapter(items).apply {
                rlv.adapter = this
            }
        } else {
            adapter?.setNewData(items, false)
        }
    }

    /**
     * The parameter holds the ticket list, not instruction text. An empty list shows the empty
     * state and leaves the current code as it was.
     */
    override fun showCodeList(instructions: List<CodeEntry>) {
        if (instructions.isNotEmpty()) {
            // Keeps the index valid when a reload returns fewer codes. For example, index 2 with a
            // new list of 2 resets to 0.
            if (instructions.size <= currentIndex) currentIndex = 0
            if (instructions.size > 1) {
                // The paging listeners capture this list and never check bounds themselves. They
                // rely on updatePagerState disabling the button at each end.
                beforeView.onClick {
                    currentIndex--
                    showCodeEntry(instructions[currentIndex])
                    updatePagerState(instructions.size)
                }
                nextView.onClick {
                    currentIndex++
                    showCodeEntry(instructions[currentIndex])
                    updatePagerState(instructions.size)
                }
                updatePagerState(instructions.size)
                codeIndexView.visibility = View.VISIBLE
                beforeView.visibility = View.VISIBLE
                nextView.visibility = View.VISIBLE
            } else {
                codeIndexView.visibility = View.GONE
                beforeView.visibility = View.GONE
                nextView.visibility = View.GONE
            }
            showCodeEntry(instructions[currentIndex])
        } else {
            multipleStatusView?.showEmpty()
        }
    }

    /**
     * With 3 codes at index 0, the label reads "1/3", the previous button is disabled and the next
     * button is enabled. At index 2 it reads "3/3" and the next button is disabled.
     */
    private fun updatePagerState(size: Int) {
        codeIndexView.text = "${currentIndex + 1}/$size"
        beforeView.isEnabled = currentIndex != 0
        nextView.isEnabled = currentIndex < size - 1
    }
}
