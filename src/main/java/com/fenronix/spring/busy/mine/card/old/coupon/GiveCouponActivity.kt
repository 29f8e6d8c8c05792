/*
 * Screen for giving coupons away. It loads the coupons that can be given for the id passed in the
 * intent, shows the first, and lets the user pick another through CouponDialog and type a count.
 * The count field is held to the picked coupon's available number, and the give button is enabled
 * from the typed count. Giving opens GiveFragmentHolder with a GiveBean that carries the coupon id
 * and count as JSON. The screen closes once that reports true.
 */
package com.fenronix.spring.busy.mine.card.old.coupon

import android.text.Editable
import com.fenronix.library.http.ApiException
import com.fenronix.library.util.KeyboardUtils
import com.fenronix.library.util.NumberUtils
import com.fenronix.library.widget.ItemClickListener
import com.fenronix.library.widget.SimpleTextWatcher
import com.fenronix.spring.R
import com.fenronix.spring.base.BasePresenter
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.busy.mine.card.old.give.GiveBean
import com.fenronix.spring.busy.mine.card.old.give.GiveFragmentHolder
import com.fenronix.spring.network.BaseObserver
import com.fenronix.spring.network.RequestUtils
import com.qmuiteam.qmui.kotlin.onClick
import kotlinx.android.synthetic.main.activity_give_coupon.*

/**
 * Desc:赠送
 *
 */
class GiveCouponActivity : BaseSwipeBackActivity<BasePresenter<*>>() {
    private var giveId: String? = null
    // Upper bound for the typed count, taken from the coupon bound last.
    private var availableCount: Int = 0
    private val couponList = arrayListOf<CouponItem>()
    private var selectedCoupon: CouponItem? = null

    override fun initView() {
        giveId = intent.getStringExtra("data")
        mTitleNameView?.text = "赠送优惠券"
        // Typing more than availableCount replaces the text. With 3 available, typing 12 leaves
        // "3" with the cursor at the end. setText runs this watcher again with the clamped value.
        inputCouponCountView.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                var giveCount = 0
                if (s != null && s.isNotEmpty()) {
                    giveCount = NumberUtils.toInt(s.toString())
                    if (giveCount > availableCount) {
                        val countText = availableCount.toString()
                        inputCouponCountView.setText(countText)
                        inputCouponCountView.setSelection(countText.length)
                    }
                }
                giveCouponView.isEnabled = giveCount > 0
            }
        })
        inputCouponCountView.postDelayed({
            KeyboardUtils.showKeyboard(this, inputCouponCountView)
        }, 300)
        giveCouponNameView.onClick {
            KeyboardUtils.hideKeyboardFromView(inputCouponCountView)
            // show returns null while a picker is already up, so a repeated tap does nothing. The
            // current selection is passed on so the picker marks it.
            val dialog = CouponDialog.show(this)
            dialog?.apply {
                setCoupons(couponList)
                setCallback(object : ItemClickListener<CouponItem> {
                    override fun onItemClick(item: CouponItem) {
                        bindCoupon(item)
                    }
                })
                setSelectedCoupon(selectedCoupon)
                build()?.show()
            }
        }
        giveCouponView.onClick {
            commit()
        }
        onCountDownFinished()
    }

    // Fetches the coupons for giveId while loading is shown. A non-empty result replaces
    // couponList and binds its first entry. An empty result is reported as an error with code 1000
    // instead.
    override fun onCountDownFinished() {
        showLoading()
        RequestUtils.applyDataTransformer(RequestUtils.getCardOrderService().getCouponList(giveId), bindUntilDestroyView())
            .subscribe(object : BaseObserver<List<CouponItem>>() {
                override fun showError(e: ApiException) {
                    super.showError(e)
                    this@GiveCouponActivity.showError(e)
                }

                override fun onNext(t: List<CouponItem>) {
                    couponList.clear()
                    couponList.addAll(t)
                    if (couponList.isNotEmpty()) {
                        bindCoupon(couponList[0])
                        hideLoading()
                    } else this@GiveCouponActivity.showError(ApiException("无可赠优惠券", 1000))
                }
            })
    }

    // Called for the first loaded coupon and for each pick in the dialog. It sets selectedCoupon,
    // which the dialog preselects and commit sends.
    private fun bindCoupon(item: CouponItem) {
        giveCouponNameView.text = item.title
        // The new count limits later edits, and text already typed is reset to it when it is
        // larger.
        availableCount = item.available
        val typed = inputCouponCountView.text
        if (typed != null && typed.isNotEmpty() && NumberUtils.toInt(typed.toString()) > availableCount) {
            val countText = availableCount.toString()
            inputCouponCountView.setText(countText)
            inputCouponCountView.setSelection(countText.length)
        }
        giveCouponDescView.text = item.description
        ableCouponCountView.text = "可赠送优惠券：${item.available}张"
        selectedCoupon = item
    }

    private fun commit() {
        KeyboardUtils.hideKeyboardFromView(inputCouponCountView)
        // The last argument is JSON built by hand. c_id "a1" with "3" typed gives
        // {"c_id":"a1","number":"3"}, with the count kept as a string.
        GiveFragmentHolder(this)
            .showGive(
                GiveBean(
                    selectedCoupon?.title,
                    selectedCoupon?.share_img_s,
                    giveId,
                    "coupon",
                    "{\"c_id\":\"${selectedCoupon?.c_id}\",\"number\":\"${inputCouponCountView.text.toString()}\"}"
                ), object : ItemClickListener<Boolean> {
                    // Only a true result closes the screen. A false one leaves it open.
                    override fun onItemClick(item: Boolean) {
                        if (!item) return
                        this@GiveCouponActivity.finish()
                    }
                })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_give_coupon
    }

    override fun createPresenter(): Nothing? = null

}
