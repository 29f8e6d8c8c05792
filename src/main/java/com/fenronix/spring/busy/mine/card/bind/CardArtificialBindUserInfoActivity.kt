/*
 * Collects a card holder's name, phone, SMS code, document number and a document photo, uploads
 * the photo to Qiniu cloud storage, then submits everything as a card-binding request. A caller
 * opens the screen through Launcher.start. initView reads the extras that start packs, uses them
 * to prefill the form and picks the passport or ID layout. Submission runs as a fixed chain:
 * commit validates the form, uploadPhotos fetches an upload token and hands each compressed image
 * to uploadPhotoToQiniu, and the last successful upload callback calls submitBinding. imagePaths
 * and uploadedUrls carry state between these steps, and destroyed lets pending uploads cancel once
 * the screen is gone.
 */
package com.fenronix.spring.busy.mine.card.bind

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.view.View

import com.bumptech.glide.Glide
import com.fenronix.library.bean.BaseBean
import com.fenronix.library.http.ApiException
import com.fenronix.library.http.JsonRequestBody
import com.fenronix.library.http.func.ResultFunc
import com.fenronix.library.util.IdGenerator
import com.fenronix.library.util.KeyboardUtils
import com.fenronix.library.util.LogUtils
import com.fenronix.library.util.ToastUtils
import com.fenronix.library.util.ValidatorUtils
import com.fenronix.library.util.graphics.BitmapUtils
import com.fenronix.spring.App
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.QiNiuToken
import com.fenronix.spring.base.BasePresenter
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.busy.common.pickerphoto.SelectMode
import com.fenronix.spring.busy.common.pickerphoto.intent.PhotoPickerIntent
import com.fenronix.spring.network.BaseObserver
import com.fenronix.spring.network.RetrofitManager
import com.fenronix.spring.network.HttpManager

import com.qmuiteam.qmui.kotlin.onClick

import com.qiniu.android.storage.UpCancellationSignal
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UpProgressHandler
import com.qiniu.android.storage.UploadOptions

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import kotlinx.android.synthetic.main.activity_card_artificial_input.*

import org.json.JSONException

/**
 * 人工激活通道：填写证件信息、上传证件照后提交绑卡
 */
class CardArtificialBindUserInfoActivity : BaseSwipeBackActivity<BasePresenter<*>>() {

    /**
     * Order detail id from the "data" extra; it is sent as order_detail_id and passed on to
     * CardBindUserInfoActivity after a successful bind.
     */
    lateinit var mId: String
    /**
     * Set in onDestroy and read by the UpCancellationSignal given to each Qiniu upload, which may
     * run off the main thread, so the write must be visible across threads.
     */
    @Volatile
    private var destroyed = false
    /**
     * 2 selects the passport layout and 4 the ID layout, and other values keep the layout as
     * inflated; the value is also sent as id_type.
     */
    private var showCategory = 1 // 证件类型
    /**
     * Only forwarded to the result screens after binding; it stays 7 when the extra is absent.
     */
    private var skuType = 7 // 外卡类型
    private lateinit var mExchangeCode: String // 绑定卡的卡号
    private lateinit var mExchangeType: String // 卡的绑定类型

    /**
     * Local file paths from the photo picker: index 0 is shown in the front slot, index 1 in the
     * back slot, and each index is also used in the uploaded file name.
     */
    private val imagePaths = ArrayList<String>()
    /**
     * Distinguishes photo picker results in onActivityResult from any other result this activity
     * receives.
     */
    private val photoRequestCode = 111
    // 上传到七牛云成功的url，按图片序号存放
    private val uploadedUrls = SparseArray<String>()

    override fun getLayoutId(): Int = R.layout.activity_card_artificial_input

    /**
     * Stores every argument as an extra under the keys initView reads back, and starts the screen
     * for a result with request code 100. SINGLE_TOP reuses an instance already on top of the
     * stack instead of creating a second one.
     */
    companion object Launcher {
        fun start(context: Activity, orderDetailId: String?, name: String, phone: String,
                  exchangeCode: String, type: String, showCategory: Int, skuType: Int) {
            val intent = Intent(context, CardArtificialBindUserInfoActivity::class.java)
            intent.putExtra("data", orderDetailId)
            intent.putExtra("tag", name) // 姓名
            intent.putExtra("phone", phone) // 联系电话
            intent.putExtra("code", exchangeCode)
            intent.putExtra("type", type)
            intent.putExtra("show_category", showCategory) // 证件类型
            intent.putExtra("sku_type", skuType) // 外卡类型
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivityForResult(intent, 100)
        }
    }

