/*
 * Base screen for confirming an order. The presenter pushes a ConfirmOrderBean into
 * showConfirmOrder, which stores it and may wire the submit, agreement and price-detail listeners.
 * It then redraws the quantity and each discount row from the bill. Each row's bind step reports
 * the current selection back to the presenter through a set method. Taps on a row open a dialog
 * whose pick goes to the matching apply method. Count changes go to applyQuantity, submission
 * requires the agreement to be ticked, and showOrder routes the created order to a pay or
 * free-order screen.
 */
package com.fenronix.spring.busy.order.confirm.base

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.View
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.TextView
import com.fenronix.library.util.NumberUtils
import com.fenronix.library.util.ToastUtils
import com.fenronix.library.util.ValidatorUtils
import com.fenronix.library.widget.AScrollView
import com.fenronix.library.widget.ItemClickListener
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.ConfirmOrderBean
import com.fenronix.spring.api.bean.ConfirmOrderBean.BillBean
import com.fenronix.spring.api.bean.OrderBean
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.busy.hotel.detail.entry.DiscountInfoBean
import com.fenronix.spring.busy.order.dialog.ConfirmOrderDialog
import com.fenronix.spring.busy.pay.PayActivity
import com.fenronix.spring.busy.pay.free.PayFreeActivity
import com.fenronix.spring.widget.OrderCountEditView
import com.fenronix.spring.widget.PriceSpanBuilder
import com.fenronix.spring.widget.dialog.CouponDialog
import com.fenronix.spring.widget.dialog.DiscountDialog2
import com.fenronix.spring.widget.dialog.MessageDialog
import com.fenronix.spring.widget.dialog.ActionSheetDialog
import com.qmuiteam.qmui.kotlin.onClick
import java.util.ArrayList

abstract class ConfirmOrderActivity<V : OrderConfirmView, P : OrderConfirmBase<V>> : BaseSwipeBackActivity<P>(), OrderConfirmView, OrderCountEditView.CountChangeListener {
    /**
     * Red marks a row that has a selection or available items; gray marks a row with nothing to
     * use.
     */
    private val redColor: Int = Color.parseColor("#E06A69")
    private val grayColor: Int = Color.parseColor("#999999")

    /**
     * Discount row containers, public for subclasses. The coupon, red packet, vip and recharge
     * binds always make their row visible; the integral row is shown only when the bill has an
     * integral value.
     */
    var rlIntegralRootView: View? = null
    var rlRechargeCardRootView: View? = null
    var rlRedPacketRootView: View? = null
    var rlVipRootView: View? = null
    var rlCouponRootView: View? = null

    var llPriceDetailView: View? = null
    private var btnSubmit: TextView? = null
    private var ctbAgreement: CheckedTextView? = null
    private var tvBuyRules: TextView? = null

    private var evPhone: EditText? = null

    private var tvIntegral: TextView? = null
    private var tvRechargeCard: TextView? = null
    private var tvRedPacket: TextView? = null
    private var tvVip: TextView? = null
    private var tvCoupon: TextView? = null

    private var tvIntegralTips: TextView? = null
    /**
     * Last bean received in showConfirmOrder. The price detail dialog reads this field when
     * tapped, so it shows the latest bill rather than the one present when the listener was set.
     */
    private var confirmOrderBean: ConfirmOrderBean? = null

    private var scrollView: AScrollView? = null
    /**
     * Purchase rules captured in bindListeners and reused by both the rules link and the agreement
     * prompt shown on submit.
     */
    private var buyRules: String? = null

    private var countSelector: OrderCountEditView? = null

    /**
     * Disabling the count selector while loading stops further quantity changes until the result
     * has been shown.
     */
    override fun setLoading(isLoading: Boolean) {
        countSelector?.isEnabled = !isLoading
    }

