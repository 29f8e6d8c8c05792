/*
 * Shows one card-package entry: its header, optional image banner, booking and purchase notes,
 * order facts and the list of categories with their items. The presenter loads the data and hands
 * it to showCardDetail, which fills the views, stores the order ids that later clicks need, and
 * passes the categories to the RecyclerView adapter. Each refresh goes through
 * onCountDownFinished: it runs on every onResume, after a successful unblock, and after any answer
 * to an appointment cancel. Click callbacks from the adapter come back through CardDetailListener
 * and open booking, code-detail, complaint or phone-call flows.
 */
package com.fenronix.spring.busy.mine.card.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.hitomi.tilibrary.transfer.TransferConfig
import com.hitomi.tilibrary.transfer.Transferee
import com.fenronix.library.bean.BaseBean
import com.fenronix.library.http.ApiException
import com.fenronix.library.util.SpUtils
import com.fenronix.library.util.ToastUtils
import com.fenronix.library.util.ValidatorUtils
import com.fenronix.library.permission.RxPermissions
import com.fenronix.library.widget.ItemClickListener
import com.fenronix.library.widget.web.WebAgent
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.busy.hotel.detail.HotelImageBannerAdapter
import com.fenronix.spring.busy.mine.card.CardCategoryBean
import com.fenronix.spring.busy.mine.card.CardItemBean
import com.fenronix.spring.busy.mine.code.CodeDetailActivity
import com.fenronix.spring.busy.order.activity.AppointOrderListActivity
import com.fenronix.spring.busy.order.confirm.activity.room.ConfirmRoomOrderActivity
import com.fenronix.spring.busy.order.confirm.activity.spring.ConfirmSpringOrderActivity
import com.fenronix.spring.busy.order.detail2.suit.SwitchSuitActivity
import com.fenronix.spring.extend.startSingleTop
import com.fenronix.spring.network.BaseObserver
import com.fenronix.spring.network.RequestUtils
import com.fenronix.spring.util.AppUtils
import com.fenronix.spring.widget.PermissionRequests
import com.fenronix.spring.widget.TransGlideCache
import com.fenronix.spring.widget.dialog.ComplaintDialog
import com.fenronix.spring.widget.dialog.ConfirmDialog
import com.qmuiteam.qmui.kotlin.onClick
import kotlinx.android.synthetic.main.activity_card_detail.*

class CardDetailActivity : BaseSwipeBackActivity<CardDetailPresenter>(), CardDetailView, CardDetailListener {

    // Kept from the last loaded card so that tips can show it when the message is the placeholder
    // "fakeMsg".
    private var usedTips: String? = null
    // Stays null until the first showCategories call, which decides whether to build the list or
    // only swap its data.
    private var categoryAdapter: CardCategoryAdapter? = null

    // 加载富文本
    private lateinit var byWebView: WebAgent
    // Both WebAgents are created in initView, so showCardDetail must not run before initView or
    // the lateinit access throws.
    private lateinit var byBuyWebView: WebAgent

    // Puts card_id and sku_type into the intent; createPresenter and initView read them back under
    // the same keys.
    companion object Launcher {
        /**
         * 打开卡包类型详情
         */
        @JvmStatic
        fun start(context: Context?, cardId: String?, skuType: Int) {
            context?.startSingleTop({
                it.putExtra("card_id", cardId)
                it.putExtra("sku_type", skuType)
            }, CardDetailActivity::class.java)
        }
    }

    // Assigned only in showCardDetail; onAppointClick reads it, so a click before the first load
    // throws UninitializedPropertyAccessException.
    lateinit var mOrderId: String
    private var orderDetailId: String? = null
    // Defaults to 1 until initView reads the sku_type extra, which also defaults to 1.
    private var skuType = 1

    private var transferManager: Transferee? = null

    // The first call sets the layout manager and adapter; later calls keep that adapter and only
    // give it the new list.
    private fun showCategories(data: List<CardCategoryBean>) {
        if (categoryAdapter == null) {
            rlv.layoutManager = LinearLayoutManager(this)
            categoryAdapter = CardCategoryAdapter(data, this)
            rlv.adapter = categoryAdapter
        } else {
            categoryAdapter!!.setNewData(data, false)
        }
    }

