/*
 * Builds and sends the confirm-order and submit-order requests for a presenter whose endpoints
 * come from subclasses through createConfirmRequest and createOrderRequest. The set* methods
 * record lasting choices through putExtra without sending anything. The apply* methods stage
 * one-off overrides in params and reload at once. loadConfirmOrder and submitOrder both copy
 * extras first and then lay the per-call values over them, so those values win on duplicate keys.
 * auto_select_best starts true and is set to false after the first successful confirm load.
 */
package com.fenronix.spring.busy.order.confirm.base

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.fenronix.library.bean.BaseData
import com.fenronix.library.http.JsonRequestBody
import com.fenronix.spring.api.bean.ConfirmOrderBean
import com.fenronix.spring.api.bean.OrderBean
import com.fenronix.spring.extend.requestMap
import com.fenronix.spring.widget.dialog.LoadingDialog
import io.reactivex.Observable

abstract class OrderConfirmBase<V : OrderConfirmView> : OrderConfirmPresenterBase<V>() {
    /**
     * One-shot overrides for the next loadConfirmOrder only. The keys match the ones the set*
     * methods write, so merging replaces those extras values.
     */
    private val params: HashMap<String, Any?> = hashMapOf()

    /**
     * Runs during construction, so the first loadConfirmOrder already carries auto_select_best =
     * true.
     */
    init {
        //首次加载确认订单时自动选择最优选项，加载成功后关闭
        updateAutoSelectBest(true)
    }

    private fun updateAutoSelectBest(value: Boolean) {
        putExtra("auto_select_best", value)
    }

    /**
     * Only whether code is empty matters; the code itself is never sent. Null and "" both give
     * false.
     */
    open fun setMemberDiscount(code: String?) {
        if (TextUtils.isEmpty(code)) {
            putExtra("use_member_discount", false)
        } else {
            putExtra("use_member_discount", true)
        }
    }

    /**
     * Both keys are written on either branch, so a cleared coupon sends an explicit null id
     * instead of leaving an older id behind. Nothing is requested until a load or submit.
     */
    open fun setCoupon(code: String?) {
        if (TextUtils.isEmpty(code)) {
            putExtra("coupon_id", null)
            putExtra("use_coupon", false)
        } else {
            putExtra("coupon_id", code)
            putExtra("use_coupon", true)
        }
    }

    /**
     * Same pattern as setCoupon, with the red packet keys.
     */
    open fun setRedPacket(code: String?) {
        if (TextUtils.isEmpty(code)) {
            putExtra("red_packet_id", null)
            putExtra("use_red_packet", false)
        } else {
            putExtra("red_packet_id", code)
            putExtra("use_red_packet", true)
        }
    }

    /**
     * The flag key here is use_recharge_card_discount, not use_recharge_card.
     */
    open fun setRechargeCard(code: String?) {
        if (TextUtils.isEmpty(code)) {
            putExtra("recharge_card_id", null)
            putExtra("use_recharge_card_discount", false)
        } else {
            putExtra("recharge_card_id", code)
            putExtra("use_recharge_card_discount", true)
        }
    }

    /**
     * No range check; zero or negative values are stored as given.
     */
    open fun setQuantity(value: Int) {
        putExtra("quantity", value)
    }

    /**
     * Unlike setCoupon, this choice lasts for one request only. params is cleared after merging,
     * so a later reload without another apply sends whatever extras hold.
     */
    open fun applyCoupon(code: String?) {
        if (TextUtils.isEmpty(code)) {
            putParam("coupon_id", null)
            putParam("use_coupon", false)
        } else {
            putParam("coupon_id", code)
            putParam("use_coupon", true)
        }
        loadConfirmOrder()
    }

    open fun applyRedPacket(code: String?) {
        if (TextUtils.isEmpty(code)) {
            putParam("red_packet_id", null)
            putParam("use_red_packet", false)
        } else {
            putParam("red_packet_id", code)
            putParam("use_red_packet", true)
        }
        loadConfirmOrder()
    }

    open fun applyRechargeCard(code: String?) {
        if (TextUtils.isEmpty(code)) {
            putParam("recharge_card_id", null)
            putParam("use_recharge_card_discount", false)
        } else {
            putParam("recharge_card_id", code)
            putParam("use_recharge_card_discount", true)
        }
        loadConfirmOrder()
    }

    /**
     * Same one-request scope; extras quantity is left untouched.
     */
    open fun applyQuantity(value: Int) {
        putParam("quantity", value)
        loadConfirmOrder()
    }

    open fun applyMemberDiscount(code: String?) {
        if (TextUtils.isEmpty(code)) {
            putParam("use_member_discount", false)
        } else {
            putParam("use_member_discount", true)
        }
        loadConfirmOrder()
    }

    /**
     * Shows loading, merges extras and params into a JSON body, and reports the result to the
     * view.
     */
    open fun loadConfirmOrder() {
        showLoading()
        // A fresh map keeps extras itself unchanged by the params merge.
        val map: HashMap<String, Any?> = hashMapOf()
        map.putAll(extras)
        //params 只作用于本次请求，合并后立即清空
        if (params.isNotEmpty()) {
            // params goes in after extras, so a param wins. For example, extras quantity 1 with
            // params quantity 3 sends 3.
            map.putAll(params)
            // Cleared before the response arrives, so a failed request still drops the override.
            params.clear()
        }
        createConfirmRequest(JsonRequestBody(map)).requestMap(bindToLifecycle()) {
            onNext {
                // Later reloads no longer ask for auto selection, so they keep the user's own
                // picks.
                updateAutoSelectBest(false)
                view?.showConfirmOrder(this)
                hideLoading()
            }
            onError {
                // When the status view is enabled, the error's code is overwritten with 550 before
                // showError receives it.
                if (isStatusViewEnabled) {
                    code = 550
                }
                // The error path turns loading off through view.setLoading rather than
                // hideLoading.
                view?.setLoading(false)
                this@OrderConfirmBase.showError(this)
            }
        }
    }

    fun putParam(key: String, value: Any?) {
        params[key] = value
    }

    /**
     * Throws if view is null or is not a FragmentActivity.
     */
    open fun getActivity(): FragmentActivity = view as FragmentActivity

    abstract fun createConfirmRequest(requestBody: JsonRequestBody): Observable<BaseData<ConfirmOrderBean>>

    /**
     * Caller entries override extras, and the caller's map is emptied afterwards. The blocking
     * dialog is dismissed on both success and error.
     */
    open fun submitOrder(map: HashMap<String, Any?>) {
        LoadingDialog.showBlocking(getActivity())
        val requestParams: HashMap<String, Any?> = hashMapOf()
        requestParams.putAll(extras)
        if (map.isNotEmpty()) {
            requestParams.putAll(map)
            map.clear()
        }
        createOrderRequest(JsonRequestBody(requestParams)).requestMap(bindToLifecycle()) {
            onNext {
                view?.showOrder(this)
                LoadingDialog.dismissCurrent()
            }
            // On error only the dialog is closed; the view is not told.
            onError {
                LoadingDialog.dismissCurrent()
            }
        }
    }

    abstract fun createOrderRequest(requestBody: JsonRequestBody): Observable<BaseData<OrderBean>>
}
