/*
 * Form and display widget for claiming a gift, with two modes held in postMode. One is delivery by
 * post, with name, phone, picked region and street address; the other is pickup in person.
 * bindGiftInfo(null) makes it an editable form with a tab switch, and getMaps then validates the
 * visible mode into a request map. A non-null GiftReceiveInfo fills it read-only, showing either
 * delivery and tracking details or a ticket code with a QR code. Region values come only from
 * AreaPickerDialog through AddressPickedListener.
 */
package com.fenronix.spring.busy.mine.card.old.gift

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.fenronix.library.util.KeyboardUtils
import com.fenronix.library.util.ToastUtils
import com.fenronix.library.util.ValidatorUtils
import com.fenronix.library.widget.ClearEditText
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.GiftReceiveInfo
import com.fenronix.spring.busy.order.invoice.AreaPickerDialog
import com.qmuiteam.qmui.kotlin.onClick

class EditRightsGiftView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Set together only by AddressPickedListener; fed back as the picker's default and read into
     * the post-mode map.
     */
    private var province: String? = null
    private var city: String? = null
    private var area: String? = null

    /**
     * True for post delivery, false for pickup; it chooses which root is shown and what getMaps
     * returns.
     */
    private var postMode: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_express_address, this)
    }

    /**
     * Depth-first search for a focused EditText. It hides the keyboard from the first one found
     * and returns true, which stops the walk there; it returns false if no EditText has focus.
     */
    private fun clearFocusRecursively(view: View): Boolean {
        if (view is ViewGroup) {
            for (child in view.children) {
                // A hit in any child ends the whole search; otherwise the loop moves on to the
                // next child.
                return if (clearFocusRecursively(child)) {
                    true
                } else {
                    continue
                }
            }
        } else if (view is EditText) {
            if (view.hasFocus()) {
                KeyboardUtils.hideKeyboardFromView(view)
                return true
            }
        }
        return false
    }

    private fun showAddressPicker() {
        // Guards against opening a second picker on repeated taps.
        if (AreaPickerDialog.isNotShowing()) {
            // Hides the keyboard before the dialog covers the form.
            clearFocusRecursively(this)
            (context as Activity).let {
                AreaPickerDialog.Builder(it).apply {
                    // Reopens at the last picked region, or with nulls before any pick.
                    setDefaultArea(province, city, area)
                }.create().apply {
                    setAreaSelectListener(AddressPickedListener(this, this@EditRightsGiftView))
                }.apply {
                    show()
                }
            }
        }
    }

    /**
     * Copies the chosen region into the view, shows the three parts joined with no separator, and
     * closes the dialog.
     */
    private class AddressPickedListener(private val dialog: AreaPickerDialog, private val rightGiftView: EditRightsGiftView) : AreaPickerDialog.AreaSelectListener {
        override fun onAreaSelected(province: String?, city: String?, area: String?) {
            rightGiftView.province = province
            rightGiftView.city = city
            rightGiftView.area = area
            rightGiftView.findViewById<TextView>(R.id.giftAddressView)?.text = String.format("%s%s%s", province, city, area)
            dialog.dismiss()
        }
    }

    private fun updateMode(showPost: Boolean) {
        postMode = showPost
        // The post fields are about to be hidden, so the keyboard of any focused field is hidden
        // first.
        if (!postMode) {
            clearFocusRecursively(this)
        }
        findViewById<LinearLayout>(R.id.postRootView)?.visibility = if (showPost) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.bySelfRootView)?.visibility = if (showPost) View.GONE else View.VISIBLE
    }

    /**
     * Validates the form for the current mode. Post mode checks name, phone, region and street
     * address in that order; the first failure shows a toast, opens the keyboard on that field
     * (except for region) and returns null. Pickup mode needs no input and returns only type 2.
     */
    fun getMaps(): MutableMap<String, Any>? {
        if (postMode) {
            val name = findViewById<ClearEditText>(R.id.etPersonName).text.toString()
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show("请输入收件人姓名")
                KeyboardUtils.showKeyboard(context, findViewById(R.id.etPersonName))
                return null
            }
            val phone = findViewById<ClearEditText>(R.id.etGiftPhone).text.toString()
            if (!ValidatorUtils.isPhoneNumber(phone)) {
                ToastUtils.show("请输入正确的收件人手机号")
                KeyboardUtils.showKeyboard(context, findViewById(R.id.etGiftPhone))
                return null
            }
            // In edit mode the region text is filled only by the picker, which sets province, city
            // and area together; the !! reads below depend on that.
            if (TextUtils.isEmpty(findViewById<TextView>(R.id.giftAddressView).text.toString())) {
                ToastUtils.show("请选择所在地区")
                return null
            }

            val address = findViewById<ClearEditText>(R.id.etGiftAddress).text.toString()
            if (TextUtils.isEmpty(address)) {
                ToastUtils.show("请输入详细地址")
                KeyboardUtils.showKeyboard(context, findViewById(R.id.etGiftAddress))
                return null
            }
            return HashMap<String, Any>().also {
                // 1 is post and 2 is pickup, the same values getType returns as strings.
                it["type"] = 1
                it["name"] = name
                it["phone"] = phone
                it["province"] = province!!
                it["city"] = city!!
                it["area"] = area!!
                it["address"] = address
            }
        } else {
            return HashMap<String, Any>().also {
                it["type"] = 2
            }
        }
    }

    fun getType(): String {
        return if (postMode) "1" else "2"
    }

    /**
     * Null builds the editable form; a value shows a saved claim read-only, split on isPost.
     */
    fun bindGiftInfo(info: GiftReceiveInfo?) {
        if (info == null) {
            //编辑模式
            postMode = true
            findViewById<SegmentTabLayout>(R.id.tabLayout).apply {
                visibility = View.VISIBLE
            }?.also {
                // Tab 0 is post and tab 1 is pickup, matching the position == 0 check in the
                // listener below; post is the starting mode.
                it.setTabData(arrayOf("快递邮寄", "到店自取"))

            }
            updateMode(true)
            findViewById<SegmentTabLayout>(R.id.tabLayout)?.apply {
                setOnTabSelectListener(object : OnTabSelectListener {
                    override fun onTabReselect(position: Int) {
                    }

                    override fun onTabSelect(position: Int) {
                        updateMode(position == 0)
                    }

                })
            }
            // In edit mode the region is picked, not typed: tapping opens the area picker.
            findViewById<TextView>(R.id.giftAddressView)?.apply {
                onClick {
                    showAddressPicker()
                }
            }
        } else {
            // Read-only path, so there is no mode switch.
            findViewById<SegmentTabLayout>(R.id.tabLayout).visibility = View.GONE
            if (info.isPost) {
                // Inputs are disabled so the saved values cannot be edited.
                findViewById<ClearEditText>(R.id.etPersonName).isEnabled = false
                findViewById<ClearEditText>(R.id.etGiftPhone).isEnabled = false
                findViewById<ClearEditText>(R.id.etGiftAddress).isEnabled = false
                findViewById<TextView>(R.id.giftAddressView).apply {
                    setCompoundDrawables(null, null, null, null)
                }

                findViewById<ClearEditText>(R.id.etPersonName).setText(info.name)
                findViewById<ClearEditText>(R.id.etGiftPhone).setText(info.phone)
                findViewById<TextView>(R.id.giftAddressView).setText(info.province + info.city + info.area)
                findViewById<ClearEditText>(R.id.etGiftAddress).setText(info.address)

                findViewById<LinearLayout>(R.id.postRootView).apply {
                    visibility = View.VISIBLE
                }

                findViewById<TextView>(R.id.tvPostName).setText(info.expressName)
                findViewById<TextView>(R.id.tvPostCode).setText(info.expressNum)

                findViewById<LinearLayout>(R.id.postRootView2).apply {
                    visibility = View.VISIBLE
                }
            } else {
                findViewById<LinearLayout>(R.id.bySelfRootView).apply {
                    visibility = View.VISIBLE
                }
                findViewById<TextView>(R.id.ticketCodeView).apply {
                    setText(info.ticketCode)
                }

                findViewById<TextView>(R.id.deadLineView).apply {
                    text = info.endDate + "到期"
                }
                findViewById<TextView>(R.id.ticketStatusView).apply {
                    text = info.expressStatusStr
                }
                // 已兑换：隐藏二维码并划掉券码
                if (info.hasReceive()) {
                    findViewById<ImageView>(R.id.erWeiMaView).apply {
                        visibility = View.GONE
                    }
                    findViewById<TextView>(R.id.ticketCodeView).apply {
                        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        setTextColor(Color.parseColor("#999999"))
                    }
                } else {
                    findViewById<ImageView>(R.id.erWeiMaView).apply {
                        visibility = View.VISIBLE
                    }.also {
                        // The QR bitmap encodes the ticket code at 128 dp, converted to pixels for
                        // this context.
                        it.setImageBitmap(
                            QRCodeEncoder.syncEncodeQRCode(
                                info.ticketCode,
                                cn.bingoogolapple.qrcode.core.BGAQRCodeUtil.dp2px(context, 128.0f)
                            )
                        )
                    }
                    findViewById<TextView>(R.id.ticketCodeView).apply {
                        // Clearing the strike flag and resetting the colour undo the used-ticket
                        // styling, in case this view was bound to a received ticket before.
                        paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                        setTextColor(Color.parseColor("#EE5124"))
                    }
                }

                findViewById<LinearLayout>(R.id.bySelfRootView2).apply {
                    visibility = View.VISIBLE
                }
            }
        }
    }
}
