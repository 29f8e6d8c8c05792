/*
 * Shows one or more ticket codes as a QR code, a barcode and a list of detail rows, with paging
 * between codes when there are several. The screen is set up from intent extras, and a first load
 * is asked of the presenter through onCountDownFinished. The results come back through
 * showActivityCode or showCodeList, and each one reaches showCodeEntry. That method records
 * selectCodeEntry, redraws both images and rebuilds the two RecyclerView lists. The refresh button
 * reloads only the selected entry through showCode or showError, and both of those stop the
 * spinning icon.
 */
package com.fenronix.spring.busy.mine.code

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.http.ApiException
import com.fenronix.library.util.DensityUtils
import com.fenronix.library.widget.location.ViewLocation
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.v3.ActivityCodeEntry
import com.fenronix.spring.api.bean.v3.CodeEntry
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.extend.startSingleTop
import com.fenronix.spring.widget.f0.item.DoubleTextItem
import com.fenronix.spring.widget.f0.item.SpaceItem
import com.fenronix.spring.widget.f0.item.TextItem
import com.qmuiteam.qmui.kotlin.onClick
import kotlinx.android.synthetic.main.activity_code_detail.*

class CodeDetailActivity : BaseSwipeBackActivity<CodePresenter>(), CodeView {
    private var instructionAdapter: CodeListAdapter? = null
    // Read from the "code" extra, which defaults to true; it decides where the product name row
    // takes its value in buildDetailItems.
    private var isCodeMode: Boolean = false
    private var detailAdapter: CodeListAdapter? = null
    private var showCategory: Boolean = false
    // Index into the list last given to showCodeList; showCodeList resets it to 0 when a shorter
    // list arrives.
    private var currentIndex: Int = 0
    // Set by showActivityCode before the list is shown, because buildInstructionItems reads this
    // field rather than the entry.
    private var instructions: String? = null
    // Only one rotation runs at a time; each start cancels the previous one so two listeners never
    // drive the icon together.
    private var refreshAnimator: ValueAnimator? = null

    // With currentIndex 0 and size 3 the label reads "1/3", the previous arrow is disabled and the
    // next arrow is enabled. These enabled states are what keep the paging clicks inside the list
    // bounds.
    private fun updateIndexView(size: Int) {
        codeIndexView.text = "${currentIndex + 1}/$size"
        beforeView.isEnabled = currentIndex != 0
        nextView.isEnabled = currentIndex < size - 1
    }

    // Both images encode ticketCode: the QR code is 160dp square and the barcode is 300dp by 80dp.
    private fun showCodeImages(codeEntry: CodeEntry) {
        val code = codeEntry.ticketCode
        val bmpQR = cn.bingoogolapple.qrcode.zxing.QRCodeEncoder.syncEncodeQRCode(code, cn.bingoogolapple.qrcode.core.BGAQRCodeUtil.dp2px(this, 160f))
        qrCodeView.setImageBitmap(bmpQR)

        val bmpBar = cn.bingoogolapple.qrcode.zxing.QRCodeEncoder.syncEncodeBarcode(code, cn.bingoogolapple.qrcode.core.BGAQRCodeUtil.dp2px(this, 300f), cn.bingoogolapple.qrcode.core.BGAQRCodeUtil.dp2px(this, 80f), DensityUtils.sp2px(this, 15f).toInt(), DensityUtils.dp2px(2f).toInt(), DensityUtils.dp2px(10f).toInt())
        barCodeView.setImageBitmap(bmpBar)

        // Usable and expired codes stay visible with the refresh button, and the expired overlay
        // appears only when the code has expired. Any other state hides both codes behind codeTips
        // and disables the views, so tapping them does not open the full-screen view.
        if (codeEntry.canUse() || codeEntry.expire()) {
            qrCodeInvalidView.visibility = View.GONE
            barCodeInvalidView.visibility = View.GONE
            qrCodeView.isEnabled = true
            barCodeView.isEnabled = true

            refreshCodeView.visibility = View.VISIBLE
            qrCodeExpireView.visibility = if (codeEntry.expire()) View.VISIBLE else View.GONE

        } else {
            qrCodeExpireView.visibility = View.GONE
            refreshCodeView.visibility = View.GONE

            qrCodeInvalidView.text = codeEntry.codeTips
            barCodeInvalidView.text = codeEntry.codeTips

            qrCodeInvalidView.visibility = View.VISIBLE
            barCodeInvalidView.visibility = View.VISIBLE

            qrCodeView.isEnabled = false
            barCodeView.isEnabled = false
        }

        // The on-screen bounds of the tapped image are passed along; the barcode call adds a false
        // flag that the QR call leaves at its default.
        qrCodeView.onClick {
            SeeCodeActivity.invoke(this@CodeDetailActivity, code, qrCodeView.buildViewLocation())
        }

        barCodeView.onClick {
            SeeCodeActivity.invoke(this@CodeDetailActivity, code, barCodeView.buildViewLocation(), false)
        }
    }