    /**
     * Empty hook; initView calls it once, after all views are wired.
     */
    override fun onCountDownFinished() {

    }

    /**
     * With no presenter, every request is issued directly from this activity through HttpManager.
     */
    override fun createPresenter(): Nothing? {
        return null
    }

    override fun initView() {
        mTitleNameView?.text = "人工激活通道"

        // The extras are read into fields before configureFieldsForType runs, because that method
        // branches on showCategory.
        mId = intent.getStringExtra("data")
        mExchangeCode = intent.getStringExtra("code")
        mExchangeType = intent.getStringExtra("type")
        showCategory = intent.getIntExtra("show_category", 1) // 证件类型
        skuType = intent.getIntExtra("sku_type", 7) // 外卡类型
        // 1.填充姓名和手机
        etInputNameView.setText(intent.getStringExtra("tag"))
        etInputPhoneView.setText(intent.getStringExtra("phone"))
        // 2.根据显示类型选择显示 证件或者护照
        configureFieldsForType()
        // 3.获取验证码
        getCodeView.onClick {
            val phone = etInputPhoneView.text.toString()
            // The code request only fires for a non-empty number that passes
            // ValidatorUtils.isPhoneNumber; any other input only shows a toast.
            if (!TextUtils.isEmpty(phone) && ValidatorUtils.isPhoneNumber(phone)) {
                sendVerificationCode(etInputPhoneView.text.toString())
            } else {
                ToastUtils.show("请输入有效的手机号")
            }
        }
        // 4.提交绑定
        bindUserInfoView.onClick {
            commit()
        }
        // 5.软键盘
        scrollView.attachKeyboard(this, 60)
        // 6.上传证件照
        frontImageView.onClick {
            // Both slots open the same picker, so a tap on either one replaces the whole selection
            // rather than one side.
            openPhotoPicker()
        }
        backImageView.onClick {
            openPhotoPicker()
        }
        onCountDownFinished()
    }

    //根据显示类型分别显示
    private fun configureFieldsForType() {
        // Only categories 2 and 4 change labels, hints and input filters; for any other value the
        // layout keeps its defaults and no filter is attached.
        when (showCategory) {
            2 -> { // 护照
                // The two middle placeholder characters (indices 1 to 3) are drawn transparent.
                // This pads the name label to the width of the four-character "护照编号:" label below
                // it.
                val nameTitle = SpannableString("姓占占名:")
                // 占位字透明，使标题与其它行对齐
                nameTitle.setSpan(ForegroundColorSpan(Color.TRANSPARENT), 1, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                userNameTitleView.text = nameTitle
                cardNameView.text = "护照编号:"
                etInputIdCardView.hint = "请填写护照编号"
                // Passport numbers are capped at 18 characters, and PassportNumberFilter screens
                // each insertion.
                etInputIdCardView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(18),
                        PassportNumberFilter())
                cardTypeTips.visibility = View.GONE
                val photoTitle = SpannableString("护照上传   请上传包含护照编号页")
                // Index 4 is just past the four-character heading, so only the hint text after it
                // becomes grey and 12dp; the heading keeps the default style.
                photoTitle.setSpan(ForegroundColorSpan(Color.parseColor("#666666")), 4, photoTitle.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                photoTitle.setSpan(AbsoluteSizeSpan(12, true), 4, photoTitle.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                usePhotoTitleView.text = photoTitle
            }
            4 -> { // 证件
                // A single transparent placeholder at index 1 pads the label to the
                // three-character width of "证件号:".
                val nameTitle = SpannableString("姓占名:")
                // 占位字透明，使标题与其它行对齐
                nameTitle.setSpan(ForegroundColorSpan(Color.TRANSPARENT), 1, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                userNameTitleView.text = nameTitle
                cardNameView.text = "证件号:"
                etInputIdCardView.hint = "请填写11位证件号"
                // ID numbers are capped at 11 characters, which matches the hint above.
                etInputIdCardView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11),
                        IdCardNumberFilter())
                cardTypeTips.visibility = View.VISIBLE
                usePhotoTitleView.text = "证件照上传"
            }
        }
    }

    // 证件照片选择
    private fun openPhotoPicker() {
        val photoPickerIntent = PhotoPickerIntent(this@CardArtificialBindUserInfoActivity)
        photoPickerIntent.setSelectMode(SelectMode.MULTI)
        photoPickerIntent.setShowCamera(true)
        // Requests at most one photo. The current paths are passed in so the picker opens with
        // them already selected.
        photoPickerIntent.setMaxTotal(1)
        photoPickerIntent.setSelectedPaths(imagePaths)
        startActivityForResult(photoPickerIntent, photoRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick returns early and leaves the current photos untouched.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            photoRequestCode -> {
                // photos is null when data is null or the extra is missing; showSelectedPhotos
                // treats null as an empty selection.
                val photos = data?.getStringArrayListExtra("select_result")
                showSelectedPhotos(photos)
            }
        }
    }


    // 获取短信验证码
    private fun sendVerificationCode(phone: String) {
        // The spinner is hidden on success in onNext and on failure in showError.
        showLoading()
        val params = HashMap<String, Any>()
        params["phone"] = phone
        params["device"] = App.getDeviceId()
        HttpManager.request(HttpManager.getHomeService().sendMessage(JsonRequestBody(params)), bindToLifecycle())
                .subscribe(object : BaseObserver<BaseBean>() {

                    override fun showError(e: ApiException) {
                        super.showError(e)
                        hideLoading()
                    }

                    override fun onNext(bean: BaseBean) {
                        ToastUtils.show(bean.msg)
                        // Only a successful send starts the 60-second lockout on the code button.
                        startCountdown(60)
                        hideLoading()
                    }

                })
    }

    /**
     * Disables the code button and dims its text, then updates its label once a second until the
     * count reaches zero.
     */
    private fun startCountdown(second: Int) {
        getCodeView.setClickable(false)
        getCodeView.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.common_999999))