    /**
     * The field is stored first because the click handlers read the field, not this parameter.
     * Listeners are bound only when the status view is enabled, while bindOption and bindBill run
     * on every call.
     */
    override fun showConfirmOrder(confirmOrderBean: ConfirmOrderBean) {
        this.confirmOrderBean = confirmOrderBean
        if (isStatusViewEnabled()) {
            bindListeners(confirmOrderBean)
        }
        bindOption(confirmOrderBean)
        bindBill(confirmOrderBean)
    }

    /**
     * Minimum and starting quantity are both 1, so the selector cannot reach 0.
     */
    override fun initView() {
        findViews()
        countSelector?.setMinSize(1)
        countSelector?.setSize(1)
        countSelector?.setEditListener(this)
    }

    /**
     * isMax is true at the upper bound and false at the lower bound of 1 set in initView.
     */
    override fun onLimitReached(isMax: Boolean) {
        if (isMax) ToastUtils.show("已达到最大值") else ToastUtils.show("不能再减了")
    }

    override fun onCountChanged(count: Int) {
        presenter.applyQuantity(count)
    }

    /**
     * When the countdown ends, the whole confirmation is reloaded through the presenter.
     */
    override fun onCountDownFinished() {
        presenter.loadConfirmOrder()
    }

    /**
     * Subclasses see the result first, and cancelled results are ignored. Request 222 closes this
     * screen. Request 0 with data is read as a contact uri, and readContactPhone returns [name,
     * phone]. The phone is written into the field only if it passes the phone-number validator;
     * otherwise a toast is shown and the field keeps its text.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (handleActivityResultExtra(requestCode, resultCode, data)) {
            return
        }
        if (resultCode != RESULT_OK) {
            return
        }
        if (requestCode == 222) {
            finish()
            return
        }

        if (requestCode == 0 && data != null) {
            val uri = data.data!!
            val array = readContactPhone(uri)
            // 第一项为联系人，第二项为电话
            if (array != null) {
                // 在这里判断号码是否正确
                val phone = array[1]
                if (!ValidatorUtils.isPhoneNumber(phone)) {
                    ToastUtils.show("请输入正确的手机号")
                    return
                }
                evPhone?.setText(phone)
            }
        }
    }

    /**
     * Each view is looked up once. A layout without one of these ids leaves that field null, and
     * the matching bind step then does nothing because every access is a safe call.
     */
    private fun findViews() {
        countSelector = findViewById(R.id.count_selector)
        evPhone = findViewById(R.id.et_phone)
        rlCouponRootView = findViewById(R.id.rl_coupon_root)
        tvCoupon = findViewById(R.id.tv_coupon)

        rlRedPacketRootView = findViewById(R.id.rl_red_packet_root)
        tvRedPacket = findViewById(R.id.tv_red_packet)

        rlVipRootView = findViewById(R.id.rl_vip_root)
        tvVip = findViewById(R.id.tv_vip)

        rlRechargeCardRootView = findViewById(R.id.rl_recharge_card_root)
        tvRechargeCard = findViewById(R.id.tv_recharge_card)

        rlIntegralRootView = findViewById(R.id.rl_integral_root)
        tvIntegral = findViewById(R.id.tv_integral)
        tvIntegralTips = findViewById(R.id.tv_integral_tips)

        scrollView = findViewById(R.id.sv_content)
        scrollView?.attachKeyboard(this, 60)

        ctbAgreement = findViewById(R.id.ctb_agreement)
        tvBuyRules = findViewById(R.id.tv_buy_rules)

        llPriceDetailView = findViewById(R.id.ll_price_detail)
        btnSubmit = findViewById(R.id.btn_submit)
    }

    /**
     * Open so subclasses can bind more option fields. The base only syncs the selector to the
     * option's quantity, and a missing option leaves the current count alone.
     */
    open fun bindOption(confirmOrderBean: ConfirmOrderBean) {
        val option = confirmOrderBean.getOption()
        if (option != null) {
            countSelector?.setSize(option.quantity)
        }
    }