    private var padding = DensityUtils.dp2px(13f).toInt()

    private var grayColor = Color.parseColor("#c3c3c3")
    private val textColor = Color.parseColor("#333333")

    // The animator is cancelled here so its update listener stops setting the icon's rotation once
    // the activity is destroyed.
    override fun onDestroy() {
        refreshAnimator?.cancel()
        refreshAnimator = null
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_code_detail
    }

    private lateinit var selectCodeEntry: CodeEntry
    private lateinit var skuName: String
    private var skuType: Int = 1

    override fun initView() {
        mTitleNameView?.text = "查看券码"
        intent.getBooleanExtra("type", true)
        isCodeMode = intent.getBooleanExtra("code", true)
        skuType = intent.getIntExtra("sku_type", 1)
        skuName = intent.getStringExtra("tag") ?: ""

        // selectCodeEntry is lateinit, but the button is only made visible by showCodeImages,
        // which runs after showCodeEntry has assigned it.
        refreshCodeView.onClick {
            startRefreshAnimation()
            presenter.loadCodeDetail(selectCodeEntry.id)
        }
        showCategory = intent.getBooleanExtra("show_category", false)
        onCountDownFinished()
    }

    private fun startRefreshAnimation() {
        refreshAnimator?.cancel()
        // 7200 degrees over 14400 ms is twenty turns at 2 ms per degree, the same rate
        // rotateRefreshIcon uses, so the stop does not change speed.
        refreshAnimator = ValueAnimator.ofFloat(0f, 7200f).apply {
            interpolator = LinearInterpolator()
            duration = 14400L
            addUpdateListener { animation ->
                refreshImageView.rotation = animation.animatedValue as Float
            }
            start()
        }
    }

    // Stops the spinning icon at the next half turn.
    private fun rotateRefreshIcon() {
        refreshAnimator?.cancel()

        val fromAngle = refreshImageView.rotation
        // At 1234.5 degrees, 1234 / 180 = 6, so the target is 7 * 180 = 1260 and the stop lasts
        // (1260 - 1234.5) * 2 = 51 ms. An angle already on a half turn, such as 360, still moves
        // on to 540.
        val extra = ((fromAngle.toInt() / 180) + 1) * 180f

        refreshAnimator = ValueAnimator.ofFloat(fromAngle, extra).apply {
            interpolator = LinearInterpolator()
            duration = ((extra - fromAngle) * 2).toLong()
            addUpdateListener { animation ->
                refreshImageView.rotation = animation.animatedValue as Float
            }
            start()
        }
    }