    // Sends the unblock request for one order-detail id and toasts the server message; only a
    // successful answer triggers a reload.
    private fun cancelOrder(orderId: String) {
        showLoading()
        RequestUtils.applyTransformer(RequestUtils.getCardOrderService().unblockCard(orderId), bindUntilDestroyView())
            .subscribe(object : BaseObserver<BaseBean>() {
                override fun onNext(t: BaseBean) {
                    ToastUtils.show(t.msg)
                    if (t.isSuccess) {
                        onCountDownFinished()
                    }
                }
            })
    }

    private fun bindCategories(data: CardItemBean) {
        val categorys = data.category
        // A null or empty category list still goes through showCategories, so an adapter from an
        // earlier load is emptied, not left showing old rows.
        if (categorys.isNullOrEmpty()) {
            showCategories(ArrayList())
            return
        }

        // On the first bind categoryAdapter is still null here, because showCategories creates it
        // only after this loop.
        categorys.forEach {
            it.convert(categoryAdapter)
        }
        showCategories(categorys)
    }

    override fun onUseRecordClick(item: UseRecordBean) {
        // Nothing happens when ConfirmDialog.canShow returns false.
        if (ConfirmDialog.canShow()) {
            ConfirmDialog.ConfirmDialogBuilder(this)
                .setMessage("确定取消该订单？")
                .setListener(object : ItemClickListener<Boolean> {
                    override fun onItemClick(t: Boolean) {
                        if (t) {
                            showLoading()
                            // Runs only when the user confirms; errors go to the activity's own
                            // showError.
                            RequestUtils.applyTransformer(RequestUtils.getCardOrderService().cancelAppointment(item.appointment_id),
                                bindToLifecycle())
                                .subscribe(object : BaseObserver<BaseBean>() {
                                    override fun showError(ex: ApiException) {
                                        this@CardDetailActivity.showError(ex)
                                    }

                                    override fun onNext(baseBean: BaseBean) {
                                        val msg = baseBean.msg
                                        ToastUtils.show(if (baseBean.isSuccess) "取消成功" else msg)

                                        // Reloads after any onNext, success or not, so the record
                                        // list reflects the server state either way.
                                        this@CardDetailActivity.onCountDownFinished()
                                    }
                                })
                        }
                    }
                })
                .show()
        }
    }

    override fun openSkuDetail(id: String, codeId: String, codeUseTimes: Int, skuName: String, isGuardOpen: Boolean) {
        // The last flag is true only when the sku_type from the intent is 7.
        CodeDetailActivity.startWithSku(this, id, skuName, codeId, codeUseTimes, isGuardOpen, skuType == 7)
    }