    /**
     * convert() runs before any row reads the bill. With a null bean or bill every step still
     * runs: the coupon, red packet, vip and recharge rows show the empty text and the integral row
     * is hidden. bindVip takes the whole bean because it also needs useVip().
     */
    fun bindBill(confirmOrderBean: ConfirmOrderBean?) {
        val bill = confirmOrderBean?.bill
        bill?.convert()
        bindCoupon(bill)
        bindRedPacket(bill)
        bindVip(confirmOrderBean)
        bindRechargeCard(bill)
        bindIntegral(bill)
    }

    /**
     * There are three states. A coupon with a primary_id shows its discount as a red -¥ amount.
     * Otherwise a positive canUseCouponSize, for example 3, shows a red count of available
     * coupons. Otherwise the row shows the empty text in gray. The click handler captures
     * primaryId so the dialog opens on the current choice, and setCoupon receives that id or null.
     */
    private fun bindCoupon(bill: BillBean?) {
        var primaryId: String? = null
        val root = rlCouponRootView
        val text = tvCoupon

        val discountInfo = bill?.couponDiscount
        val coupons = bill?.coupons
        val count = bill?.canUseCouponSize ?: 0
        if (discountInfo != null && !TextUtils.isEmpty(discountInfo.primary_id)) {
            primaryId = discountInfo.primary_id
            text?.setText(PriceSpanBuilder().apply {
                setValueWithSize(discountInfo.discountPrice, 12)
                setSymbol("-¥")
            }.build())
            text?.setTextColor(redColor)
        } else if (count > 0) {
            text?.text = "$count" + "张可用"
            text?.setTextColor(redColor)
        } else {
            text?.text = "暂无可用"
            text?.setTextColor(grayColor)
        }

        root?.onClick {
            // bindRedPacket calls the same dialog with false and its own list. Apart from the
            // data, that flag is the only difference between the two calls.
            CouponDialog.showCouponDialog(this, primaryId, true, coupons, object : ItemClickListener<String> {
                override fun onItemClick(itemData: String?) {
                    presenter.applyCoupon(itemData)
                }
            })
        }
        root?.visibility = View.VISIBLE
        presenter.setCoupon(primaryId)
    }

    /**
     * Same three-state logic as bindCoupon, using the red packet discount, list and count,
     * reported through setRedPacket and applyRedPacket.
     */
    private fun bindRedPacket(bill: BillBean?) {
        var primaryId: String? = null
        val root = rlRedPacketRootView
        val text = tvRedPacket

        val discountInfo = bill?.redPacketDiscount
        val redPackets = bill?.redPackets
        val count = bill?.canUseRedPacketSize ?: 0
        if (discountInfo != null && !TextUtils.isEmpty(discountInfo.primary_id)) {
            primaryId = discountInfo.primary_id
            text?.setText(PriceSpanBuilder().apply {
                setValueWithSize(discountInfo.discountPrice, 12)
                setSymbol("-¥")
            }.build())
            text?.setTextColor(redColor)
        } else if (count > 0) {
            text?.text = "$count" + "张可用"
            text?.setTextColor(redColor)
        } else {
            text?.text = "暂无可用"
            text?.setTextColor(grayColor)
        }

        root?.onClick {
            CouponDialog.showCouponDialog(this, primaryId, false, redPackets, object : ItemClickListener<String> {
                override fun onItemClick(itemData: String?) {
                    presenter.applyRedPacket(itemData)
                }
            })
        }
        root?.visibility = View.VISIBLE
        presenter.setRedPacket(primaryId)
    }

