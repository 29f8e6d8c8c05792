/*
 * Shows one tab of the order list and turns each order action reported by OrderListAdapter into
 * navigation, dialogs or server calls. createPresenter turns the "data" argument into an
 * OrderListLoader and flags tab "3" as the appointment list, which createAdapter then passes on.
 * Loading depends on login: isLoggedIn comes from SpUtils in initView and from FlagValue events on
 * EventBus, and reloadIfLoggedIn uses needsRefresh to choose a full reload over the base refresh.
 * Most card, ticket, box and appointment actions first go through handOffThirdHotel, which sends
 * third-party hotel orders to a WeChat mini program. Delete, cancel, a denied refund and a
 * successful box opening all end with refresh(), and onDestroyView undoes the EventBus
 * registration made in initView and releases the adapter.
 */
package com.fenronix.spring.busy.order.list.sub

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.bean.BaseBean
import com.fenronix.library.http.ApiException
import com.fenronix.library.util.DensityUtils
import com.fenronix.library.util.GsonUtils
import com.fenronix.library.util.SpUtils
import com.fenronix.library.util.ToastUtils
import com.fenronix.library.widget.ItemClickListener
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.HotelSubProjectEntry
import com.fenronix.spring.api.bean.OrderItemBase
import com.fenronix.spring.busy.order.refund.exhibition.RefundPageBean
import com.fenronix.spring.api.bean.OrderItemBean
import com.fenronix.spring.api.bean.ResultBean
import com.fenronix.spring.api.bean.v3.MysteryBoxInfo
import com.fenronix.spring.api.bean.v3.RefundPageNormalBean
import com.fenronix.spring.base.BaseActivity
import com.fenronix.spring.base.PagedListView
import com.fenronix.spring.busy.activity.detail.ActivitySkuActivity
import com.fenronix.spring.busy.common.share.ShareBean
import com.fenronix.spring.busy.common.share.ShareController
import com.fenronix.spring.busy.hotel.detail.room.RoomSkuActivity
import com.fenronix.spring.busy.hotel.detail.spring.SpringSkuActivity
import com.fenronix.spring.busy.login.LoginActivity
import com.fenronix.spring.busy.mine.card.detail.CardDetailActivity
import com.fenronix.spring.busy.mine.card.list.CardListActivity
import com.fenronix.spring.busy.mine.card.old.give.GiveBean
import com.fenronix.spring.busy.mine.card.old.give.GiveFragmentHolder
import com.fenronix.spring.busy.mine.code.CodeDetailActivity
import com.fenronix.spring.busy.mine.comment.CommentParams
import com.fenronix.spring.busy.mine.comment.WriteCommentActivity
import com.fenronix.spring.busy.order.OrderActionListener
import com.fenronix.spring.busy.order.activity.AppointOrderListActivity
import com.fenronix.spring.busy.order.confirm.activity.ActivityConfirmOrderActivity
import com.fenronix.spring.busy.order.confirm.activity.bean.SelectSkuEntry
import com.fenronix.spring.busy.order.detail.BaseOrderDetailActivity
import com.fenronix.spring.busy.order.detail2.OrderDetailActivity
import com.fenronix.spring.busy.order.detail2.integral.IntegralOrderDetailActivity
import com.fenronix.spring.busy.order.list.OrderOperationPopup
import com.fenronix.spring.busy.order.refund.activity.ActivityRefundResultActivity
import com.fenronix.spring.busy.order.refund.activity.ApplyRefundActivityActivity
import com.fenronix.spring.busy.order.refund.exhibition.ApplyRefundExhibitionActivity
import com.fenronix.spring.busy.order.refund.normal.ApplyRefundNormalActivity
import com.fenronix.spring.busy.order.refund.normal.RefundResultActivity
import com.fenronix.spring.busy.pay.PayActivity
import com.fenronix.spring.extend.BaseRefreshListXLazyLoadFragment
import com.fenronix.spring.model.FlagValue
import com.fenronix.spring.network.BaseObserver
import com.fenronix.spring.network.HttpManager
import com.fenronix.spring.widget.dialog.ConfirmDialog
import com.fenronix.spring.widget.dialog.LoadingDialog
import com.fenronix.spring.widget.dialog.MysteryBoxDialog
import com.fenronix.spring.widget.dialog.OrderCountDialog
import com.fenronix.spring.widget.dialog.OrderSkuDialog
import com.fenronix.spring.widget.dialog.RefundTipDialog
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.qmuiteam.qmui.kotlin.onClick
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderSubFragment : BaseRefreshListXLazyLoadFragment<OrderListAdapter?, OrderListLoader?>(),
    OrderActionListener {

    /**
     * Mirrors the login state: while false, reloadIfLoggedIn loads nothing, the login banner stays
     * visible and isGoTopShown returns false.
     */
    private var isLoggedIn = false

    /**
     * Set by lazyLoad and by a logout event so that the next logged-in reloadIfLoggedIn calls
     * reloadList(true) instead of the base refresh; it is cleared right after that reload.
     */
    private var needsRefresh = false

    /**
     * True only when the "data" argument equals "3"; createPresenter sets it and createAdapter
     * hands whatever value it holds at that moment to OrderListAdapter.
     */
    private var isAppointList = false

    override fun initView() {
        super.initView()
        rlv.setPadding(0, 0, 0, DensityUtils.dp2px(40F).toInt())
        requireView().findViewById<View>(R.id.login_root).setBackgroundResource(R.color.accent_color)
        // The first login state comes from the stored "IS_LOGIN" flag; later changes arrive only
        // through loginEvent.
        isLoggedIn = SpUtils.getBoolean("IS_LOGIN")
        val loginRoot = requireView().findViewById<View>(R.id.login_root)
        // The login banner is visible only while logged out.
        loginRoot.visibility = if (isLoggedIn) View.GONE else View.VISIBLE
        val login = requireView().findViewById<TextView>(R.id.tv_login)
        // 点击跳转登录页
        login.onClick {
            BaseActivity.startNewTask(context, LoginActivity::class.java)
        }
        // Matched by the isRegistered check in onDestroyView; loginEvent calls requireView, which
        // throws if an event arrives while the fragment has no view.
        EventBus.getDefault().register(this)
    }

    protected override fun getLayoutId(): Int {
        return R.layout.fragment_order_sub
    }

    protected override fun createPresenter(): OrderListLoader {
        // A missing arguments bundle yields a null type, which is passed to OrderListLoader as is
        // and leaves isAppointList false.
        val type = if (arguments != null) requireArguments().getString("data") else null
        isAppointList = TextUtils.equals("3", type)

        return OrderListLoader(type)
    }

    protected override fun createAdapter(list: List<MultiItemEntity>): OrderListAdapter {
        return OrderListAdapter(list, this, isAppointList)
    }

    /**
     * Runs on the main thread because it changes views. On logout it marks the list for a full
     * reload and resets the go-top state. On login it only hides the banner, so no load starts
     * until the next refresh or lazyLoad.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(event: FlagValue) {
        isLoggedIn = event.value
        if (!isLoggedIn) {
            needsRefresh = true
            resetGoTop()
        }
        val loginRoot = requireView().findViewById<View>(R.id.login_root)
        loginRoot.visibility = if (event.value) View.GONE else View.VISIBLE
    }

    override fun isGoTopShown(): Boolean {
        return super.isGoTopShown() && isLoggedIn
    }

    /**
     * The first visible load forces needsRefresh, so the first logged-in reload goes through
     * reloadList(true); while logged out nothing loads and the flag stays set for the next call.
     */
    protected override fun lazyLoad() {
        setEmptyImage(R.mipmap.wudingdan_icon)
        needsRefresh = true
        reloadIfLoggedIn()
    }

    /**
     * Every refresh started by this fragment, including the ones after delete, cancel or a denied
     * refund, passes through the login check.
     */
    override fun refresh() {
        reloadIfLoggedIn()
    }

    /**
     * Logged out, nothing happens. Example: after lazyLoad while logged in, the first call runs
     * reloadList(true) and clears the flag, and a second call falls through to super.refresh().
     */
    private fun reloadIfLoggedIn() {
        if (isLoggedIn) {
            if (needsRefresh) {
                val presenter = presenter as OrderListLoader
                presenter.reloadList(true)
                needsRefresh = false
            } else {
                super.refresh()
            }
        }
    }

    /**
     * The delay value is handed unchanged to the loader's refreshWithDelay.
     */
    override fun onCountDownEnded(refreshDelay: Long) {
        val presenter = presenter as OrderListLoader
        presenter.refreshWithDelay(refreshDelay)
    }

    /**
     * 根据商品类型打开商品详情
     */
    override fun onBuyAgain(order: OrderItemBase) {
        // skuType 1 opens the spring SKU page with an id built from skuId and the order time, and
        // 4 opens the room SKU page. Every other type, for example 0 or 2, opens the activity SKU
        // page.
        when (order.skuType) {
            1 -> {
                SpringSkuActivity.launch(
                    context,
                    HotelSubProjectEntry.getId(
                        order.skuId,
                        order.getTime()
                    ), true, ""
                )
            }
            4 -> {
                RoomSkuActivity.start(context, order.skuId, true, true, "")
            }
            else -> {
                ActivitySkuActivity.start(context, order.skuId, true, "")
            }
        }
    }

    /**
     * 查看退款/售后
     */
    override fun onRefundProgress(order: OrderItemBase) {
        // Types 1, 4 and 2 open the normal refund result by order id. Any other type, 0 included,
        // opens the activity result page with getRealId(true) and the refundId.
        when (order.skuType) {
            1, 4, 2 -> RefundResultActivity.start(order.orderId, context)
            else -> ActivityRefundResultActivity.launch(
                context,
                order.getRealId(true),
                order.refundId
            )
        }
    }

    /**
     * 如果是第三方的套餐，调到第三方处理
     */
    override fun handOffThirdHotel(order: OrderItemBase): Boolean {
        // A true result tells callers that the order has been handled and they must stop;
        // onAppoint, onGive and the other card actions return early on it.
        if (order.isThirdHotel) {
            handleThirdHotelOrder(order)
            return true
        }
        return false
    }

    private fun handleThirdHotelOrder(orderBean: OrderItemBase) {
        // Group type 1 launches at once. Other groups first need the server's createShopOrder to pass.
        if (orderBean.getOrderGroupType() == 1) {
            launchMiniProgram(orderBean)
        } else {
            requestOrderThenRun(orderBean.getOrderId()) {
                launchMiniProgram(orderBean)
            }
        }
    }

    /**
     * The action runs only when createShopOrder returns code 200. Any other code toasts the server
     * message. Loading is hidden on both the success and the error path.
     */
    private fun requestOrderThenRun(orderId: String, action: () -> Unit) {
        showLoading()
        // bindToLifecycle ties the request to the fragment's lifecycle, so it is disposed along
        // with it.
        HttpManager.applyDataTransformer(
            HttpManager.getOrderService().createShopOrder(orderId),
            bindToLifecycle<ResultBean>()
        )
            .subscribe(object : BaseObserver<ResultBean>() {
                protected override fun showError(e: ApiException?) {
                    super.showError(e)
                    hideLoading()
                }

                override fun onNext(resultBean: ResultBean) {
                    // 200 is the only code treated as success here.
                    if (resultBean.getCode() == 200) {
                        action()
                    } else {
                        ToastUtils.show(resultBean.getMessage())
                    }
                    hideLoading()
                }
            })
    }

    /**
     * 打开第三方酒店的微信小程序订单页
     */
    private fun launchMiniProgram(orderBean: OrderItemBase) {
        val api = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER")
        // Without WeChat installed, only a toast is shown and no request is sent.
        if (api.isWXAppInstalled) {
            val req = WXLaunchMiniProgram.Req()
            req.userName = orderBean.getWxMiniAppId()
            // The mini program is chosen by getWxMiniAppId and opened on its order page, with the
            // third-party hotel id as the query parameter.
            req.path = "/pages/order/index?hotel_id=" + orderBean.getThirdHotelId()
            // 按服务器环境选择小程序版本
            var miniProgramType = 0
            if (TextUtils.equals("http://203.0.113.28:9898/", "https://prod.example/")) {
                miniProgramType = 1
            } else if (TextUtils.equals("https://test.example/", "https://prod.example/")) {
                miniProgramType = 2
            }
            req.miniprogramType = miniProgramType
            api.sendReq(req)
        } else {
            ToastUtils.show("您还没有安装微信")
        }
    }

    /**
     * 申请退款
     */
    override fun onApplyRefund(order: OrderItemBase) {
        // Delegates to onCheckRefund, which checks refund eligibility before opening any refund form.
        onCheckRefund(order)
    }

    /**
     * 写评论
     */
    override fun onWriteComment(evaluateExtra: CommentParams) {
        WriteCommentActivity.start(context, evaluateExtra)
    }

    /**
     * Splits by order kind. Non-integral skuType 0 orders ask the prize service's getRefundPage
     * and, if the refund is allowed, open the exhibition refund form. All other orders ask
     * checkRefund with type and category. In both paths a refusal refreshes the list before
     * showing a tip, and loading is hidden on success and on error.
     */
    override fun onCheckRefund(orderBean: OrderItemBase) {
        showLoading()
        val skuType = orderBean.getSkuType()
        val orderId = orderBean.getOrderId()
        // Example: a skuType 0 integral order skips this branch and goes to checkRefund.
        if (skuType == 0 && !orderBean.isIntegralOrder()) {
            HttpManager.applyDataTransformer(
                HttpManager.getPrizeService().getRefundPage(orderId, ""),
                bindUntilDestroyView<RefundPageBean>()
            )
                .subscribe(object : BaseObserver<RefundPageBean>() {
                    protected override fun showError(ex: ApiException?) {
                        super.showError(ex)
                        hideLoading()
                    }

                    override fun onNext(refundPageBean: RefundPageBean) {
                        // Hidden before branching, so the indicator is gone whether a form or a
                        // dialog follows.
                        hideLoading()
                        if (refundPageBean.canRefund()) {
                            ApplyRefundExhibitionActivity.start(context, orderId)
                        } else {
                            refresh()
                            // An empty server message gives the generic not-allowed tip. Otherwise
                            // the server's text is shown through showMessageWithCallCenter.
                            if (TextUtils.isEmpty(refundPageBean.getMessage())) {
                                RefundTipDialog.showRefundNotAllowed(activity, null)
                            } else {
                                RefundTipDialog.showMessageWithCallCenter(activity, refundPageBean.getMessage(), null)
                            }
                        }
                    }
                })
        } else {
            HttpManager.applyDataTransformer(
                HttpManager.getOrderService()
                    .checkRefund(orderId, skuType, orderBean.getCategoryId()),
                bindUntilDestroyView<RefundPageNormalBean>()
            )
                .subscribe(object : BaseObserver<RefundPageNormalBean>() {
                    protected override fun showError(e: ApiException?) {
                        super.showError(e)
                        hideLoading()
                    }

                    override fun onNext(resultBean: RefundPageNormalBean) {
                        hideLoading()
                        if (resultBean.canRefund()) {
                            // Group type 1 opens the normal refund form and every other group
                            // opens the activity refund form; both receive the same id, type and
                            // category.
                            if (orderBean.getOrderGroupType() == 1) {
                                ApplyRefundNormalActivity
                                    .start(context, orderId, skuType, orderBean.getCategoryId())
                            } else {
                                ApplyRefundActivityActivity
                                    .start(context, orderId, skuType, orderBean.getCategoryId())
                            }
                        } else {
                            refresh()
                            // This branch always shows the generic tip and does not read any
                            // message from the response.
                            RefundTipDialog.showRefundNotAllowed(activity, null)
                        }
                    }
                })
        }
    }

    /**
     * 去支付
     */
    override fun onPayOrder(orderBean: OrderItemBase) {
        // Hands the order's id, sku type, type and promotion straight to PayActivity without
        // checking them first.
        PayActivity.startPayWithDetail(
            activity,
            orderBean.getOrderId(),
            orderBean.getSkuType(),
            orderBean.getType(),
            orderBean.getPromotion(),
            true
        )
    }

    /**
     * 核销码
     */
    override fun onShowCode(orderBean: OrderItemBase) {
        // Third-party orders have no in-app code, so the user is pointed to SMS. For other orders
        // the code page opens only when handOffThirdHotel did not hand the order to a third-party hotel.
        if (orderBean.isThird()) {
            RefundTipDialog.showMessage(activity, "请查看短信进行使用", "", "知道了")
        } else if (!handOffThirdHotel(orderBean)) {
            CodeDetailActivity.startWithId(
                context,
                orderBean.getOrderId(),
                orderBean.getSkuName(),
                orderBean.getSkuType()
            )
        }
    }

    /**
     * 删除订单
     */
    override fun onDeleteOrder(order: OrderItemBase) {
        // Captured before the dialog so the confirm listener can use them after the user answers.
        val skuType = order.getSkuType()
        val orderId = order.getOrderId()
        // When canShow() is false the call returns without showing anything, and nothing is
        // deleted.
        if (ConfirmDialog.canShow()) {
            val builder = ConfirmDialog.ConfirmDialogBuilder(activity)
            builder.setMessage("确定删除该订单？")
            builder.setListener(object : ItemClickListener<Boolean> {
                override fun onItemClick(confirmed: Boolean) {
                    // A false answer, meaning the user declined, does nothing.
                    if (confirmed) {
                        // The blocking dialog stays up until onNext dismisses it.
                        LoadingDialog.showBlocking(activity)
                        // Uses the same split as onCheckRefund: only a non-integral skuType 0
                        // order goes to the prize service, and everything else goes to deleteOrder
                        // with its skuType.
                        val request =
                            if (skuType == 0 && !order.isIntegralOrder()) HttpManager.getPrizeService().deleteExhibitionOrder(
                                orderId
                            ) else HttpManager.getOrderService().deleteOrder(orderId, skuType)
                        // applyTransformer delivers the whole BaseBean, so both the success flag
                        // and the message are available in onNext.
                        HttpManager.applyTransformer(
                            request,
                            bindToLifecycle<BaseBean>()
                        )
                            .subscribe(object : BaseObserver<BaseBean>() {
                                override fun onNext(baseBean: BaseBean) {
                                    val msg: String = baseBean.getMsg()
                                    // Success shows fixed text and failure shows the server msg.
                                    // Both outcomes dismiss the dialog and refresh the list.
                                    ToastUtils.show(if (baseBean.isSuccess()) "刪除成功" else msg)
                                    LoadingDialog.dismissCurrent()
                                    refresh()
                                }
                            })
                    }
                }
            })
            builder.show()
        }
    }

    /**
     * 取消订单
     */
    override fun onCancelOrder(orderBean: OrderItemBase) {
        // Follows the same path as onDeleteOrder with the cancel requests and text: the same
        // canShow gate, the same skuType 0 split, and dismiss-then-refresh on any response.
        val skuType = orderBean.getSkuType()
        val orderId = orderBean.getOrderId()
        if (ConfirmDialog.canShow()) {
            val builder = ConfirmDialog.ConfirmDialogBuilder(activity)
            builder.setMessage("确定取消该订单？")
            builder.setListener(object : ItemClickListener<Boolean> {
                override fun onItemClick(confirmed: Boolean) {
                    if (confirmed) {
                        LoadingDialog.showBlocking(activity)
                        val request =
                            if (skuType == 0 && !orderBean.isIntegralOrder()) HttpManager.getPrizeService().cancelExhibitionOrder(
                                orderId
                            ) else HttpManager.getOrderService().cancelOrder(orderId, skuType)
                        HttpManager.applyTransformer(
                            request,
                            bindToLifecycle<BaseBean>()
                        )
                            .subscribe(object : BaseObserver<BaseBean>() {
                                override fun onNext(baseBean: BaseBean) {
                                    val msg: String = baseBean.getMsg()
                                    // On success the fixed text is shown, on failure the server's
                                    // msg; the list refreshes either way.
                                    ToastUtils.show(if (baseBean.isSuccess()) "取消成功" else msg)
                                    LoadingDialog.dismissCurrent()
                                    refresh()
                                }
                            })
                    }
                }
            })
            builder.show()
        }
    }

    /**
     * 分享
     */
    override fun onInviteFriends(order: OrderItemBase) {
        // Built from the sku name, the promotion's image and business id, and the sku id; the
        // "sku" and 6 arguments are fixed values passed as they are.
        val share = ShareBean(
            order.getSkuName(),
            order.getPromotion().getSkuImage(),
            "",
            order.getPromotion().getBusinessId(),
            order.getSkuId(),
            "sku",
            6
        )
        share.setPromotionAction("2")
        ShareController(this).shareWithPermission(share)
    }

    /**
     * 预约
     */
    override fun onAppoint(order: OrderItemBase) {
        if (handOffThirdHotel(order)) {
            return
        }
        // A null or empty list returns silently. Example: three items open a chooser dialog in
        // mode 0, while a single item goes straight to CardDetailActivity with its cardId.
        val showAppoints = order.showAppoints
        if (showAppoints == null || showAppoints.isEmpty()) {
            return
        }
        if (showAppoints.size > 1) {
            OrderSkuDialog.show(
                activity,
                showAppoints,
                "请选择您要预约的产品",
                0,
                object : ItemClickListener<OrderItemBase.OrderSkuItem> {
                    override fun onItemClick(sku: OrderItemBase.OrderSkuItem) {
                        CardDetailActivity.start(
                            context,
                            sku.cardId,
                            order.skuType
                        )
                    }
                })
        } else {
            CardDetailActivity
                .start(context, showAppoints[0].cardId, order.skuType)
        }
    }

    /**
     * 赠送
     */
    override fun onGive(order: OrderItemBase) {
        if (handOffThirdHotel(order)) {
            return
        }
        // Same pattern as onAppoint, but the chooser uses mode 1 and every choice ends in giveSku.
        val giveItems = order.canGiveDetail
        if (giveItems == null || giveItems.isEmpty()) {
            return
        }
        if (giveItems.size > 1) {
            OrderSkuDialog.show(
                activity,
                giveItems,
                "请选择您要赠送的产品",
                1,
                object : ItemClickListener<OrderItemBase.OrderSkuItem> {
                    override fun onItemClick(sku: OrderItemBase.OrderSkuItem) {
                        giveSku(sku)
                    }
                })
        } else {
            giveSku(giveItems[0])
        }
    }

    /**
     * 查看卡项列表
     */
    override fun onBindCards(order: OrderItemBase) {
        if (handOffThirdHotel(order)) {
            return
        }
        // Passes 3 as the second argument; onUseCards opens the same list with named arguments and
        // leaves that parameter at its default.
        CardListActivity
            .start(
                activity!!,
                3,
                order.skuType,
                order.orderId
            )
    }

    /**
     * 赠送
     *
     * @param item 要赠送的产品
     */
    private fun giveSku(item: OrderItemBase.OrderSkuItem) {
        // The GiveBean carries only the item name and cardId, with the other text fields empty.
        // NoOpCallback discards the Boolean result.
        GiveFragmentHolder(this)
            .showGive(
                GiveBean(
                    item.name,
                    "",
                    item.cardId,
                    "sku",
                    ""
                ), NoOpCallback.INSTANCE
            )
    }

    /**
     * isIntegral is checked first. Example: isIntegral true with skuType 0 opens the integral
     * detail page. A non-integral skuType 0 order opens BaseOrderDetailActivity with the fixed
     * value 21, and every other order opens OrderDetailActivity.
     */
    override fun onOpenDetail(
        orderId: String,
        skuType: Int,
        categoryId: String,
        evaluated: Boolean,
        isIntegral: Boolean
    ) {
        if (isIntegral) {
            IntegralOrderDetailActivity.start(
                context,
                orderId,
                skuType,
                categoryId,
                evaluated
            )
        } else if (skuType == 0) {
            BaseOrderDetailActivity.startOrderDetail(context, orderId, 21)
        } else {
            OrderDetailActivity.start(
                context,
                orderId,
                skuType,
                categoryId,
                evaluated
            )
        }
    }

    /**
     * 查看卡项
     */
    override fun onUseCards(orderBean: OrderItemBase) {
        if (handOffThirdHotel(orderBean)) {
            return
        }
        CardListActivity
            .start(
                activity!!,
                skuType = orderBean.skuType,
                orderId = orderBean.orderId
            )
    }

    /**
     * 打开盲盒
     */
    override fun onOpenBox(orderBean: OrderItemBase) {
        if (handOffThirdHotel(orderBean)) {
            return
        }
        // Only OrderItemBean carries openBox, so for any other OrderItemBase this method does
        // nothing.
        if (orderBean is OrderItemBean) {
            val openBox = (orderBean as OrderItemBean).openBox
            if (openBox == null || openBox.isEmpty()) {
                return
            }
            // With more than one box the user picks one in a mode 2 dialog; a single box goes
            // straight to chooseOpenBox.
            if (openBox.size > 1) {
                OrderSkuDialog.show(
                    activity, openBox, "请选择您要开启的盲盒", 2,
                    object : ItemClickListener<OrderItemBase.OrderSkuItem> {
                        override fun onItemClick(box: OrderItemBase.OrderSkuItem) {
                            chooseOpenBox(
                                (orderBean as OrderItemBean).orderId, box
                            )
                        }
                    })
            } else {
                chooseOpenBox(
                    (orderBean as OrderItemBean).orderId, openBox[0]
                )
            }
        }
    }

    /**
     * No request is made. Loading shows, and after a 300 ms delay message is toasted and loading
     * is hidden.
     */
    override fun onRemind(orderId: String, skuType: Int, message: String) {
        showLoading()
        // The value 1 is only a trigger. Observing on the main thread lets the toast and
        // hideLoading touch the UI, and the lifecycle binding disposes the chain if the fragment
        // ends before the delay has passed.
        Observable.just(1).delay(300L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(object : BaseObserver<Int>() {
                override fun onNext(value: Int) {
                    showFakeMessage(value)
                }

                private fun showFakeMessage(type: Int) {
                    ToastUtils.show(message)
                    hideLoading()
                }
            })
    }

    private fun chooseOpenBox(
        orderId: String,
        openBox: OrderItemBase.OrderSkuItem
    ) {
        // Example: openSize 3 lets the user pick a count in OrderCountDialog, while openSize 1
        // opens exactly one box with no dialog.
        if (openBox.openSize() > 1) {
            OrderCountDialog.showDialog(
                activity,
                openBox,
                object : ItemClickListener<Int> {
                    override fun onItemClick(count: Int) {
                        openMysteryBox(
                            orderId, openBox.specsId,
                            count
                        )
                    }
                })
        } else {
            openMysteryBox(orderId, openBox.specsId, 1)
        }
    }

    private fun openMysteryBox(
        orderId: String, specsId: String,
        count: Int
    ) {
        // The blocking dialog is dismissed on both success and error.
        LoadingDialog.showBlocking(activity)
        HttpManager.applyDataTransformer(
            HttpManager.getOrderService().openMysteryBox(orderId, specsId, count),
            bindUntilDestroyView<MysteryBoxInfo>()
        )
            .subscribe(object : BaseObserver<MysteryBoxInfo>() {
                protected override fun showError(e: ApiException?) {
                    super.showError(e)
                    LoadingDialog.dismissCurrent()
                }

                // Success shows the result dialog, then closes the loading and count dialogs and
                // refreshes. On error only loading is dismissed, and any open count dialog stays
                // up.
                override fun onNext(data: MysteryBoxInfo) {
                    MysteryBoxDialog.showMysteryBox(activity, data)
                    LoadingDialog.dismissCurrent()
                    OrderCountDialog.dismissCurrent()
                    refresh()
                }
            })
    }


    /**
     * 按原规格再次下单
     *
     * @param itemBeam 订单
     */
    override fun onPayBalance(itemBeam: OrderItemBean) {
        // Each spec becomes a SelectSkuEntry of specsId and num, and the list goes to the confirm
        // page as JSON. Example: specs (A, 2) and (B, 1) produce two entries. Null or empty specs
        // still send an empty list.
        val entryList: MutableList<SelectSkuEntry?> = ArrayList<SelectSkuEntry?>()
        val specs: List<OrderItemBase.OrderSkuItem>? = itemBeam.getSpecs()
        if (specs != null && !specs.isEmpty()) {
            for (orderSkuItem in specs) {
                entryList.add(SelectSkuEntry(orderSkuItem.getSpecsId(), orderSkuItem.getNum()))
            }
        }
        ActivityConfirmOrderActivity.launch(
            activity,
            itemBeam.getSkuId(),
            itemBeam.getSkuType(),
            GsonUtils.toJson(entryList),
            itemBeam.getPromotion()
        )
    }

    /**
     * Unregisters only when registered, so a second call does not fail. The adapter is released
     * and cleared before super runs.
     */
    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        val currentAdapter = adapter
        if (currentAdapter != null) {
            currentAdapter.release()
            adapter = null
        }
        super.onDestroyView()
    }

    override fun onMoreActions(
        order: OrderItemBase, moreView: View,
        showRefund: Boolean, showRefundProgress: Boolean, showGive: Boolean
    ) {
        // This fragment is passed in as the listener, so choices made in the popup come back into
        // these same handlers.
        val operationPopup = OrderOperationPopup(
            context!!,
            order,
            showRefund,
            showRefundProgress,
            showGive,
            this
        )
        operationPopup.show(moreView)
    }

    /**
     * 查看套餐的预约订单
     */
    override fun onAppointRecords(order: OrderItemBase) {
        if (handOffThirdHotel(order)) {
            return
        }
        // The orderRecords list is read here despite the local name. One record opens directly,
        // and several open a chooser; either way AppointOrderListActivity gets the order id, the
        // chosen cardId and the skuType.
        val showTickets = order.orderRecords
        if (showTickets == null || showTickets.isEmpty()) {
            return
        }
        if (showTickets.size > 1) {
            OrderSkuDialog.show(
                activity,
                showTickets,
                "请选择您要查看的套餐",
                0,
                object : ItemClickListener<OrderItemBase.OrderSkuItem> {
                    override fun onItemClick(sku: OrderItemBase.OrderSkuItem) {
                        openAppointOrderList(
                            order.orderId, sku.cardId,
                            order.skuType
                        )
                    }
                })
        } else {
            openAppointOrderList(
                order.orderId, showTickets[0].cardId,
                order.skuType
            )
        }
    }

    /**
     * 查看券码
     */
    override fun onShowTickets(order: OrderItemBase) {
        if (handOffThirdHotel(order)) {
            return
        }
        // Same pattern as onAppoint over showTickets: a null or empty list returns, one ticket
        // opens CardDetailActivity directly, and several open a chooser first.
        val showTickets = order.showTickets
        if (showTickets == null || showTickets.isEmpty()) {
            return
        }
        if (showTickets.size > 1) {
            OrderSkuDialog.show(
                activity,
                showTickets,
                "请选择您要查看券码的产品",
                0,
                object : ItemClickListener<OrderItemBase.OrderSkuItem> {
                    override fun onItemClick(sku: OrderItemBase.OrderSkuItem) {
                        CardDetailActivity
                            .start(
                                context,
                                sku.cardId,
                                order.skuType
                            )
                    }
                })
        } else {
            CardDetailActivity
                .start(
                    context,
                    showTickets[0].cardId,
                    order.skuType
                )
        }
    }

    /**
     * The skuType arrives here as orderType and is passed on unchanged.
     */
    private fun openAppointOrderList(orderId: String, cardId: String, orderType: Int) {
        AppointOrderListActivity.start(activity, orderId, cardId, orderType)
    }
}
