/*
 * Shows the user's wallet balance and frozen amount and, when the status view is enabled and
 * recharge options exist, a two-column grid of recharge options that can be turned into an order.
 * Loading starts in initView through onCountDownFinished, which fetches the recharge card info and
 * hands it to showWallet. The same reload runs again whenever a screen started from here returns
 * RESULT_OK. The adapter reports the chosen option into selectedRecharge, and the recharge button
 * combines it with userInfo from preferences to build the order request, then opens the payment
 * screen with the returned order id.
 */
package com.fenronix.spring.busy.mine.wallet

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.fenronix.library.http.ApiException
import com.fenronix.library.http.JsonRequestBody
import com.fenronix.library.util.GsonUtils
import com.fenronix.library.util.NumberUtils
import com.fenronix.library.util.SpUtils
import com.fenronix.library.widget.ItemClickListener
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.OrderBean
import com.fenronix.spring.api.bean.UserInfo
import com.fenronix.spring.base.BasePresenter
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.base.BaseView
import com.fenronix.spring.busy.mine.wallet.record.WalletRecordActivity
import com.fenronix.spring.busy.order.confirm.activity.bean.SelectSkuEntry
import com.fenronix.spring.busy.pay.PayActivity
import com.fenronix.spring.extend.requestMap
import com.fenronix.spring.extend.startSingleTop
import com.fenronix.spring.network.BaseObserver
import com.fenronix.spring.network.HttpManager
import com.fenronix.spring.widget.dialog.MessageDialog
import com.qmuiteam.qmui.kotlin.onClick
import kotlinx.android.synthetic.main.activity_wallet.*

class WalletActivity : BaseSwipeBackActivity<BasePresenter<BaseView>>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_wallet
    }

    override fun createPresenter(): Nothing? {
        return null
    }

    // Assigned only in the non-empty recharge branch of showWallet. createOrder is reachable only
    // through the button wired up in that same branch, so it is set before it is read.
    private lateinit var userInfo: UserInfo
    // Written by the adapter callback. The adapter auto-selects the first row it binds, so this is
    // normally non-null once the grid has rendered; createOrder force-unwraps it.
    private var selectedRecharge: RechargeInfoBean? = null

    private fun showWallet(wallet: WalletDataBean) {
        walletMoneyView.text = wallet.memberInfo?.balance
        walletFrozenMoney.text =
            "冻结金额：${wallet.memberInfo?.freezeBalance}"
        walletFrozenMoney.onClick {
            //显示冻结金额说明
            MessageDialog.show(this, "冻结说明", NumberUtils.formatText(wallet.freeze_explain))
        }
        //显示余额明细按钮
        walletRecordView.onClick {
            WalletRecordActivity.start(this)
        }
        // When the status view is disabled, the recharge section keeps its layout-default
        // visibility and no list or click handlers are set up.
        if (isStatusViewEnabled()) {
            if (wallet.rechargeInfo.isNullOrEmpty()) {
                rechargeRootView.visibility = View.GONE
            } else {
                //显示充值列表
                rlv.layoutManager = GridLayoutManager(this, 2)
                // A new adapter and new click handlers are created on every reload, replacing the
                // previous ones.
                val adapter = WalletAdapter(wallet.rechargeInfo)
                adapter.setCallback(object : ItemClickListener<RechargeInfoBean> {
                    override fun onItemClick(item: RechargeInfoBean) {
                        selectedRecharge = item
                    }
                })
                adapter.setHasStableIds(true)
                rlv.adapter = adapter
                rechargeView.onClick {
                    createOrder()
                }
                rechargeTipsView.onClick {
                    //点击充值说明
                    MessageDialog.show(this, "充值说明", NumberUtils.formatText(wallet.recharge_explain))
                }
                // Parsed from the "USER_INFO" preference string; its nickname and phone become the
                // order's contact fields.
                userInfo = GsonUtils.fromJson(SpUtils.getString("USER_INFO"), UserInfo::class.java)

                rechargeRootView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 请求创建订单
     */
    private fun createOrder() {
        showLoading()
        // Throws if no selection has been reported yet.
        val bean = this.selectedRecharge!!
        val skuType = bean.skuType
        val builder = JsonRequestBody.Builder()
        builder.put("sku_id", bean.skuId)
        builder.put("sku_type", skuType)
        // specs_content is a JSON string holding a one-element list: the chosen spec with a
        // quantity of 1.
        builder.put(
            "specs_content",
            GsonUtils.toJson(
                listOf(
                    SelectSkuEntry(
                        bean.specsId,
                        1
                    )
                )
            )
        )
        builder.put("pay_pattern", 1)
        builder.put("link_name", userInfo.nickname)
        builder.put("link_phone", userInfo.phone)
        val requestBody = builder.build()
        HttpManager.applyDataTransformer(HttpManager.getOrderService().confirmShopOrder(requestBody), bindToLifecycle())
            .subscribe(object : BaseObserver<OrderBean>() {
                override fun showError(ex: ApiException) {
                    super.showError(ex)
                    this@WalletActivity.showError(ex)
                }

                // skuType was captured before the request, so the payment screen gets the type of
                // the option actually ordered, even if the selection changed while the request was
                // in flight.
                override fun onNext(orderBean: OrderBean) {
                    PayActivity.startPay(this@WalletActivity, orderBean.order_id, skuType)
                    hideLoading()
                }
            })

    }

    override fun initView() {
        mTitleNameView!!.text = "我的钱包"

        onCountDownFinished()
    }

    // Reloads the wallet data and rebuilds the view through showWallet; the loading indicator is
    // hidden only on success.
    override fun onCountDownFinished() {
        showLoading()
        HttpManager.getUserService().getRechargeCardInfo()
            .requestMap(bindUntilDestroyView()) {
                onNext {
                    showWallet(this)
                    hideLoading()
                }
                onError { showError(this) }
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            onCountDownFinished()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // A null context is ignored without starting anything.
            if (context == null) {
                return;
            }
            context.startSingleTop({}, WalletActivity::class.java)
        }
    }
}
