/*
 * Shows an exhibition order's detail and turns its status into the bottom action buttons: delete,
 * cancel, pay, invoice, refund or refund progress. Each button leads to a confirm dialog, an HTTP
 * call or another screen. Payment proof images go through a pipeline: picked paths are stored in
 * imagePaths, a Qiniu upload token is fetched, and one tick per image is emitted 50 ms apart. Each
 * image is then compressed and uploaded on an io thread, and its returned URL is stored by index
 * in uploadedUrls. When every image has a URL, the adapter's existing proofs and the new URLs are
 * joined with '|' and sent as pay_proof, and a success reloads the page through
 * onCountDownFinished. The destroyed and uploadFailed flags are read by each upload's cancellation
 * signal, so leaving the page or one failed upload cancels the uploads still in progress.
 */
package com.fenronix.spring.busy.order.detail.exhibition

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import com.fenronix.library.bean.BaseBean
import com.fenronix.library.http.ApiException
import com.fenronix.library.http.JsonRequestBody
import com.fenronix.library.http.func.ResultFunc
import com.fenronix.library.util.LogUtils
import com.fenronix.library.util.ToastUtils
import com.fenronix.library.util.graphics.BitmapUtils
import com.fenronix.library.widget.ItemClickListener
import com.fenronix.library.widget.PullRefreshScrollView
import com.fenronix.library.util.IdGenerator
import com.fenronix.spring.R
import com.fenronix.spring.busy.order.refund.exhibition.RefundPageBean
import com.fenronix.spring.api.bean.QiNiuToken
import com.fenronix.spring.api.bean.v3.RefundPageNormalBean
import com.fenronix.spring.busy.common.pickerphoto.SelectMode
import com.fenronix.spring.busy.common.pickerphoto.intent.PhotoPickerIntent
import com.fenronix.spring.busy.order.detail.BaseOrderDetailActivity
import com.fenronix.spring.busy.order.detail.OrderDetailView
import com.fenronix.spring.busy.order.exhibition.ExhibitionOrderBean
import com.fenronix.spring.busy.order.invoice.ApplyForInvoiceActivity
import com.fenronix.spring.busy.order.invoice.InvoiceDetailActivity
import com.fenronix.spring.busy.order.invoice.InvoiceTipDialog
import com.fenronix.spring.busy.order.refund.activity.ActivityRefundResultActivity
import com.fenronix.spring.busy.order.refund.exhibition.ApplyRefundExhibitionActivity
import com.fenronix.spring.busy.pay.base.AbsBasePayActivity
import com.fenronix.spring.busy.pay.exhibitors.PayActivity
import com.fenronix.spring.network.BaseObserver
import com.fenronix.spring.network.RetrofitManager
import com.fenronix.spring.network.HttpManager
import com.fenronix.spring.widget.dialog.ConfirmDialog
import com.fenronix.spring.widget.dialog.LoadingDialog
import com.fenronix.spring.widget.dialog.RefundTipDialog
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.qiniu.android.storage.UpCancellationSignal
import com.qiniu.android.storage.UploadOptions
import com.qiniu.android.storage.UpProgressHandler
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import java.util.concurrent.TimeUnit

