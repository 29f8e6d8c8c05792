/*
 * Shows a paged list of the user's cards in one of three modes, chosen by the "type" extra, and
 * sends taps on each card to the detail, binding, rights, preview or unban flows. start and
 * startSwapped wait for login, then put the type, sku type and order id into the intent. initView
 * reads these back, sets the title and footer buttons, passes them to the presenter as extras and
 * ends by calling onCountDownFinished. CardListLoader supplies the network call for the paged
 * presenter, and setLoadingMore adjusts the footer buttons. Any EmptyModel posted on the default
 * EventBus closes the screen, so the registration in onCreate is paired with the unregister in
 * onDestroy.
 */
package com.fenronix.spring.busy.mine.card.list

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.hitomi.tilibrary.transfer.TransferConfig
import com.hitomi.tilibrary.transfer.Transferee
import com.fenronix.library.bean.BaseBean
import com.fenronix.library.bean.BaseData
import com.fenronix.library.bean.ListData
import com.fenronix.library.http.ApiException
import com.fenronix.library.util.SpUtils
import com.fenronix.library.util.ToastUtils
import com.fenronix.library.permission.RxPermissions
import com.fenronix.library.widget.ItemClickListener
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseActivity
import com.fenronix.spring.base.PagedListView
import com.fenronix.spring.busy.mine.card.CardItemBean
import com.fenronix.spring.busy.mine.card.bind.CardBindUserInfoActivity
import com.fenronix.spring.busy.mine.card.detail.CardDetailActivity
import com.fenronix.spring.busy.mine.card.detail.StoreCardDetailActivity
import com.fenronix.spring.busy.mine.card.exchange.ExchangeCodeActivity
import com.fenronix.spring.busy.mine.card.rights.CardRightsDetailActivity
import com.fenronix.spring.extend.BaseSwipeBackRefreshListActivity
import com.fenronix.spring.extend.PagedListPresenter
import com.fenronix.spring.extend.startClearTop
import com.fenronix.spring.model.EmptyModel
import com.fenronix.spring.network.BaseObserver
import com.fenronix.spring.network.RequestUtils
import com.fenronix.spring.util.LoginManager
import com.fenronix.spring.widget.PermissionRequests
import com.fenronix.spring.widget.TransGlideCache
import com.fenronix.spring.widget.dialog.ActionSheetDialog
import com.fenronix.spring.widget.dialog.ComplaintDialog
import com.qmuiteam.qmui.kotlin.onClick
import io.reactivex.Observable
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CardListActivity : BaseSwipeBackRefreshListActivity<CardListAdapter, PagedListPresenter<PagedListView<MultiItemEntity>>>() {
    /**
     * Listener for the tips sheet: onItemClick forwards to onChecked, whose body is empty, so the
     * sheet's button result has no effect.
     */
    object NoOpBooleanListener : ItemClickListener<Boolean> {
        override fun onItemClick(data: Boolean) {
            onChecked(data)
        }

        fun onChecked(checked: Boolean) {}
    }

    companion object {
        @JvmStatic
        fun start(context: Context, type: Int = 1, skuType: Int, orderId: String = "") {
            LoginManager.instance.requireLogin(context, object : LoginManager.LoginCallback {
                override fun onFinished() {
                    val intent = Intent(context, CardListActivity::class.java)
                    intent.putExtra("type", type)
                    intent.putExtra("sku_type", skuType)
                    intent.putExtra("data", orderId)
                    context.startActivity(intent)
                }
            });
        }

        // The first int parameter is stored under "sku_type", the second under "type"
        fun startSwapped(context: Context, type: Int = 0, skuType: Int = 1, orderId: String = "") {
            LoginManager.instance.requireLogin(context, object : LoginManager.LoginCallback {
                override fun onFinished() {
                    // Launches through startClearTop rather than startActivity; when an existing
                    // instance receives the intent, onNewIntent runs initView again with the new
                    // extras.
                    context.startClearTop({
                        putExtra("type", skuType)
                        putExtra("sku_type", type)
                        putExtra("data", orderId)
                    }, CardListActivity::class.java)
                }
            })
        }
    }

    /**
     * Created on the first face preview and reused afterwards, so the state listener is attached
     * only once.
     */
    var imageTransfer: Transferee? = null
    private var listType = 0//1未失效 2已失效 3未绑定

    override fun getLayoutId(): Int {
        return R.layout.activity_card_list
    }

    override fun createAdapter(list: MutableList<MultiItemEntity>): CardListAdapter {
        // Both flags are taken from listType when the adapter is created: type 3 sets only the
        // first, type 1 sets only the second, and type 2 sets neither.
        return CardListAdapter(list, listType == 3, listType == 1, object : CardListAdapter.Callback {
            override fun onViewRights(item: CardItemBean) {
                CardRightsDetailActivity.start(this@CardListActivity, item.order_detail_id)
            }

            override fun onPreviewFace(imageView: ImageView, imageUrl: String) {
                if (imageTransfer == null) {
                    imageTransfer = Transferee.getDefault(this@CardListActivity).apply {
                        setOnTransfereeStateChangeListener(object : Transferee.OnTransfereeStateChangeListener {
                            override fun onShow() {
                                // Sensor orientation lets the previewed image rotate while the
                                // viewer is open; onDismiss sets portrait and the light status bar
                                // back.
                                this@CardListActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR)
                            }

                            override fun onDismiss() {
                                this@CardListActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                this@CardListActivity.setLightStatusBar(true)
                            }
                        })
                    }
                }
                // A fresh config is built on each tap and bound to just this image view and URL,
                // so the viewer opens a single page at index 0.
                val transInfo = TransferConfig.build().apply {
                    enableJustLoadHitPage(true)
                    enableDragClose(true)
                    setProgressIndicator(com.hitomi.tilibrary.style.progress.ProgressPieIndicator())
                    setIndexIndicator(com.hitomi.tilibrary.style.index.NumberIndexIndicator())
                    setTransferAnimator(com.hitomi.tilibrary.style.anim.TransitionAnimator())
                    enableScrollingWithPageChange(true)
                    setNowThumbnailIndex(0)
                    setOffscreenPageLimit(3)
                    setImageLoader(TransGlideCache.create(this@CardListActivity))
                }.bindImageView(imageView, imageUrl)
                // imageTransfer is non-null here because the block above assigns it whenever it
                // was null. The config is applied before show so the viewer opens on this image.
                imageTransfer!!.apply(transInfo)
                imageTransfer!!.show()
            }

            override fun showTips(title: String, content: CharSequence) {
                ActionSheetDialog.showWithButton(this@CardListActivity, title, content, "知道了", NoOpBooleanListener)
            }

            override fun onBind(item: CardItemBean) {
                CardBindUserInfoActivity.start(this@CardListActivity, item.order_detail_id, item.auth_id, item.sku_type)
            }

            override fun onUse(item: CardItemBean) {
                // isBan is checked first, so a banned card with sku type 8 still gets the
                // complaint dialog and not the store detail screen.
                when {
                    item.isBan() -> {
                        ComplaintDialog.showComplaintWithCallback(this@CardListActivity, "封卡原因", item.seal_card_message, true, item.no_show_audit_status, object : ItemClickListener<Boolean> {
                            override fun onItemClick(data: Boolean) {
                                handleConfirm(data)
                            }

                            private fun handleConfirm(unban: Boolean) {
                                // Only a true confirmation sends the unblock request for this
                                // card's order_detail_id.
                                if (unban) {
                                    cancelCardFrom(item.order_detail_id)
                                }
                            }

                            // A long click in the dialog asks for the phone-call permission and
                            // dials the number stored under "call_center" in SpUtils.
                            override fun onItemLongClick(data: Any?) {
                                handleCallCenter(data as Boolean)
                            }


                            private fun handleCallCenter(call: Boolean) {
                                PermissionRequests.requestCallPhone(this@CardListActivity, RxPermissions(this@CardListActivity), SpUtils.getString("call_center"))
                            }
                        })
                    }
                    8 == item.sku_type -> StoreCardDetailActivity.start(this@CardListActivity, item.order_detail_id)
                    else -> CardDetailActivity.start(this@CardListActivity, item.order_detail_id, 7)
                }
            }
        })
    }

    override fun createPresenter(): PagedListPresenter<PagedListView<MultiItemEntity>> {
        return CardListLoader()
    }

    override fun initView() {
        // When the extras are missing, the mode defaults to 1 and the sku type to 7.
        listType = intent.getIntExtra("type", 1)
        val skuType: Int = intent.getIntExtra("sku_type", 7)
        multipleStatusView?.setEmptyViewResId(R.layout.empty_card_view)
        when (listType) {
            2 -> {
                mTitleNameView?.text = "已失效的卡"
            }
            1 -> {
                // Mode 1 labels the invalidView button as a link to expired cards, and a tap opens
                // mode 2 with the same sku type.
                findViewById<TextView>(R.id.invalidView).text = "查看已失效的卡"
                mTitleNameView?.text = "我的卡包"
                findViewById<TextView>(R.id.invalidView).onClick {
                    start(this, 2, skuType)
                }
            }
            3 -> {
                // For mode 3 the title depends on whether the sku type is 8.
                mTitleNameView?.text = if (skuType == 8) "未激活的卡" else "未绑定的卡"
                val textView = findViewById<TextView>(R.id.invalidView)
                textView.text = "返回我的卡包"
                textView.onClick {
                    // A tap goes back to mode 1 with the same sku type, through start and so
                    // through the login check.
                    start(this, 1, skuType)
                }
            }
        }
        findViewById<TextView>(R.id.goChange).onClick {
            BaseActivity.startNewTask(this, ExchangeCodeActivity::class.java)
        }

        // These extras go to the presenter for the list request. order_id is null only when the
        // intent carries no "data" extra, which start and startSwapped always set.
        presenter.putExtra("order_id", intent.getStringExtra("data"))
        presenter.putExtra("sku_type", skuType)
        presenter.putExtra("card_type", listType)
        onCountDownFinished()
    }

    override fun setLoadingMore(flag: Boolean) {
        super.setLoadingMore(flag)
        // Buttons are only changed when the flag is true. With type 1, goChange shows only while
        // the list is empty, so the exchange entry appears only for an empty wallet.
        if (flag) {
            // Type 2, or any value other than 1 and 3, hides both footer buttons.
            when (listType) {
                1 -> {
                    if (adapter.data.size > 0) {
                        findViewById<TextView>(R.id.goChange).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.goChange).visibility = View.VISIBLE
                    }
                    findViewById<TextView>(R.id.invalidView).visibility = View.VISIBLE
                }
                3 -> {
                    // Mode 3 never shows the exchange entry but keeps the back-to-wallet button.
                    findViewById<TextView>(R.id.goChange).visibility = View.GONE
                    findViewById<TextView>(R.id.invalidView).visibility = View.VISIBLE

                }
                else -> {
                    findViewById<TextView>(R.id.goChange).visibility = View.GONE
                    findViewById<TextView>(R.id.invalidView).visibility = View.GONE
                }
            }
        }
    }

    class CardListLoader : PagedListPresenter<PagedListView<MultiItemEntity>>() {
        /**
         * Only the endpoint is chosen here; the RequestBody arrives from PagedListPresenter.
         */
        override fun createRequest(body: RequestBody): Observable<BaseData<ListData<CardItemBean>>> {
            return RequestUtils.getCardOrderService().getManyCardList(body)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: EmptyModel) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // The check means unregister is only called for an instance that is actually registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must come before initView, because initView reads `intent`; without it the
        // original launch extras would be used again.
        setIntent(intent)
        initView()
    }

    private fun cancelCardFrom(id: String) {
        // The loading view is hidden on both paths. The message is always shown as a toast, but
        // the list reloads only when the response reports success.
        showLoading()
        RequestUtils.applyTransformer(RequestUtils.getCardOrderService().unblockCard(id), bindUntilDestroyView()).subscribe(object : BaseObserver<BaseBean>() {
            override fun onNext(item: BaseBean) {
                hideLoading()
                ToastUtils.show(item.msg)
                if (item.isSuccess) {
                    refresh()
                }
            }

            // The base showError still runs first for the default error handling; this override
            // only adds hideLoading.
            override fun showError(e: ApiException) {
                super.showError(e)
                hideLoading()
            }
        })
    }
}
