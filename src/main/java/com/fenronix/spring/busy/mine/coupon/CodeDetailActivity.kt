/*
 * Shows one ticket code as both a QR image and a barcode image, with a list of usage tips below
 * them. The code string comes in through the "data" extra that open() writes. initView draws both
 * images through showCode, builds the tip items and hands them to CodeListAdapter on contentRlv.
 * Tapping either image reads its current position and size on screen and passes them, with the
 * code, to SeeCodeActivity. The barcode call adds a false argument that the QR call leaves out.
 */
package com.fenronix.spring.busy.mine.coupon

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.util.DensityUtils
import com.fenronix.library.widget.location.ViewLocation
import com.fenronix.spring.R
import com.fenronix.spring.base.BasePresenter
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.base.BaseView
import com.fenronix.spring.busy.mine.code.CodeListAdapter
import com.fenronix.spring.busy.mine.code.SeeCodeActivity
import com.fenronix.spring.extend.startSingleTop
import com.fenronix.spring.widget.f0.item.TextItem
import com.qmuiteam.qmui.kotlin.onClick
import kotlinx.android.synthetic.main.common_code_detail.*

class CodeDetailActivity : BaseSwipeBackActivity<BasePresenter<BaseView>>() {
    // Pixel value of 13dp, used as the horizontal padding for the tip items so that the text lines
    // up.
    private var contentPadding = DensityUtils.dp2px(13f).toInt()
    private val textColor = Color.parseColor("#333333")
    override fun getLayoutId(): Int {
        return R.layout.common_code_detail
    }

    override fun initView() {
        mTitleNameView?.text = "查看券码"
        // The key "data" must match the one open() writes.
        val code = intent.getStringExtra("data")
        showCode(code)
        // Tip items are built here and handed over whole; the adapter gets no later updates.
        setupRecycler(buildTips())
        hideLoading()
    }

    override fun onCountDownFinished() {

    }

    override fun createPresenter(): Nothing? {
        return null
    }

    private fun setupRecycler(list: MutableList<MultiItemEntity>) {
        contentRlv.layoutManager = LinearLayoutManager(this)
        contentRlv.adapter = CodeListAdapter(list)

        // Only contentRlv is shown on this screen, so the second list in the shared layout is
        // hidden.
        rlv.visibility = View.GONE
    }

    private fun buildTips(): MutableList<MultiItemEntity> {
        return ArrayList<MultiItemEntity>().apply {
            // The heading only sets left and top padding, so it has no right or bottom inset and
            // stays single-line by default.
            add(TextItem("使用说明：", left = contentPadding, top = DensityUtils.dp2px(10f).toInt(), textSize = 20f))
            add(
                TextItem(
                    "到店使用时，请把此页面给工作人员检查，扫描成功后即可。使用本页面截屏或者打印无效。此码仅限本人使用，如因个人原因泄漏此码，后果自负。",
                    left = contentPadding,
                    top = DensityUtils.dp2px(12f).toInt(),
                    right = contentPadding,
                    bottom = DensityUtils.dp2px(12f).toInt(),
                    textSize = 14f,
                    bold = true,
                    textColor = textColor,
                    singleLine = false
                )
            )
            add(
                TextItem(
                    "温馨提示:切勿将此码泄漏给他人，截屏或者打印无效。",
                    left = contentPadding,
                    right = contentPadding,
                    textSize = 13f,
                    bold = true,
                    textColor = Color.parseColor("#FF4D4A"),
                    singleLine = false
                )
            )
        }
    }

    // Screen position and size of the view, used as the start of the enlarge animation
    private fun getViewRect(view: ImageView): ViewLocation {
        var location = IntArray(2)
        // getLocationOnScreen fills the array with x at index 0 and y at index 1, in screen
        // pixels.
        view.getLocationOnScreen(location)

        return ViewLocation().apply {
            x = location[0]
            y = location[1]
            width = view.width
            height = view.height
        }
    }

    fun showCode(code: String) {
        // The shared layout also holds invalid, refresh and paging controls. They are hidden
        // because this screen shows one fixed code.
        qrCodeInvalidView.visibility = View.GONE
        barCodeInvalidView.visibility = View.GONE
        refreshCodeView.visibility = View.GONE
        beforeView.visibility = View.GONE
        nextView.visibility = View.GONE
        codeIndexView.visibility = View.GONE

        // The QR bitmap is a square whose side is 160dp converted to pixels.
        qrCodeView.setImageBitmap(
            QRCodeEncoder.syncEncodeQRCode(code, BGAQRCodeUtil.dp2px(this, 160f))
        )

        // The barcode bitmap is 300dp by 80dp. The remaining size arguments are converted from sp
        // and dp to pixels before they are passed.
        barCodeView.setImageBitmap(
            QRCodeEncoder.syncEncodeBarcode(
                code,
                BGAQRCodeUtil.dp2px(this, 300f),
                BGAQRCodeUtil.dp2px(this, 80f),
                DensityUtils.sp2px(this, 15f).toInt(),
                DensityUtils.dp2px(2f).toInt(),
                DensityUtils.dp2px(10f).toInt()
            )
        )

        qrCodeView.onClick {
            // The position is read when the tap happens, so it reflects where the image is at that
            // moment.
            val location = getViewRect(qrCodeView)
            SeeCodeActivity.invoke(this@CodeDetailActivity, code, location)
        }

        barCodeView.onClick {
            val location = getViewRect(barCodeView)
            SeeCodeActivity.invoke(this@CodeDetailActivity, code, location, false)
        }
    }

    companion object {
        fun open(context: Context?, code: String) {
            // If context is null, the safe call means no activity is started.
            context?.startSingleTop({
                it.putExtra("data", code)
            }, CodeDetailActivity::class.java)
        }
    }
}
