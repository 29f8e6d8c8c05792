/*
 * Shows the redeem code for one rights entry as a QR image, a barcode image and a list of detail
 * rows. initView reads the rights id from the launch intent and calls onCountDownFinished, which
 * fetches a CardRightsCodeBean from the card service. On success, showRights passes ticket_code to
 * showCode and the bean's fields to buildItems and showList. Tapping either code image opens
 * SeeCodeActivity with that image's screen rectangle. mRightsId must be assigned in initView
 * before any request runs.
 */
package com.fenronix.spring.busy.mine.card.rights.code

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.util.DensityUtils
import com.fenronix.library.widget.location.ViewLocation
import com.fenronix.spring.R
import com.fenronix.spring.base.BasePresenter
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.base.BaseView
import com.fenronix.spring.busy.mine.code.CodeListAdapter
import com.fenronix.spring.busy.mine.code.SeeCodeActivity
import com.fenronix.spring.extend.requestMap
import com.fenronix.spring.extend.startSingleTop
import com.fenronix.spring.network.HttpManager
import com.fenronix.spring.widget.f0.item.DoubleTextItem
import com.fenronix.spring.widget.f0.item.TextItem
import com.qmuiteam.qmui.kotlin.onClick

class CodeDetailActivity : BaseSwipeBackActivity<BasePresenter<BaseView>>() {


    /**
     * Assigned in initView from the "data" extra that Launcher.start writes, and read by
     * onCountDownFinished for the request.
     */
    private lateinit var mRightsId: String
    /**
     * 13dp in pixels, passed to both TextItem and DoubleTextItem as their spacing values.
     */
    private var spacing = DensityUtils.dp2px(13f).toInt()
    private val textColor = Color.parseColor("#333333")
    private var hintColor: Int = Color.parseColor("#c3c3c3")

    /**
     * Installs a fresh adapter on contentRlv on each call, so a repeated load replaces the rows
     * instead of appending.
     */
    private fun showList(list: List<MultiItemEntity>) {
        //设置 LayoutManager 为 LinearLayoutManager
        findViewById<RecyclerView>(R.id.contentRlv).layoutManager = LinearLayoutManager(this)

        //设置 Adapter 为 CodeListAdapter
        findViewById<RecyclerView>(R.id.contentRlv).adapter = CodeListAdapter(list)

        // Hides the rlv RecyclerView so contentRlv is the only list shown.
        findViewById<RecyclerView>(R.id.rlv).visibility = View.GONE
    }

    /**
     * Each of the four optional fields adds a row only when non-null and non-empty, in a fixed
     * order, and the tip row is always last. For example, a bean with only rights_name and tip
     * yields two items.
     */
    private fun buildItems(bean: CardRightsCodeBean): List<MultiItemEntity> {
        val items = ArrayList<MultiItemEntity>()
        if (!bean.hotel_name.isNullOrEmpty()) {
            items.add(buildInfoItem("酒店名称：", bean.hotel_name))
        }
        if (!bean.rights_name.isNullOrEmpty()) {
            items.add(buildInfoItem("权益名称：", bean.rights_name))
        }
        if (!bean.link_name.isNullOrEmpty()) {
            items.add(buildInfoItem("联系人：", bean.link_name))
        }
        if (!bean.link_phone.isNullOrEmpty()) {
            items.add(buildInfoItem("联系人电话：", bean.link_phone))
        }

        // Tip row in red at 14sp, added even when all four info rows were skipped, with 5dp and
        // 10dp passed beside spacing.
        items.add(
            TextItem(
                bean.tip, 14f, false, Color.parseColor("#FF4D4A"), false, 0,
                spacing, DensityUtils.dp2px(5f).toInt(), spacing, DensityUtils.dp2px(10f).toInt()
            )
        )

        return items
    }


    companion object Launcher {

        /**
         * Does nothing when context is null, and stores rightsId under the "data" key that
         * initView reads.
         */
        fun start(context: Context?, rightsId: String) {
            context?.startSingleTop({ it.putExtra("data", rightsId) }, CodeDetailActivity::class.java)
        }
    }

    /**
     * Records the image's absolute screen position from getLocationOnScreen and its current pixel
     * size, for SeeCodeActivity.
     */
    private fun buildViewRect(view: ImageView): ViewLocation {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val loc = ViewLocation()
        loc.x = location[0]
        loc.y = location[1]
        loc.width = view.width
        loc.height = view.height
        return loc
    }