    /**
     * State comes from the vip discount's name and valid(), plus the bean's useVip(). An empty
     * name gives the gray empty text and a null dialog list. A valid discount shows its name in
     * red when useVip() is true, which selects the fixed id, and the not-using text in red
     * otherwise. An invalid discount is gray. Whenever a name exists, the discount gets the same
     * fixed id and is the only entry in the dialog list, so the dialog can match it against
     * primaryId.
     */
    private fun bindVip(confirmOrderBean: ConfirmOrderBean?) {
        val bill = confirmOrderBean?.bill
        val discountInfo = bill?.vipDiscount
        var primaryId: String? = null
        var discountList: ArrayList<DiscountInfoBean>? = null
        val root = rlVipRootView
        val text = tvVip

        val vipName = discountInfo?.name
        if (TextUtils.isEmpty(vipName)) {
            text?.text = "暂无可用"
            text?.setTextColor(grayColor)
        } else {
            // These assertions hold because a non-empty name means discountInfo, and so the bill
            // and bean, are non-null.
            if (discountInfo!!.valid()) {
                if (confirmOrderBean!!.useVip()) {
                    text?.text = vipName
                    // 会员权益使用固定的 id
                    primaryId = "9999"
                } else {
                    text?.text = "不使用"
                }
                text?.setTextColor(redColor)
            } else {
                text?.text = "暂无可用"
                text?.setTextColor(grayColor)
            }
            discountList = arrayListOf(discountInfo.setId("9999"))
        }

        root?.onClick {
            DiscountDialog2.show(this, primaryId, "会员权益", R.drawable.ic_vip, discountList, object : ItemClickListener<String> {
                override fun onItemClick(itemData: String?) {
                    presenter.applyMemberDiscount(itemData)
                }
            })
        }
        // The fixed id is sent only when the discount is valid and in use; otherwise null is sent.
        presenter.setMemberDiscount(primaryId)
        root?.visibility = View.VISIBLE
    }

    /**
     * A chosen card shows its name in red. With no choice but a positive canUseRechargeCardSize,
     * the row shows the not-using text in red, since cards are available to pick. With none, the
     * row is gray. The full card list is passed to the dialog in every state.
     */
    private fun bindRechargeCard(bill: BillBean?) {
        var primaryId: String? = null
        var discountList: ArrayList<DiscountInfoBean>?
        val root = rlRechargeCardRootView
        val text = tvRechargeCard
        val discountInfo = bill?.rechargeCardDiscount
        discountList = bill?.rechargeCardList
        val count = bill?.canUseRechargeCardSize ?: 0
        if (discountInfo != null && !TextUtils.isEmpty(discountInfo.primary_id)) {
            primaryId = discountInfo.primary_id
            text?.text = discountInfo.name
            text?.setTextColor(redColor)
        } else if (count > 0) {
            text?.text = "不使用"
            text?.setTextColor(redColor)
        } else {
            text?.text = "暂无可用"
            text?.setTextColor(grayColor)
        }
        root?.onClick {
            DiscountDialog2.show(this, primaryId, "储值卡权益", R.drawable.ic_recharge_card, discountList, object : ItemClickListener<String> {
                // This parameter shadows the outer primaryId, so the newly picked id, not the
                // current one, goes to applyRechargeCard.
                override fun onItemClick(primaryId: String?) {
                    presenter.applyRechargeCard(primaryId)
                }
            })
        }
        root?.visibility = View.VISIBLE
        presenter.setRechargeCard(primaryId)
    }

    /**
     * The row appears only when bill.integral is non-empty, with a leading plus, for example "20"
     * becomes "+20". The tips link is shown and opens the rules dialog only when
     * showIntegralTips() is true. A null bill takes the empty branch and hides the row.
     */
    private fun bindIntegral(bill: BillBean?) {
        val root = rlIntegralRootView
        val text = tvIntegral
        val integralTips = tvIntegralTips

        val canUseIntegral = bill?.integral
        if (!TextUtils.isEmpty(canUseIntegral)) {
            text?.text = "+" + canUseIntegral
            if (bill!!.showIntegralTips()) {
                integralTips?.onClick {
                    MessageDialog.show(this, "积分规则", NumberUtils.formatText(bill?.integralTipsDetail), "知道了")
                }
                integralTips?.visibility = View.VISIBLE
            } else {
                integralTips?.visibility = View.GONE
            }
            root?.visibility = View.VISIBLE
        } else {
            root?.visibility = View.GONE
        }
    }