class ExhibitionOrderDetailActivity :
    BaseOrderDetailActivity<ExhibitionOrderDetailPresenter, ExhibitionOrderDetailAdapter>(),
    ExhibitionCallback {

    companion object {
        /**
         * Exposed to Java as a mutable static field. onPicturesAdded subtracts the images already
         * shown from it, so with 3 shown the picker allows 4 more.
         */
        @JvmField
        var maxPhotoCount = 7
    }

    /**
     * Request code for the picker started in onPicturesAdded; its result starts an upload batch in
     * onActivityResult.
     */
    private val requestCodePhoto = 11
    /**
     * A RESULT_OK with this code reloads the page through onCountDownFinished.
     */
    private val requestCodeRefresh = 12
    /**
     * Set only in createPresenter from the "data" extra; submitPayProof sends it as order_id.
     */
    lateinit private var orderId: String
    /**
     * Local paths of the batch being uploaded. CompressAndUploadMapper reads them by tick index,
     * and the list is cleared once the whole batch has URLs.
     */
    private val imagePaths = arrayListOf<String>()
    /**
     * Maps upload index to returned URL. Keying by index instead of appending keeps URLs in picked
     * order however the uploads finish; buildPayProof reads keys 0 until size().
     */
    private val uploadedUrls = SparseArray<String>()
    /**
     * Set in onDestroy before super, so uploads still running see it through their cancellation
     * signal.
     */
    private var destroyed = false
    private var uploadFailed = false

    override fun openRefundResult(orderId: String) {
        //活动退款结果
        ActivityRefundResultActivity.launch(this, orderId, "")
    }

    /**
     * Opens the multi-select picker, with camera, for the remaining slots only. The selection
     * comes back in onActivityResult under requestCodePhoto.
     */
    override fun onPicturesAdded(imgs: ArrayList<String>) {
        val photoPickerIntent = PhotoPickerIntent(this)
        photoPickerIntent.setSelectMode(SelectMode.MULTI)
        photoPickerIntent.setShowCamera(true)
        photoPickerIntent.setMaxTotal(maxPhotoCount - imgs.size)
        startActivityForResult(photoPickerIntent, requestCodePhoto)
    }

    override fun createAdapter(data: MutableList<MultiItemEntity>?, orderDetailView: OrderDetailView?): ExhibitionOrderDetailAdapter {
        return ExhibitionOrderDetailAdapter(data, this)
    }

    /**
     * Called by the base class to build the presenter. It also captures orderId, which the proof
     * upload uses later.
     */
    override fun createPresenter(): ExhibitionOrderDetailPresenter {
        val id = intent.getStringExtra("data")
        orderId = id
        return ExhibitionOrderDetailPresenter(id)
    }

    /**
     * Resets all batch state first, so URLs or a failure flag from an earlier batch cannot carry
     * into this one. A null or empty list means nothing to upload, so the proofs at position are
     * resubmitted at once; otherwise the paths are stored and the token request starts the upload
     * chain. onActivityResult reuses this with -1 to start a batch of newly picked photos.
     */
    override fun onPictureRemoved(imgs: ArrayList<String>?, position: Int) {
        imagePaths.clear()
        uploadedUrls.clear()
        uploadFailed = false
        if (imgs.isNullOrEmpty()) {
            submitPayProof(position)
        } else {
            imagePaths.addAll(imgs)
            requestUploadToken()
        }
    }

    /**
     * Joins the adapter's proofs at curIndex, then the uploaded URLs by key, with '|' between
     * items and none leading. Example: proofs [a, b] and URLs {0: u0, 1: u1} give "a|b|u0|u1";
     * with neither, the result is empty.
     */
    private fun buildPayProof(curIndex: Int): String {
        val stringBuffer = StringBuffer()
        val proofs = adapter.getProofsAt(curIndex)
        if (!proofs.isNullOrEmpty()) {
            proofs.forEachIndexed { _, s ->
                if (stringBuffer.isNotEmpty()) {
                    stringBuffer.append('|')
                }
                stringBuffer.append(s)
            }
        }
        if (uploadedUrls.size() > 0) {
            (0 until uploadedUrls.size()).forEach {
                if (stringBuffer.isNotEmpty()) {
                    stringBuffer.append('|')
                }
                stringBuffer.append(uploadedUrls[it])
            }
        }
        return stringBuffer.toString()
    }

    /**
     * Stops the pull-to-refresh spinner, sets up the countdown area, then configures the bottom
     * buttons from the bean's status.
     */
    fun bindOrderDetail(orderDetailBean: ExhibitionOrderBean) {
        findViewById<PullRefreshScrollView>(R.id.scrollView).finishRefresh()
        if (orderDetailBean.status == 1) {
            if (orderDetailBean.isPublicPay) {
                odCountdownRoot.visibility = View.GONE
            } else {
                val countDown = orderDetailBean.countDown
                // A pending order with time left runs the presenter countdown. When none is left,
                // the detail is reloaded instead of counting down from zero or less.
                if (countDown > 0) {
                    odCountdownRoot.visibility = View.VISIBLE
                    presenter.startCountdown(countDown)
                } else {
                    presenter.loadDetail(true)
                    odCountdownRoot.visibility = View.GONE
                }
            }
        } else {
            odCountdownRoot.visibility = View.GONE
            // Status 4 without public pay has no actions, so the whole bottom bar is hidden and
            // the button setup below is skipped.
            if (orderDetailBean.status == 4 && !orderDetailBean.isPublicPay) {
                odBottomRoot.visibility = View.GONE
                return
            }
        }

        // The same views are rebound on every load, so their state is reset first: the left button
        // stays unused, and middle and right start enabled with their default styles.
        leftDealView.visibility = View.INVISIBLE
        leftDealView.setBackgroundResource(R.drawable.selector_btn_style_stroke_green)
        middleDealView.setBackgroundResource(R.drawable.selector_btn_style_stroke_green)
        rightDealView.setBackgroundResource(R.drawable.selector_btn_style_solid_green_new)
        middleDealView.isEnabled = true
        rightDealView.isEnabled = true

        // Statuses not listed below leave middle and right as an earlier bind left them.
        when (orderDetailBean.status) {
            -2, -1 -> {
                //删除订单
                middleDealView.visibility = View.INVISIBLE
                rightDealView.text = "删除订单"
                rightDealView.setOnClickListener {
                    confirmDeleteOrder(orderDetailBean.order_id)
                }
                rightDealView.visibility = View.VISIBLE
            }
            1 -> {
                //待支付
                rightDealView.visibility = View.VISIBLE
                if (orderDetailBean.isPublicPay) {
                    //公帐：取消订单
                    middleDealView.visibility = View.INVISIBLE
                    rightDealView.text = "取消订单"
                    rightDealView.setOnClickListener {
                        confirmCancelOrder(orderDetailBean.order_id)
                    }
                } else {
                    //待支付：取消订单，去支付
                    middleDealView.text = "取消订单"
                    middleDealView.setOnClickListener {
                        confirmCancelOrder(orderDetailBean.order_id)
                    }
                    middleDealView.visibility = View.VISIBLE
                    rightDealView.text = "去支付"
                    rightDealView.setOnClickListener {
                        payOrder(orderDetailBean.order_id, 21)
                    }
                }
            }
            4 -> {
                //公帐：取消订单
                middleDealView.visibility = View.INVISIBLE
                rightDealView.visibility = View.VISIBLE
                rightDealView.text = "取消订单"
                rightDealView.setOnClickListener {
                    confirmCancelOrder(orderDetailBean.order_id)
                }
            }
            2 -> {
                //发票、申请退款
                rightDealView.visibility = View.VISIBLE
                // The right button shows the invoice action, and the refund button goes on the
                // middle one if it stays visible, else it takes over the right one. Trace:
                // is_invoice 4, or any value other than 1, 2 or 3, hides the middle, so right ends
                // up as "申请退款"; 1 or 3 gives right "申请发票" and middle "申请退款".
                val invoiceStatus = orderDetailBean.is_invoice
                if (4 == invoiceStatus) {
                    middleDealView.visibility = View.GONE
                } else {
                    middleDealView.visibility = View.VISIBLE
                    when (invoiceStatus) {
                        1, 3 -> {
                            //3：可开票，1：不可开票
                            rightDealView.text = "申请发票"
                        }
                        2 -> {
                            //查看发票
                            rightDealView.text = "查看发票"
                        }
                        else -> {
                            middleDealView.visibility = View.GONE
                        }
                    }
                    // The branches match the labels above; for 1 the tip dialog gets the bean's
                    // no_invoice text.
                    rightDealView.setOnClickListener {
                        when (invoiceStatus) {
                            1 -> {
                                InvoiceTipDialog.showTip(this, orderDetailBean.no_invoice)
                            }
                            2 -> {
                                openInvoiceDetail(orderDetailBean.invoice_id)
                            }
                            3 -> {
                                openInvoiceApply(orderDetailBean.order_id)
                            }
                        }
                    }
                }

                // Reads back the visibility set by the invoice block, so this must stay after it.
                val applyRefundView = if (middleDealView.visibility == View.VISIBLE) {
                    middleDealView
                } else {
                    rightDealView
                }
                // Refund is disabled once the bean reports hasInvoiced().
                applyRefundView.isEnabled = !orderDetailBean.hasInvoiced()
                applyRefundView.text = "申请退款"
                applyRefundView.setOnClickListener {
                    applyRefund(orderDetailBean.order_id, 21)
                }
            }
            -4, -3 -> {
                //退款进度
                middleDealView.visibility = View.INVISIBLE
                rightDealView.visibility = View.VISIBLE
                rightDealView.text = "退款进度"
                rightDealView.setOnClickListener {
                    openRefundResult(orderDetailBean.order_id)
                }
            }
        }
        odBottomRoot.visibility = View.VISIBLE
    }

    /**
     * Returns at once when ConfirmDialog.canShow() is false. On confirm, it shows a blocking
     * loader and calls the cancel API; on success it shows the server message and calls
     * onCountDownFinished, which the refund path also calls to refresh.
     */
    override fun confirmCancelOrder(orderId: String?) {
        if (!ConfirmDialog.canShow()) return
        val builder = ConfirmDialog.ConfirmDialogBuilder(this)
        builder.setMessage("确定取消该订单？")
        builder.setListener(object : ItemClickListener<Boolean> {
            override fun onItemClick(ok: Boolean) {
                if (ok) {
                    LoadingDialog.showBlocking(this@ExhibitionOrderDetailActivity)
                    HttpManager.applyTransformer(HttpManager.getPrizeService().cancelExhibitionOrder(orderId), bindToLifecycle()).subscribe(object : BaseObserver<BaseBean>() {
                        override fun onNext(baseBean: BaseBean) {
                            ToastUtils.show(baseBean.msg)
                            onCountDownFinished()
                        }
                    })
                }
            }
        })
        builder.show()
    }

    /**
     * Asks the refund page API whether the order can be refunded before opening the form. If it
     * cannot, the page is refreshed and the server message is shown with a call-center option, or
     * a generic dialog when the message is empty.
     */
    override fun doApplyRefund(orderId: String?, code: Int) {
        showLoading()
        HttpManager.applyDataTransformer(HttpManager.getPrizeService().getRefundPage(orderId, ""), bindUntilDestroyView<RefundPageBean>()).subscribe(object : BaseObserver<RefundPageBean>() {
            override fun onNext(refundPageBean: RefundPageBean) {
                hideLoading()
                if (refundPageBean.canRefund()) {
                    ApplyRefundExhibitionActivity.start(this@ExhibitionOrderDetailActivity, orderId)
                } else {
                    //刷新
                    onCountDownFinished()
                    if (TextUtils.isEmpty(refundPageBean.message)) {
                        RefundTipDialog.showRefundNotAllowed(this@ExhibitionOrderDetailActivity, null)
                    } else {
                        RefundTipDialog.showMessageWithCallCenter(this@ExhibitionOrderDetailActivity, refundPageBean.message, null)
                    }
                }
            }
        })
    }

    /**
     * Sends order_id and the joined pay_proof string. curIndex is -1 after a finished upload
     * batch, or a position when a proof was removed.
     */
    private fun submitPayProof(curIndex: Int) {
        showLoading()
        val builder = JsonRequestBody.Builder()
        builder.put("order_id", orderId)
        builder.put("pay_proof", buildPayProof(curIndex))
        HttpManager.applyTransformer(HttpManager.getPrizeService().uploadVoucher(builder.build()), bindUntilDestroyView())
                .subscribe(object : BaseObserver<BaseBean>() {
                    override fun showError(apiException: ApiException?) {
                        hideLoading()
                    }

                    override fun onNext(t: BaseBean) {
                        ToastUtils.show(t.msg)
                        // Loading is hidden here only on error or failure. A success goes straight
                        // to onCountDownFinished.
                        if (t.isSuccess) {
                            onCountDownFinished()
                        } else {
                            hideLoading()
                        }
                    }
                })
    }

    /**
     * Fetches a Qiniu upload token, unwraps it with ResultFunc and flat-maps it into one emission
     * per image through ImageUploadScheduler. The stream is bound to the view's destruction, and
     * its subscriber only logs each index.
     */
    @SuppressLint("CheckResult")
    private fun requestUploadToken() {
        LogUtils.debug(logTag, "getToken-----")
        val api = HttpManager.getHomeService()
        api.qiNiuToken
            .map(ResultFunc())
            .flatMap(ImageUploadScheduler(this))
            .compose(HttpManager.buildTransformer(bindUntilDestroyView()))
            .subscribe(UploadLogSubscriber())
    }

    /**
     * Called on an io thread from CompressAndUploadMapper. The key is a fresh unique id plus index
     * plus ".jpg", so images of one batch get distinct names.
     */
    private fun uploadImage(token: QiNiuToken, bytes: ByteArray, index: Int) {
        // lets the upload be cancelled once the page is gone or an upload failed
        val cancellationSignal = UpCancellationSignal {
            destroyed || uploadFailed
        }
        val uploadManager = RetrofitManager.uploadManager()
        uploadManager.put(bytes, IdGenerator.generateUniqueId() + index + ".jpg", token.upToken, { s, info, json ->
            LogUtils.debug("qiniu", "$s,$info,$json  thread=" + Thread.currentThread().name)
            if (info.isOK) {
                try {
                    // Stored under its own index, so the order in which images complete does not
                    // matter.
                    uploadedUrls.put(index, json.getString("url"))
                    if (uploadedUrls.size() == imagePaths.size) {
                        LogUtils.debug(logTag, "upload finish")
                        // After this clear, imagePaths.size is 0 while uploadedUrls holds at least
                        // one entry, so the equality above cannot match again. Pay proof is
                        // therefore submitted once per batch.
                        imagePaths.clear()
                        submitPayProof(-1)
                    }
                } catch (e: JSONException) {
                    // A response without "url" stops the loader but does not set uploadFailed. The
                    // other uploads go on while this index stays without a URL.
                    e.printStackTrace()
                    hideLoading()
                }
            } else {
                // After a failed upload this stays true until the next batch starts, and the
                // signal above reads it.
                uploadFailed = true
                ToastUtils.show("上传失败")
                hideLoading()
            }
        }, UploadOptions(null, null, false, object : UpProgressHandler {
            override fun progress(key: String?, percent: Double) {
                LogUtils.debug("photo", "upload progress..." + percent)
            }

        }, cancellationSignal))
    }

    fun openInvoiceApply(orderId: String) {
        //申请发票
        ApplyForInvoiceActivity.start(this, orderId, "3")
    }


    fun openInvoiceDetail(invoiceId: String) {
        //查看发票
        InvoiceDetailActivity.start(this, invoiceId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.debug(logTag, "requestCode  $requestCode")
        // Only RESULT_OK results are handled. Both photo results, the picker's "select_result" and
        // code 99's "PHOTO", start a new batch through onPictureRemoved with -1; data!! throws if
        // RESULT_OK arrives without an intent.
        if (resultCode == RESULT_OK) {
            if (requestCodeRefresh == requestCode) {
                onCountDownFinished()
            } else if (requestCode == requestCodePhoto) {
                val result = data!!.getStringArrayListExtra("select_result")
                onPictureRemoved(result, -1)
            } else if (requestCode == 99) {
                val photos = data!!.getStringArrayListExtra("PHOTO")
                onPictureRemoved(photos, -1)
            }
        }
    }

    override fun onDestroy() {
        // Drops URLs from an unfinished batch along with the page.
        uploadedUrls.clear()
        destroyed = true
        super.onDestroy()
    }

    /**
     * Same guard and confirm flow as cancel, but a successful delete closes this screen instead of
     * refreshing it.
     */
    override fun confirmDeleteOrder(orderId: String?) {
        if (!ConfirmDialog.canShow()) return
        val builder = ConfirmDialog.ConfirmDialogBuilder(this)
        builder.setMessage("确定删除该订单？")
        builder.setListener(object : ItemClickListener<Boolean> {
            override fun onItemClick(ok: Boolean) {
                if (ok) {
                    LoadingDialog.showBlocking(this@ExhibitionOrderDetailActivity)
                    HttpManager.applyTransformer(HttpManager.getPrizeService().deleteExhibitionOrder(orderId), bindToLifecycle()).subscribe(object : BaseObserver<BaseBean>() {
                        override fun onNext(baseBean: BaseBean) {
                            ToastUtils.show(baseBean.msg)
                            //删除订单后finish
                            finish()
                        }
                    })
                }
            }
        })
        builder.show()
    }

    override fun payOrder(orderId: String?, orderType: Int) {
        // orderType is not passed on; the order id goes to PayActivity through AbsBasePayActivity
        // along with the fixed arguments 0 and true.
        AbsBasePayActivity.startPayActivity(this, PayActivity::class.java, orderId, 0, true)
    }

    override fun openProductDetail(productId: String?, hotelId: String?) {
    }

    /**
     * Clears earlier URLs, then emits ticks 0..n-1 spaced 50 ms apart, where n is the path count
     * when the token arrives. For example, 3 paths give ticks 0, 1 and 2 at about 50, 100 and 150
     * ms; with 0 paths, take(0) completes at once.
     */
    class ImageUploadScheduler(val activity: ExhibitionOrderDetailActivity) : Function<QiNiuToken, ObservableSource<String>> {
        override fun apply(qiNiuToken: QiNiuToken): ObservableSource<String> {
            activity.uploadedUrls.clear()
            return Observable.interval(50, TimeUnit.MILLISECONDS)
                .take(activity.imagePaths.size.toLong())
                .flatMap(TickToIndexMapper(this, qiNiuToken))
        }
    }

    /**
     * Turns each Long tick into an Int index and moves the compress-and-upload step onto the io
     * scheduler, off the main thread. Because it runs inside flatMap, several indexes can be in
     * progress at once.
     */
    class TickToIndexMapper(val scheduler: ImageUploadScheduler, val token: QiNiuToken) : Function<Long, ObservableSource<String>> {
        override fun apply(indexLong: Long): ObservableSource<String> {
            return Observable.just(indexLong.toInt())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(CompressAndUploadMapper(this))
        }
    }

    /**
     * Compresses the image at index and hands the bytes to uploadImage. The returned string only
     * feeds the log; the URL arrives later in the upload callback.
     */
    class CompressAndUploadMapper(val mapper: TickToIndexMapper) : Function<Int, String> {
        override fun apply(index: Int): String {
            val activity = mapper.scheduler.activity
            val path = activity.imagePaths[index]
            val bytes = BitmapUtils.compressToBytes(path, 1080, 1920, 200 * 1024)
            activity.uploadImage(mapper.token, bytes, index)
            return "index=$index"
        }
    }

    /**
     * Logs each index with its thread name. onComplete is overridden with an empty body, so the
     * end of the stream triggers nothing here.
     */
    class UploadLogSubscriber : BaseObserver<String>() {
        override fun onNext(s: String) {
            LogUtils.debug(tag, "onNext $s  ${Thread.currentThread().name}")
        }

        override fun onComplete() {
        }
    }
}