    private fun buildDetailItems(codeEntry: CodeEntry): List<MultiItemEntity> {
        val items = ArrayList<MultiItemEntity>()
        if (!TextUtils.isEmpty(codeEntry.hotelName)) {
            items.add(buildInfoItem("酒店名称：", codeEntry.hotelName))
        }
        // In code mode the product's own name is preferred, with skuName as the fallback.
        // Otherwise skuName is always used, and an empty name gives a row with empty content
        // because only null becomes "-".
        if (isCodeMode) {
            if (codeEntry.productInfo != null && !TextUtils.isEmpty(codeEntry.productInfo.name)) {
                items.add(buildInfoItem("商品名称：", codeEntry.productInfo.name))
            } else if (!TextUtils.isEmpty(skuName)) {
                items.add(buildInfoItem("商品名称：", skuName))
            }
        } else {
            items.add(buildInfoItem("商品名称：", skuName))
        }

        // For skuType 4 the check-out date is appended as a range. For skuType 1 the user's time
        // is appended with "|" turned into "-", so a time of "9:00|10:00" shows as "9:00-10:00".
        if (!TextUtils.isEmpty(codeEntry.checkIn)) {
            var time = codeEntry.checkIn
            if (skuType == 4) {
                time += "至${codeEntry.checkOut}"
            } else if (skuType == 1 && codeEntry.user?.time.isNullOrEmpty().not()) {
                time += " " + codeEntry.user!!.time.replace("|", "-")
            }
            items.add(buildInfoItem("预约时间：", time))
        }
        // Only reserveType 1 and 2 add a price-difference row; any other value adds none.
        if (codeEntry.reserveType == 1) {
            items.add(buildInfoItem("线上补差价：", codeEntry.differencePrice))
        } else if (codeEntry.reserveType == 2) {
            items.add(buildInfoItem("到店补差价：", codeEntry.differencePrice))
        }

        // Bound user info takes the place of the contact name and phone rows, and it may wrap onto
        // several lines.
        val bindUserInfo = codeEntry.bindUserInfo
        if (!TextUtils.isEmpty(bindUserInfo)) {
            val bindItem = buildInfoItem("绑定信息：", bindUserInfo)
            bindItem.contentSingleLine = false
            items.add(bindItem)
        } else {
            val user = codeEntry.user
            if (user != null) {
                if (!TextUtils.isEmpty(user.username)) {
                    items.add(buildInfoItem("联系人：", user.username))
                }
                if (!TextUtils.isEmpty(user.phone)) {
                    items.add(buildInfoItem("联系人电话：", user.phone))
                }
            }
        }

        // The longer warning is shown when the "show_category" extra was set; both texts are drawn
        // in red at the end of the list.
        val tips = if (showCategory) {
            "温馨提示：切勿将此码泄漏给他人，仅限持卡本人使用，冒名使用将封卡处理，未在预约时间内核销入园，商家可能无法接待。"
        } else {
            "温馨提示：切勿将此码泄漏给他人，截屏或者打印无效。"
        }
        val redColor = Color.parseColor("#FF4D4A")
        val tipItem = TextItem(tips, 14f, textColor = redColor, bold = false, left = padding, top = DensityUtils.dp2px(5f).toInt(), right = padding, bottom = DensityUtils.dp2px(10f).toInt())

        items.add(tipItem)
        return items
    }

    private fun buildInstructionItems(codeEntry: CodeEntry): List<MultiItemEntity> {
        val items = ArrayList<MultiItemEntity>()
        if (!TextUtils.isEmpty(instructions)) {
            items.add(TextItem("使用说明：", 20f, left = padding, top = DensityUtils.dp2px(20f).toInt()))
            items.add(TextItem(instructions!!, 14f, true, textColor, false, left = padding, top = DensityUtils.dp2px(12f).toInt(), right = padding, bottom = DensityUtils.dp2px(12f).toInt()))
        }

        // The spacer is added only after instruction rows, so empty instructions give an empty
        // list, which clears any rows shown earlier.
        if (items.isNotEmpty()) {
            items.add(SpaceItem(height = DensityUtils.dp2px(15f).toInt()))
        }

        return items
    }

    // Captures the image's absolute screen position and size, so the screen that opens can start
    // from where the image sits.
    private fun ImageView.buildViewLocation(): ViewLocation {
        val position = IntArray(2)
        getLocationOnScreen(position)
        val viewLocation = ViewLocation()
        viewLocation.setX(position[0])
        viewLocation.setY(position[1])
        viewLocation.setWidth(width)
        viewLocation.setHeight(height)
        return viewLocation
    }

    // The title column is 100dp wide, and a null value is shown as "-".
    private fun buildInfoItem(leftTitle: String, rightTitle: CharSequence?): DoubleTextItem {
        return DoubleTextItem(leftTitle, 14f, rightTitle
                ?: "-", 14f, DensityUtils.dp2px(100f).toInt(), textColor, DensityUtils.dp2px(100f).toInt(), true,
                textColor = grayColor, left = padding,
                right = padding, bottom = DensityUtils.dp2px(12f).toInt())
    }

    override fun onCountDownFinished() {
        presenter.loadData()
    }