    /**
     * Returns [name, phone] for the picked contact, or null when the query gives no cursor or no row. Only
     * the first phone row is read, with spaces removed, for example "123 456" becomes "123456".
     * The phone entry stays null when the contact has no number.
     */
    private fun readContactPhone(uri: Uri): Array<String?>? {
        val contactData = arrayOfNulls<String>(2)
        val resolver = contentResolver
        val cursor = resolver.query(uri, null, null, null, null)
        if (cursor != null) {
            if (!cursor.moveToFirst()) {
                cursor.close()
                return null
            }
            val username = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
            contactData[0] = username
            val contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
            val phone = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null)
            if (phone != null && phone.moveToFirst()) {
                contactData[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replace(" ", "")
            }
            // Both cursors are closed before returning; the phone cursor may be null, hence the
            // safe call.
            phone?.close()
            cursor.close()
            return contactData
        }
        return null
    }

    /**
     * Read-only access for subclasses to the phone field and agreement box found in findViews.
     */
    val phoneEdit: EditText?
        get() = evPhone

    val agreementCheckView: CheckedTextView?
        get() = ctbAgreement


    /**
     * Open so subclasses can add listeners. The agreement box toggles on tap, and the rules link
     * shows the rules without submitting. The submit button and the price detail dialog's confirm
     * action both go through the agreement check. The price detail row is revealed here.
     */
    open fun bindListeners(confirmOrderBean: ConfirmOrderBean) {
        ctbAgreement?.let {
            it.setOnClickListener(ToggleCheckListener(it))
        }
        val option = confirmOrderBean.getOption()
        buyRules = option?.buyRules
        tvBuyRules?.setOnClickListener { showBuyRulesNotice(buyRules, false) }
        btnSubmit?.setOnClickListener { checkAgreementAndSubmit() }
        llPriceDetailView?.setOnClickListener {
            ConfirmOrderDialog.showPriceDetail(this, this@ConfirmOrderActivity.confirmOrderBean, object : ItemClickListener<Any> {
                override fun onItemClick(itemData: Any) {
                    checkAgreementAndSubmit()
                }
            })
        }
        llPriceDetailView?.visibility = View.VISIBLE
    }

    /**
     * Agreeing ticks the agreement box. When submitAfter is true, the check runs again, now
     * passes, and submits.
     */
    private fun showBuyRulesNotice(text: String?, submitAfter: Boolean) {
        ActionSheetDialog.showWithButton(this, "购买须知", NumberUtils.formatText(text), "同意", object : ItemClickListener<Boolean?> {
            override fun onItemClick(itemData: Boolean?) {
                agreementCheckView?.isChecked = true
                if (submitAfter) checkAgreementAndSubmit()
            }
        })
    }

    /**
     * A missing agreement box counts as agreed and submits at once. An unticked box shows the
     * rules first and submits only after the user agrees.
     */
    private fun checkAgreementAndSubmit() {
        if (ctbAgreement != null && !ctbAgreement!!.isChecked) {
            showBuyRulesNotice(buyRules, true)
            return
        }
        validateAndSubmit()
    }

    override fun showOrder(orderBean: OrderBean) {
        // Orders that need payment open the pay screen; all others open the free-order screen.
        // Both receive the order type.
        if (orderBean.needPay()) {
            PayActivity.startPayWithoutPromotion(this, orderBean.order_id, getOrderType(), false)
        } else {
            PayFreeActivity.start(this, orderBean.order_id, getOrderType())
        }
        hideLoading()
    }

    /**
     * Hook for subclasses. Returning true stops all base handling, including the RESULT_OK check,
     * and the default consumes nothing.
     */
    open fun handleActivityResultExtra(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return false
    }
}