    override fun showCardDetail(data: CardItemBean, firstLoad: Boolean) {
        mOrderId = data.order_id
        orderDetailId = data.order_detail_id

        suitNameView.text = data.specs_name
        usedTips = data.used_tips

        val imgs = data.imgs
        // The banner and "switch suit" branch needs at least one image and a card sku_type other
        // than 7; otherwise the else branch hides both and titles the page as a card detail.
        if (!imgs.isNullOrEmpty() && data.sku_type != 7) {
            // 切换套餐
            switchCodeView.onClick {
                // orderDetailId is read at click time with !!, so it must be non-null in the
                // loaded data.
                SwitchSuitActivity.start(this@CardDetailActivity, data.order_id, skuType, orderDetailId!!)
            }
            switchCodeView.text = "切换套餐"
            switchCodeView.visibility = View.VISIBLE
            mTitleNameView?.text = "套餐详情"
            // Collects only the URLs so the full-screen viewer gets the same order as the banner
            // pages.
            val images = ArrayList<String>()
            for (imageBean in imgs) {
                images.add(imageBean.imgUrl)
            }

            // 图片查看大图
            val gridTransConfig = TransferConfig.build()
                .setSourceUrlList(images)
                .setProgressIndicator(com.hitomi.tilibrary.style.progress.ProgressPieIndicator())
                .setIndexIndicator(com.hitomi.tilibrary.style.index.CircleIndexIndicator())
                .setImageLoader(TransGlideCache.create(this))
                .create()
            // The viewer instance is replaced on each load that has images.
            transferManager = Transferee.getDefault(this)
            transferManager?.setOnTransfereeStateChangeListener(object : Transferee.OnTransfereeStateChangeListener {
                // Rotation is allowed only while the full-screen viewer is open.
                override fun onShow() {
                    // 这行代码是为了让详情页启用旋转功能
                    this@CardDetailActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR)
                }

                // Closing the viewer locks portrait again and restores the light status bar.
                override fun onDismiss() {
                    // 这行代码是为了让详情页禁用旋转功能
                    this@CardDetailActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    this@CardDetailActivity.setLightStatusBar(true)
                }
            })
            productViewpager.setBanner(HotelImageBannerAdapter(imgs, true).apply {
                setOnItemClickListener(object : ItemClickListener<Int?> {
                    override fun onItemClick(position: Int?) {
                        // The tapped banner position becomes the viewer's start index, e.g.
                        // tapping the third image opens at index 2.
                        gridTransConfig.setNowThumbnailIndex(position!!)
                        transferManager?.apply {
                            apply(gridTransConfig)
                            if (this != null) {
                                show()
                            }
                        }
                    }
                })
            }, indicator)

            // With one image the indicator is GONE; with two or more it is VISIBLE.
            indicator.visibility = if (imgs.size > 1) View.VISIBLE else View.GONE
            suitTempView.visibility = View.VISIBLE
            bannerRootView.visibility = View.VISIBLE
        } else {
            switchCodeView.visibility = View.GONE
            suitTempView.visibility = View.GONE
            switchCodeView.text = "换一张卡"
            mTitleNameView?.text = "卡包详情"
            bannerRootView.visibility = View.GONE
        }


        suitReLogView.onClick {
            AppointOrderListActivity.start(this,
                data.order_id,
                data.order_detail_id,
                data.sku_type)
        }