    override fun showCodeList(list: List<CodeEntry>) {
        if (list.isNotEmpty()) {
            // The click handlers below capture this list, and the bounds on currentIndex rest on
            // updateIndexView disabling the arrows at either end.
            currentIndex = if (list.size <= currentIndex) 0 else currentIndex
            if (list.size > 1) {
                beforeView.onClick {
                    currentIndex--
                    showCodeEntry(list[currentIndex])
                    updateIndexView(list.size)
                }
                nextView.onClick {
                    currentIndex++
                    showCodeEntry(list[currentIndex])
                    updateIndexView(list.size)
                }
                updateIndexView(list.size)

                codeIndexView.visibility = View.VISIBLE
                beforeView.visibility = View.VISIBLE
                nextView.visibility = View.VISIBLE
            } else {
                codeIndexView.visibility = View.GONE
                beforeView.visibility = View.GONE
                nextView.visibility = View.GONE
            }
            showCodeEntry(list[currentIndex])
        } else {
            // An empty list shows the empty state and leaves the previous images and rows as they
            // were.
            multipleStatusView?.showEmpty()
        }
    }

    fun showCodeEntry(codeEntry: CodeEntry) {
        selectCodeEntry = codeEntry
        showCodeImages(codeEntry)

        val itemList = buildDetailItems(codeEntry)
        showContentList(itemList)

        val instructionList = buildInstructionItems(codeEntry)
        showInstructionList(instructionList)
    }

    // Only the code and status are copied onto the entry already selected, so its detail rows stay
    // unchanged and only the images are redrawn.
    override fun showCode(code: CodeEntry) {
        selectCodeEntry.ticketCode = code.ticketCode
        selectCodeEntry.status = code.status
        showCodeImages(selectCodeEntry)
        rotateRefreshIcon()
    }

    override fun showError(e: ApiException?) {
        // The icon is also stopped on failure so it does not keep spinning after a failed refresh.
        super.showError(e)
        rotateRefreshIcon()
    }

    override fun showActivityCode(data: ActivityCodeEntry) {
        instructions = data.instructions

        showCodeList(data.ticket)
    }

    fun showContentList(itemList: List<MultiItemEntity>) {
        // The adapter and layout manager are created once. Later calls hand the new list to the
        // existing adapter through setNewData.
        if (detailAdapter == null) {
            contentRlv.layoutManager = LinearLayoutManager(this)
            detailAdapter = CodeListAdapter(itemList)
            contentRlv.adapter = detailAdapter
        } else {
            detailAdapter?.setNewData(itemList, false)
        }
    }

    // Works like showContentList, but for the instruction list shown in rlv.
    fun showInstructionList(itemList: List<MultiItemEntity>) {
        if (instructionAdapter == null) {
            rlv.layoutManager = LinearLayoutManager(this)
            instructionAdapter = CodeListAdapter(itemList)
            rlv.adapter = instructionAdapter
        } else {
            instructionAdapter?.setNewData(itemList, false)
        }
    }

    override fun createPresenter(): CodePresenter {
        // The "type" extra is false when started through startWithSku and true through
        // startWithId. In the first case, "tag_id" holds the check-in value.
        val code = intent.getStringExtra("data")
        val skuType = intent.getIntExtra("sku_type", 1)
        val tagId = intent.getStringExtra("tag_id")
        val type = intent.getBooleanExtra("type", true)
        return CodePresenter(code, skuType, tagId, type)
    }

    companion object {
        fun startWithSku(context: Context?, skuId: String?, skuName: String?, checkIn: String?, skuType: Int, isCode: Boolean = true, isShowCategory: Boolean = false) {
            context?.startSingleTop({
                it.putExtra("data", skuId)
                it.putExtra("tag", skuName)
                it.putExtra("tag_id", checkIn)
                it.putExtra("sku_type", skuType)
                it.putExtra("type", false)
                it.putExtra("code", isCode)
                it.putExtra("show_category", isShowCategory)
            }, CodeDetailActivity::class.java)
        }

        /**
         * This start sets neither "code" nor "show_category", so isCodeMode falls back to true and
         * the short warning text is used.
         */
        fun startWithId(context: Context?, id: String, skuName: String?, skuType: Int) {
            context?.startSingleTop({
                it.putExtra("data", id)
                it.putExtra("tag", skuName)
                it.putExtra("sku_type", skuType)
                it.putExtra("type", true)
            }, CodeDetailActivity::class.java)
        }
    }

}