        // interval emits 0, 1, 2 and so on, starting at once; CountdownMapper turns them into
        // second, second-1 and so on, and take(second + 1) stops after the value that maps to 0.
        // For 60 that gives 61 emissions, from 60 down to 0. bindUntilDestroyView ties the stream
        // to the view's lifetime.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(CountdownMapper(second))
                .take((second + 1).toLong())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView())
                .subscribe(object : Observer<Int> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: Int) {
                        // Only the final value 0 restores the label, clickability and dark text
                        // colour; every other value shows the seconds left.
                        if (t <= 0) {
                            getCodeView.setText("重新发送")
                            getCodeView.setClickable(true)
                            getCodeView.setTextColor(androidx.core.content.ContextCompat.getColor(this@CardArtificialBindUserInfoActivity, R.color.common_333333))
                        } else {
                            getCodeView.setText("重新发送(${t}秒)")
                        }
                    }

                    override fun onError(e: Throwable) {
                    }

                })
    }

    //查看照片
    private fun showSelectedPhotos(photos: ArrayList<String>?) {
        // The previous selection is always dropped first, so a null or empty result resets both
        // slots to the placeholder image.
        imagePaths.clear()
        if (photos != null && photos.isNotEmpty()) {
            imagePaths.addAll(photos)
        }

        if (imagePaths.size > 0) {
            //显示正面
            Glide.with(this)
                    .load(File(imagePaths[0]))
                    .centerCrop()
                    .into(frontImageView)

            // With exactly one photo, the back slot falls back to the placeholder.
            if (imagePaths.size > 1) {
                //显示反面
                Glide.with(this)
                        .load(File(imagePaths[1]))
                        .centerCrop()
                        .into(backImageView)
            } else {
                backImageView.setImageResource(R.mipmap.img_apply_for_sucess_certificate_front)
            }
        } else {
            frontImageView.setImageResource(R.mipmap.img_apply_for_sucess_certificate_front)
            backImageView.setImageResource(R.mipmap.img_apply_for_sucess_certificate_front)
        }
    }

    // 提交输入信息
    private fun commit() {
        // 非空判断
        if (TextUtils.isEmpty(etInputNameView.text.toString())) {
            ToastUtils.show("请输入姓名")
            KeyboardUtils.showKeyboard(this, etInputNameView)
            return
        }
        if (TextUtils.isEmpty(etInputIdCardView.text.toString())) {
            ToastUtils.show("请输入有效的证件号码")
            KeyboardUtils.showKeyboard(this, etInputIdCardView)
            return
        }
        val phone = etInputPhoneView.text.toString()
        if (TextUtils.isEmpty(phone) || !ValidatorUtils.isPhoneNumber(phone)) {
            ToastUtils.show("请输入手机号")
            KeyboardUtils.showKeyboard(this, etInputPhoneView)
            return;
        }

        if (TextUtils.isEmpty(etInputCodeView.text.toString())) {
            ToastUtils.show("请输入短信验证码")
            KeyboardUtils.showKeyboard(this, etInputCodeView)
            return
        }
        // 请上传证件照片
        if (imagePaths.isEmpty()) {
            ToastUtils.show("请上传证件照片")
            return
        }
        // This point is reached only after the name, document number, phone, SMS code and photo
        // checks all pass, in that order; each failed check stops at its field and opens the
        // keyboard there (the photo check only shows a toast).
        uploadPhotos()
    }

    private fun uploadPhotos() {
        // The spinner stays up through the token request and every upload; it is hidden by
        // submitBinding or by a failed upload callback.
        showLoading()
        uploadedUrls.clear()
        // Clears results from any earlier attempt and works on a copy, so a new pick made during
        // upload cannot shift the indexes being uploaded.
        val paths = ArrayList(imagePaths)
        HttpManager.getHomeService().getQiNiuToken()
                .map(ResultFunc<QiNiuToken>())
                .flatMap { qiNiuToken ->
                    Observable.interval(50, TimeUnit.MILLISECONDS)
                            .take(paths.size.toLong())
                            .map { tick ->
                                val i = tick.toInt()
                                // Observable.interval without a scheduler runs on RxJava's
                                // computation scheduler, so this map compresses one image per 50
                                // ms tick on that scheduler. The tick number doubles as the image
                                // index.
                                val path = paths[i]
                                val bytes = BitmapUtils.compressToBytes(path, 1080, 1920, 200 * 1024)
                                // This call only starts the upload. The emitted string just marks
                                // the tick, and the observer below ignores it because submission
                                // is triggered from the upload callback.
                                uploadPhotoToQiniu(qiNiuToken, bytes, i)
                                "index=$i"
                            }
                }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(object : BaseObserver<String>() {

                    override fun onComplete() {

                    }

                    override fun onNext(bean: String) {

                    }

                })
    }

    // 七牛云服务器上传
    private fun uploadPhotoToQiniu(qiNiuToken: QiNiuToken, data: ByteArray, i: Int) {
        // The index suffix keeps file names distinct when several images from one batch get the
        // same generateUniqueId() base.
        RetrofitManager.uploadManager().put(data, "${IdGenerator.generateUniqueId()}$i.jpg",
                qiNiuToken.upToken,
                UpCompletionHandler { key, info, response ->
                    val res = info.toString()
                    val responseText = response.toString()
                    val thread = Thread.currentThread()
                    val message = "$key,\r\n $res,\r\n $responseText  thread=${thread.name}"
                    LogUtils.debug("qiniu", message)
                    // On success the returned "url" is stored under its image index. When the
                    // count equals the number of selected photos, that last callback starts
                    // submitBinding; for example, with one photo the first success takes the size
                    // to 1 and submits.
                    if (info.isOK) {
                        try {
                            uploadedUrls.put(i, response.getString("url"))
                            if (uploadedUrls.size() == imagePaths.size) {
                                LogUtils.debug(logTag, "upload finish")
                                submitBinding()
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            hideLoading()
                        }
                    } else {
                        // A failed upload, or a response without "url", only hides the spinner.
                        // Nothing retries; tapping submit again restarts every upload from a
                        // cleared uploadedUrls.
                        hideLoading()
                    }
                }, UploadOptions(null, null, false,
                UpProgressHandler { _, percent ->
                    LogUtils.debug("photo", "upload progress...$percent")
                },
                UpCancellationSignal { destroyed })
        )
    }

    // 上传图片和之前的输入框信息
    private fun submitBinding() {
        // Hides the upload spinner, then checks the form again, because fields can be edited while
        // uploads run. If a check fails, the uploaded urls go unused until the next commit uploads
        // again.
        hideLoading()
        val name = etInputNameView.text.toString()
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入姓名")
            KeyboardUtils.showKeyboard(this, etInputNameView)
            return
        }
        val idNumber = etInputIdCardView.text.toString()
        if (TextUtils.isEmpty(idNumber)) {
            ToastUtils.show("请输入有效的证件号码")
            KeyboardUtils.showKeyboard(this, etInputIdCardView)
            return
        }
        val phone = etInputPhoneView.text.toString()
        if (TextUtils.isEmpty(phone) || !ValidatorUtils.isPhoneNumber(phone)) {
            ToastUtils.show("请输入手机号")
            KeyboardUtils.showKeyboard(this, etInputPhoneView)
            return
        }
        val verificationCode = etInputCodeView.text.toString()
        if (TextUtils.isEmpty(verificationCode)) {
            ToastUtils.show("请输入短信验证码")
            KeyboardUtils.showKeyboard(this, etInputCodeView)
            return
        }
        if (imagePaths.isEmpty()) {
            ToastUtils.show("请上传证件照片")
            return
        }
        // 拼接图片地址
        val buffer = StringBuffer()
        // After every upload succeeds, the keys are exactly 0..n-1, so reading by key returns the
        // urls in photo order joined with "|"; for example, urls a and b give "a|b".
        for (i in 0 until uploadedUrls.size()) {
            if (buffer.isNotEmpty()) buffer.append("|")
            buffer.append(uploadedUrls.get(i))
        }

        showLoading()
        val params = HashMap<String, Any>()
        params["phone"] = phone
        params["device"] = App.getDeviceId()

        // Body for bindCard: id_type carries showCategory, and id_img carries the joined url
        // string.
        val builder = JsonRequestBody.Builder()
        builder.put("name", name)
        builder.put("id_num", idNumber) // 证件号
        builder.put("phone", phone)
        builder.put("verificationCode", verificationCode)
        builder.put("id_type", showCategory) // 证件类型
        builder.put("id_img", buffer) // 证件图片拼接字符串
        builder.put("order_detail_id", mId)
        builder.put("card_number", mExchangeCode)
        builder.put("type", mExchangeType) // 绑卡的类型
        builder.put("card_password", "")

        val requestBody = builder.build()

        HttpManager.request(HttpManager.getHomeService().bindCard(requestBody), bindToLifecycle())
                .subscribe(object : BaseObserver<BaseBean>() {
                    override fun showError(e: ApiException) {
                        super.showError(e)
                        hideLoading()
                    }

                    override fun onNext(response: BaseBean) {
                        // A success opens CardBindUserInfoActivity with the same order id; any
                        // other response is passed to BindResultActivity, together with skuType.
                        if (response.isSuccess) {
                            CardBindUserInfoActivity.start(this@CardArtificialBindUserInfoActivity, mId, skuType = skuType)
                        } else {
                            BindResultActivity.start(this@CardArtificialBindUserInfoActivity, response, skuType)
                        }
                        hideLoading()
                    }
                })
    }

    /**
     * Setting destroyed makes the cancellation signal of any Qiniu upload still running report
     * true, so the SDK can abandon it.
     */
    override fun onDestroy() {
        uploadedUrls.clear()
        imagePaths.clear()
        destroyed = true
        super.onDestroy()
    }

    /**
     * Accepts ID-number input: returning null keeps the inserted text, and returning "" drops it.
     * The whole insertion is kept if it contains at least one ASCII letter or digit, so "a" passes
     * and "-" is dropped. Deletions pass unchanged, because their source is empty and the empty
     * replacement gives the same result.
     */
    private class IdCardNumberFilter : InputFilter {

        private val pattern: Pattern = Pattern.compile("[a-zA-Z0-9]")

        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            val matcher = pattern.matcher(source)
            return if (matcher.find()) null else ""
        }
    }

    /**
     * Uses the same rule as IdCardNumberFilter, but as its own class attached to the passport
     * field.
     */
    private class PassportNumberFilter : InputFilter {

        private val pattern: Pattern = Pattern.compile("[a-zA-Z0-9]")

        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            val matcher = pattern.matcher(source)
            return if (matcher.find()) null else ""
        }
    }

    /**
     * Converts an interval tick t into seconds left as total - t; with total 60, tick 0 gives 60
     * and tick 60 gives 0.
     */
    private class CountdownMapper(private val total: Int) : Function<Long, Int> {
        override fun apply(t: Long): Int {
            return total - t.toInt()
        }

    }
}