        // 下面的界面，在初次进入或者有切换状态的时候会加载
        if (isStatusViewEnabled() || firstLoad) {
            // This whole block, notes and order facts, runs only on the first load or when
            // isStatusViewEnabled returns true; other reloads update only the header, banner and
            // categories.
            if (!TextUtils.isEmpty(data.booking_information)) {
                // 设置富文本
                byWebView.webView
                    .loadDataWithBaseURL(null, AppUtils.formatHtml(data.booking_information), null, null, null)
                orderNoteRootView.visibility = View.VISIBLE
            } else {
                orderNoteRootView.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(data.buy_information)) {
                // 设置富文本
                byBuyWebView.webView.loadDataWithBaseURL(null, AppUtils.formatHtml(data.buy_information), null, null, null)
                orderBuyNoteRootView.visibility = View.VISIBLE
            } else {
                orderBuyNoteRootView.visibility = View.GONE
            }
            // Texts below use the raw field values, so a null field is shown as the word null.
            cardNameView.text = "产品名称：${data.sku_name}"
            if (TextUtils.isEmpty(data.validity_time)) {
                suitValidity.visibility = View.GONE
            } else {
                suitValidity.text = "有效期：${data.validity_time}"
                suitValidity.visibility = View.VISIBLE
            }

            orderNumView.text = "订单编号：${data.order_id}"
            orderCreateView.text = "下单时间：${data.create_at}"
            // The prefix before the amount is five characters, so the span starts at index 5; for
            // "实付金额：¥99" it colours "¥99", indexes 5 to 8.
            payMoneyView.text = SpannableString("实付金额：¥${data.total_money}").also { spannable ->
                spannable.setSpan(ForegroundColorSpan(Color.parseColor("#FF6060")),
                    5,
                    spannable.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            buyUserView.text = "购买人：${data.user_name}"
            // The phone number goes through ValidatorUtils.maskMiddle before display.
            buyUserPhoneView.text = "手机号：${ValidatorUtils.maskMiddle((data.phone))}"
        }

        // Categories are bound on every load, not only inside the gated block.
        bindCategories(data)
    }

    override fun initView() {
        // Read here and not in createPresenter, so skuType is ready before any click handler uses
        // it.
        skuType = intent.getIntExtra("sku_type", 1)

        mTitleNameView?.text = "详情"
        val gradientDrawable = GradientDrawable()
        // A radius larger than half the view height rounds both short ends, so the button is
        // pill-shaped at any height under 400 pixels.
        gradientDrawable.cornerRadius = 200f
        gradientDrawable.setColor(Color.parseColor("#D8D8D8"))
        switchCodeView.background = gradientDrawable

        // Each WebAgent puts its WebView into its container at full width with wrap-content
        // height, without a progress bar.
        byWebView = WebAgent
            .with(this)
            .setParent(orderNoteView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
            .useWebProgress(false)
            .build()
        // Both agents use the same text zoom of 240.
        byWebView.setTextZoom(240)

        byBuyWebView = WebAgent
            .with(this)
            .setParent(orderBuyNoteView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
            .useWebProgress(false)
            .build()
        byBuyWebView.setTextZoom(240)
    }

    /**
     * 刷新所有数据
     */
    override fun onCountDownFinished() {
        // Every refresh in this activity funnels through this single call.
        presenter.loadCardDetail()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results other than RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // A result for request code 99 must carry a "data" extra; its string is passed to
                // the presenter as the new card id, and a missing extra throws at the !!.
                99 -> {
                    val id = data?.getStringExtra("data")
                    presenter.setCardId(id!!)
                }
            }
        }
    }

    // Runs on the first show as well as on every return, so each resume loads the detail again.
    override fun onResume() {
        super.onResume()

        // 页面返回时刷新一次数据
        onCountDownFinished()
    }


    override fun tips(title: String, msg: String) {
        // The literal "fakeMsg" is swapped for usedTips from the last load; any other message is
        // shown as given.
        if (TextUtils.equals("fakeMsg", msg)) {
            ComplaintDialog.showComplaint(this, title, usedTips)
        } else {
            ComplaintDialog.showComplaint(this, title, msg)
        }
    }

    override fun onAppointClick(item: CardSkuItemBean) {
        // sku_category_id 4 goes to the room-order screen; every other value goes to the
        // spring-order screen, both with the stored order ids.
        if (item.sku_category_id == 4) {
            // 房间预约
            ConfirmRoomOrderActivity.start(this, mOrderId, orderDetailId, item)
        } else {
            // 温泉预约
            ConfirmSpringOrderActivity.launch(this, mOrderId, orderDetailId, item)
        }
    }

    // The dialog shows the item's appointment message and audit status; confirming unblocks the
    // item's order detail.
    override fun onUseClick(item: CardSkuItemBean) {
        ComplaintDialog.showComplaintWithCallback(this,
            "封卡原因",
            item.appointment_message,
            true,
            item.no_show_audit_status,
            object : ItemClickListener<Boolean> {
                override fun onItemClick(t: Boolean) {
                    if (t) {
                        // Only a true result unblocks; false just closes.
                        cancelOrder(item.order_detail_id)
                    }
                }

                // 联系客服
                override fun onItemLongClick(t: Any?) {
                    // A long click asks for call permission and dials the number stored under
                    // "call_center".
                    PermissionRequests.requestCallPhone(this@CardDetailActivity,
                        RxPermissions(this@CardDetailActivity),
                        SpUtils.getString("call_center"))
                }
            })
    }

    // Plain item clicks are ignored on this screen.
    override fun onItemClick(t: CardSkuItemBean) {

    }

    override fun createPresenter(): CardDetailPresenter {
        // A missing card_id reaches the presenter as an empty string, not null.
        return CardDetailPresenter(intent.getStringExtra("card_id") ?: "")
    }

    // The synthetic view references used above all come from this layout.
    override fun getLayoutId(): Int = R.layout.activity_card_detail

}