    /**
     * A null content shows as "-". Both texts are 14sp, the two 100dp values are passed in pixels,
     * hintColor is passed with them and textColor later on.
     */
    private fun buildInfoItem(title: String, content: CharSequence?): DoubleTextItem {
        return DoubleTextItem(
            title, 14f, content ?: "-",
            14f, DensityUtils.dp2px(100f).toInt(), hintColor,
            DensityUtils.dp2px(100f).toInt(), true, false,
            false, 0, false, false,
            textColor, spacing, 0,
            spacing, DensityUtils.dp2px(12f).toInt()
        )
    }

    override fun getLayoutId(): Int = R.layout.activity_card_rights_code_info

    /**
     * There is no presenter, so the network request runs directly in this activity.
     */
    override fun createPresenter(): Nothing? = null

    override fun initView() {
        mTitleNameView?.setText("查看券码")

        mRightsId = intent.getStringExtra("data")

        // The first load goes through the same onCountDownFinished method that this class
        // overrides.
        onCountDownFinished()
    }

    /**
     * Shows loading and requests the code for mRightsId, with the request tied to
     * bindUntilDestroyView. Success renders the data and then hides loading, while an error goes
     * to showError.
     */
    override fun onCountDownFinished() {

        showLoading()
        HttpManager.getCardService().getCardRightsCode(mRightsId).requestMap(bindUntilDestroyView()) {
            onNext {
                // Rendering runs before hideLoading, so the loading state stays up until the views
                // are filled.
                showRights(this)
                hideLoading()
            }
            onError {
                showError(this)
            }
        }
    }

    fun showRights(data: CardRightsCodeBean) {
        // The same ticket_code string feeds both the QR image and the barcode image.
        showCode(data.ticket_code)
        showList(buildItems(data))
    }

    fun showCode(code: String) {
        // Clears the invalid-code overlays and the refresh control, so a successful load always
        // shows the live code.
        findViewById<TextView>(R.id.qrCodeInvalidView).visibility = View.GONE
        findViewById<TextView>(R.id.barCodeInvalidView).visibility = View.GONE
        findViewById<LinearLayout>(R.id.refreshCodeView).visibility = View.GONE

        // Only one code is shown, so the paging arrows are removed, and INVISIBLE keeps the index
        // view's layout space where GONE would collapse it.
        findViewById<ImageView>(R.id.beforeView).visibility = View.GONE
        findViewById<ImageView>(R.id.nextView).visibility = View.GONE
        findViewById<TextView>(R.id.codeIndexView).visibility = View.INVISIBLE

        // Encodes synchronously on the calling thread into a square bitmap of 160dp converted to
        // pixels.
        val qrCodeSize = cn.bingoogolapple.qrcode.core.BGAQRCodeUtil.dp2px(this, 160f)
        findViewById<ImageView>(R.id.qrCodeView).apply {
            this.setImageBitmap(
                cn.bingoogolapple.qrcode.zxing.QRCodeEncoder.syncEncodeQRCode(
                    code,
                    qrCodeSize
                )
            )
        }

        // The barcode bitmap is 300dp by 80dp in pixels, and the values after it are the text
        // settings passed with it: 15sp font, 2dp margin and 10dp padding.
        val barCodeWidth = cn.bingoogolapple.qrcode.core.BGAQRCodeUtil.dp2px(this, 300f)
        val barCodeHeight = cn.bingoogolapple.qrcode.core.BGAQRCodeUtil.dp2px(this, 80f)
        val barCodeFontSize = DensityUtils.sp2px(this, 15f).toInt()
        val barCodeTextMarginPx = DensityUtils.dp2px(2f).toInt()
        val barCodeIsShowTextPadding = DensityUtils.dp2px(10f).toInt()
        findViewById<ImageView>(R.id.barCodeView).apply {
            setImageBitmap(
                cn.bingoogolapple.qrcode.zxing.QRCodeEncoder.syncEncodeBarcode(
                    code,
                    barCodeWidth,
                    barCodeHeight,
                    barCodeFontSize,
                    barCodeTextMarginPx,
                    barCodeIsShowTextPadding
                )
            )
        }

        // Each listener measures the view at tap time, so the rectangle reflects where the image
        // sits at that moment. The QR call takes SeeCodeActivity's default last argument, while
        // the barcode call passes false.
        findViewById<ImageView>(R.id.qrCodeView).onClick {
            val view = findViewById<ImageView>(R.id.qrCodeView)
            SeeCodeActivity.invoke(this, code, buildViewRect(view))
        }

        findViewById<ImageView>(R.id.barCodeView).onClick {
            val view = findViewById<ImageView>(R.id.barCodeView)
            SeeCodeActivity.invoke(this, code, buildViewRect(view), false)
        }
    }
}
