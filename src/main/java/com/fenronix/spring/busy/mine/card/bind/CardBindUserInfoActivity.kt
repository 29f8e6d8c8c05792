/*
 * Drives one card-binding screen: it loads the card's binding requirements, shows only the input
 * rows the server asks for, and submits name, phone with SMS code, ID number and face photo in one
 * JSON request. initView reads the intent extras and wires the clicks, then calls
 * onCountDownFinished, which loads the card; applyCardInfo fills mBindKey, which submitBindForm
 * later relies on. The face photo goes through the storage and camera permission prompts, then
 * camera or gallery, a system crop into tempPhotoPath, a Qiniu token request and the upload, which
 * sets facePhotoUrl. onActivityResult routes each step by request code, and onDestroy deletes the
 * temporary files and flags the upload as cancelled.
 */
package com.fenronix.spring.busy.mine.card.bind

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.fenronix.library.bean.BaseBean
import com.fenronix.library.http.ApiException
import com.fenronix.library.http.JsonRequestBody
import com.fenronix.library.permission.PermissionListener
import com.fenronix.library.permission.RxPermissions
import com.fenronix.library.util.FileUtils
import com.fenronix.library.util.GsonUtils
import com.fenronix.library.util.IdCardValidator
import com.fenronix.library.util.IdGenerator
import com.fenronix.library.util.KeyboardUtils
import com.fenronix.library.util.LogUtils
import com.fenronix.library.util.NetworkUtils
import com.fenronix.library.util.SpUtils
import com.fenronix.library.util.NumberUtils
import com.fenronix.library.util.ToastUtils
import com.fenronix.library.util.ValidatorUtils
import com.fenronix.library.widget.ItemClickListener
import com.fenronix.spring.App
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.QiNiuToken
import com.fenronix.spring.api.bean.UserInfo
import com.fenronix.spring.base.BasePresenter
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.model.EmptyModel
import com.fenronix.spring.network.BaseObserver
import com.fenronix.spring.network.RetrofitManager
import com.fenronix.spring.network.HttpManager
import com.fenronix.spring.widget.PermissionRequests
import com.fenronix.spring.widget.dialog.ActionSheetDialog
import com.fenronix.spring.widget.dialog.ChoiceDialog
import com.fenronix.spring.widget.dialog.LoadingDialog
import com.fenronix.spring.widget.dialog.OptionDialog
import com.fenronix.spring.widget.dialog.PhotoPickerDialog
import com.fenronix.spring.widget.dialog.RefundTipDialog
import com.qiniu.android.storage.UpCancellationSignal
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UpProgressHandler
import com.qiniu.android.storage.UploadOptions
import com.qmuiteam.qmui.kotlin.onClick

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_bind_card_user_info.*

import org.greenrobot.eventbus.EventBus

import java.io.File
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Swipe-back is switched off in initView, and there is no presenter, so every network call is made
 * here directly through HttpManager.
 */
class CardBindUserInfoActivity : BaseSwipeBackActivity<BasePresenter<*>>() {

    /*商品类型，8 为储值卡*/
    private var skuType = 7
    /*拍照code*/
    private var cameraRequestCode = 0
    /*选择照片的code*/
    private val pickRequestCode = 1
    /**
     * Shares its branch in onActivityResult with the crop code: a RESULT_OK for either one starts
     * the photo upload.
     */
    private val resultRequestCode = 2
    /*截取code*/
    private val cropRequestCode = 3
    /*重新拍照code*/
    private var retakeRequestCode = 6
    /*拍照存放的文件*/
    private var cameraFile: File? = null
    /*截取后生成的文件uri*/
    private var cropOutputUri: Uri? = null

    /**
     * Set from intent extras in initView. Because it is lateinit, it must not be read before
     * initView runs.
     */
    lateinit var mId: String
    private lateinit var mExchangeCode: String
    private lateinit var mExchangeType: String

    /*认证id*/
    private var authId: String? = null

    /*是否是储值卡*/
    private var isStoredValueCard = false
    /*绑定需填写的信息项：姓名、身份证、手机号、脸部照片*/
    private lateinit var mBindKey: CardBindStatus
    /* 本人照片*/
    private var facePhotoUrl: String = ""

    /**
     * Sent with every card-info request; it starts at 0 and becomes 1 only after a retry from the
     * manual-activation status layout in showError.
     */
    private var page = 0


    override fun getLayoutId(): Int {
        return R.layout.activity_bind_card_user_info
    }

    override fun createPresenter(): Nothing? {
        return null
    }

    /**
     * Reads the extras first, because the later listeners and the final load all use mId,
     * mExchangeCode and mExchangeType.
     */
    override fun initView() {
        setSwipeEnabled(false)
        // These keys must match the ones written by the companion start(); "tag" carries the auth
        // id.
        mId = intent.getStringExtra("data")
        skuType = intent.getIntExtra("sku_type", 7)
        mExchangeCode = intent.getStringExtra("code")
        authId = intent.getStringExtra("tag")
        mExchangeType = intent.getStringExtra("type")
        isStoredValueCard = skuType == 8
        mTitleNameView?.text = if (isStoredValueCard) "储值卡激活" else "卡的绑定"

        // The SMS request goes out only for a non-empty, validated phone number; anything else
        // shows a toast instead.
        getCodeView.onClick {
            if (etInputPhoneView.text.toString().isNotEmpty() && ValidatorUtils.isPhoneNumber(etInputPhoneView.text.toString())) {
                //请求发送验证码
                requestSmsCode(etInputPhoneView.text.toString())
            } else ToastUtils.show("请输入有效的手机号")
        }

        /*监听同意条款选项*/
        bindInfoTipsView.onClick {
            // Flips the checkbox's own state and enables the submit button to match, so submitting
            // is possible only while the terms are checked.
            setAgreementChecked(!bindInfoTipsView.isChecked)
        }

        /* 提交*/
        bindUserInfoView.onClick { submitBindForm() }

        // Stored-value cards get no manual-activation hint. INVISIBLE keeps the hint's space in
        // the layout, which GONE would not.
        if (isStoredValueCard) {
            tipsView.visibility = View.INVISIBLE
        } else {
            tipsView.movementMethod = LinkMovementMethod.getInstance()
            val ss = SpannableString("来自港澳地区及外籍客人，请点击此处人工激活通道进行激活绑定")
            // The string has 29 characters, so the range runs from 17 to 23 and covers the six
            // characters "人工激活通道". The ClickableSpan below uses the same range, so the blue text
            // is exactly the tappable text.
            ss.setSpan(ForegroundColorSpan(Color.parseColor("#2D95FD")), ss.length - 12, ss.length - 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            ss.setSpan(object : ClickableSpan() {

                override fun onClick(widget: View) {
                    // The chosen ID type is handed to the manual activation screen together with
                    // whatever name and phone are typed so far, plus the card identifiers and
                    // skuType.
                    ChoiceDialog.showChoice(this@CardBindUserInfoActivity
                            , object : ItemClickListener<Int> {
                        override fun onItemClick(idType: Int) {
                            CardArtificialBindUserInfoActivity.start(this@CardBindUserInfoActivity
                                    , mId
                                    , etInputNameView.text.toString()
                                    , etInputPhoneView.text.toString()
                                    , mExchangeCode
                                    , mExchangeType
                                    , idType
                                    , skuType
                            )
                        }

                    }
                    )
                }

                // The empty override drops ClickableSpan's default link colour and underline, so
                // only the ForegroundColorSpan styles the link.
                override fun updateDrawState(ds: TextPaint) {

                }

            }, ss.length - 12, ss.length - 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            tipsView.text = ss
            tipsView.visibility = View.VISIBLE
        }
        scrollView.attachKeyboard(this, 60)
        userHeadView.onClick {
            openPhotoChoice()
        }

        // Makes the first card-info load. The same method is the retry path used by the status
        // layout.
        onCountDownFinished()
    }

    /**
     * Loads the binding info for this card and page. applyDataTransformer with
     * bindUntilDestroyView ties the request to the view's lifetime, and errors go through this
     * activity's showError.
     */
    override fun onCountDownFinished() {
        showLoading()
        HttpManager.applyDataTransformer(HttpManager.getHomeService().getBindCardInfo(mId, mExchangeCode, mExchangeType, "", page), bindUntilDestroyView())
                .subscribe(object : BaseObserver<CardBindUserInfoBean>() {

                    override fun showError(ex: ApiException) {
                        this@CardBindUserInfoActivity.showError(ex)
                    }


                    // The form is filled before the loading view is hidden, so the required rows
                    // are already in place when it disappears.
                    override fun onNext(data: CardBindUserInfoBean) {
                        applyCardInfo(data)
                        hideLoading()
                    }
                })
    }

    /**
     * Tries the refund error dialog first; if that dialog is shown, its callback closes the screen
     * and none of the status-view handling below runs.
     */
    override fun showError(ex: ApiException) {
        if (!RefundTipDialog.showRefundErrorDialog(this, object : ItemClickListener<Boolean> {
                    override fun onItemClick(b: Boolean) {
                        finish()
                    }
                }, ex)){
            if (multipleStatusView != null) {
                if (isStatusViewEnabled()) {
                    if (NetworkUtils.isConnected(this)) {
                        // An ApiException with code 200 is treated as the manual-activation case
                        // rather than a plain failure.
                        if (ex.code == 200) {
                            // 已开启 人工激活
                            mTitleNameView?.text = "人工激活通道"
                            val layoutId:Int
                            // Picks the layout from the message text. For example, a message
                            // containing "审核中" shows the under-review layout; any other message
                            // shows the manual-activation layout.
                            if (ex.msg.contains("审核中")) {
                                layoutId = R.layout.layout_activated_under_review
                            } else {
                                layoutId = R.layout.layout_manual_activation
                            }
                            // The retry callback sets page to 1 before reloading, so the next
                            // request asks for the follow-up page instead of the first.
                            multipleStatusView?.showSpecial(layoutId, ex.msg) {
                                page = 1
                                onCountDownFinished()
                            }
                            // Posts an empty event on the default EventBus so that subscribers
                            // elsewhere can react; its payload carries no data.
                            EventBus.getDefault().post(EmptyModel())
                        } else {
                            multipleStatusView?.showError(ex.msg)
                        }
                    } else {
                        // When there is no network, the no-network view is shown and the error
                        // message itself is not displayed.
                        multipleStatusView?.showNoNetwork()
                    }
                    // Returns early so that no toast is shown on top of a status layout.
                    return
                } else {
                    // The status view exists but is disabled, so it goes back to the content and
                    // the message appears as a toast below.
                    multipleStatusView?.showContent()
                }
            } else {
                // When there is no status view, only the loading dialog is dismissed before the
                // toast.
                LoadingDialog.dismissCurrent()
            }
            ToastUtils.show(ex.msg)
        }
    }

    /**
     * 设置同意条款选项的状态
     */
    private fun setAgreementChecked(selected: Boolean) {
        // The checkbox and the submit button always change together, so they cannot disagree.
        bindInfoTipsView.isChecked = selected
        bindUserInfoView.isEnabled = selected
    }

    /**
     * Disables the code button and greys it out until the countdown reaches zero.
     */
    private fun startCountdown(count: Int) {
        getCodeView.isClickable = false
        getCodeView.setTextColor(ContextCompat.getColor(this, R.color.color_a6bafb))
        // interval emits ticks 0, 1, 2 and so on, one per second, starting immediately, and
        // Countdown maps each tick to count minus tick. take(count + 1) stops after the tick that
        // maps to 0. With count 60, the button shows 60 seconds at once, and 60 seconds later it
        // receives 0 and becomes clickable again. bindToLifecycle ends the timer with the
        // activity.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(Countdown(count))
                .take(count + 1.toLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(object : Observer<Int> {
                    override fun onSubscribe(d: Disposable) {}

                    // Reaching 0 restores the retry label, the click and the main colour; every
                    // other value only updates the seconds shown.
                    override fun onNext(secondsLeft: Int) {
                        if (secondsLeft <= 0) {
                            getCodeView.text = "重新发送"
                            getCodeView.isClickable = true
                            getCodeView.setTextColor(ContextCompat.getColor(this@CardBindUserInfoActivity, R.color.main_color))
                        } else {
                            getCodeView.text = "重新发送(${secondsLeft}秒)"
                        }
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {

                    }
                })
    }


    /**
     * 请求发送短信验证码
     */
    private fun requestSmsCode(phone: String) {
        // The device id is sent with the phone number. The countdown starts only after the server
        // answers successfully, so a failed request leaves the button clickable.
        showLoading()
        val params = HashMap<String, Any>()
        params["phone"] = phone
        params["device"] = App.getDeviceId()
        HttpManager.applyTransformer(HttpManager.getHomeService().sendMessage(JsonRequestBody(params)),
                bindUntilDestroyView())
                .subscribe(object : BaseObserver<BaseBean>() {

                    override fun showError(ex: ApiException) {
                        super.showError(ex)
                        hideLoading()
                    }

                    override fun onNext(entity: BaseBean) {
                        ToastUtils.show(entity.msg)
                        // Starts the 60-second lock on the code button; its value matches the
                        // label format in startCountdown.
                        startCountdown(60)
                        hideLoading()

                    }
                })
    }


    /**
     * Turns the captured photo file into a URI that the crop activity can read, then hands it to
     * startCrop.
     */
    private fun cropPhoto(file: File) {

        LogUtils.debug(logTag, "doCropPhoto f.exists()=" + file.exists() + "  file name=" + file.absolutePath)
        try {
            MediaScannerConnection.scanFile(this, arrayOf<String>(), arrayOf<String?>(null), null)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val photoUri = FileProvider.getUriForFile(this, "com.fenronix.spring.provider", file)
                startCrop(photoUri)
            } else {
                val photoUri = Uri.fromFile(file)
                startCrop(photoUri)
            }
        } catch (e: Exception) {
            // Any failure while building the URI or starting the crop only shows a retry toast.
            ToastUtils.show("图片处理失败，请重试")
        }

    }

    /**
     * 提交绑定信息
     */
    private fun submitBindForm() {
        // Each check applies only when mBindKey says the field is required. mBindKey is set only
        // in applyCardInfo, so submission depends on the card info having loaded first.
        val name = etInputNameView.text.toString()
        if (TextUtils.isEmpty(name)) {
            // An empty name blocks submission only when a name is required; otherwise the empty
            // string is sent as it is.
            if (mBindKey.needName) {
                ToastUtils.show("请输入姓名")
                KeyboardUtils.showKeyboard(this, etInputNameView)
                return
            }
        }
        val phone = etInputPhoneView.text.toString()
        val phoneCode = etInputCodeView.text.toString()
        // When a phone is required, both a valid number and a non-empty SMS code are needed. Each
        // failure focuses the matching field and opens the keyboard.
        if (mBindKey.needPhone) {
            if (TextUtils.isEmpty(phone) || !ValidatorUtils.isPhoneNumber(phone)) {
                ToastUtils.show("请输入手机号")
                KeyboardUtils.showKeyboard(this, etInputPhoneView)
                return
            }
            if (TextUtils.isEmpty(phoneCode)) {
                ToastUtils.show("请输入短信验证码")
                KeyboardUtils.showKeyboard(this, etInputCodeView)
                return
            }
        }
        val idCardNo = etInputIdCardView.text.toString()
        // Uses IdCardValidator, so a required ID number must pass its checks, not just be
        // non-empty.
        if (mBindKey.needIdCard && !IdCardValidator.isValidIdCard(idCardNo)) {
            ToastUtils.show("请输入有效的身份证号码")
            KeyboardUtils.showKeyboard(this, etInputIdCardView)
            return
        }
        // A face photo counts as present only once an upload has succeeded and set facePhotoUrl; a
        // picked or cropped photo that has not been uploaded does not count.
        if (mBindKey.needFacePhoto && TextUtils.isEmpty(facePhotoUrl)) {
            ToastUtils.show("请上传本人照片")
            return
        }
        showLoading()
        val params = HashMap<String, Any>()
        params["phone"] = phone
        params["device"] = App.getDeviceId()
        // All fields are sent whether or not they were required, so fields that are not needed go
        // out as they are, often empty. id_type is fixed at 1, and card_password is always an
        // empty string.
        val json = JsonRequestBody.Builder()
                .put("name", name)
                .put("id_num", idCardNo)
                .put("phone", phone)
                .put("verificationCode", phoneCode)
                .put("face_photo", facePhotoUrl)
                .put("order_detail_id", mId)
                .put("id_type", 1)
                .put("card_number", mExchangeCode)
                .put("type", mExchangeType)
                .put("auth_id", authId)
                .put("card_password", "")
                .build()
        HttpManager.applyTransformer(HttpManager.getHomeService().bindCard(json),
                bindUntilDestroyView())
                .subscribe(object : BaseObserver<BaseBean>() {

                    override fun showError(ex: ApiException) {
                        super.showError(ex)
                        hideLoading()
                    }

                    override fun onNext(entity: BaseBean) {
                        // The result screen opens for any server answer, but this screen closes
                        // only on success, so after a failure the user can return to the filled
                        // form.
                        BindResultActivity.start(this@CardBindUserInfoActivity, entity, skuType)
                        if (entity.isSuccess) finish()
                        hideLoading()

                    }
                })
    }


    /**
     * 卡券信息初始化
     */
    private fun applyCardInfo(result: CardBindUserInfoBean) {

        /*姓名*/
        userNameTitleView.text = SpannableString("姓占名:").also {
            // Makes the middle character "占" transparent, so the label shows 姓 and 名 with a
            // one-character gap while keeping the width of three characters.
            it.setSpan(ForegroundColorSpan(Color.TRANSPARENT), 1, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        cardNameView.text = result.name
        if (!TextUtils.isEmpty(result.reservation_code)) {
            cardIdView.text = "卡号：${result.reservation_code}"
            cardIdView.visibility = View.VISIBLE
        } else {
            cardIdView.visibility = View.GONE
        }
        val cardUseTime = result.cardDate
        if (TextUtils.isEmpty(cardUseTime)) cardUseTimeView.visibility = View.GONE
        else {
            cardUseTimeView.text = cardUseTime
            cardUseTimeView.visibility = View.VISIBLE
        }

        // The required-field flags come from CardBindStatus.applyUserInfo, and all the visibility
        // rules below read them from mBindKey.
        val bindStateObj = CardBindStatus()
        bindStateObj.applyUserInfo(result)
        mBindKey = bindStateObj

        /*获取用户信息*/
        val userInfo = GsonUtils.fromJson(SpUtils.getString("USER_INFO"), UserInfo::class.java)
        /*姓名*/
        if (mBindKey.needName) {
            // Stored-value cards prefill the nickname from the user profile saved under
            // "USER_INFO"; other cards prefill the name the server returned.
            etInputNameView.setText(if (isStoredValueCard) userInfo.nickname else result.username)
            bindUserNameRootView.visibility = View.VISIBLE
        } else
            bindUserNameRootView.visibility = View.GONE
        /*手机号*/
        if (mBindKey.needPhone) {
            etInputPhoneView.setText(if (isStoredValueCard) userInfo.phone else result.phone)
            // For stored-value cards the phone comes from the saved profile and cannot be edited;
            // other cards keep the field editable.
            etInputPhoneView.isEnabled = !isStoredValueCard
            bindUserPhoneRootView.visibility = View.VISIBLE
            bindUserPhoneCodeRootView.visibility = View.VISIBLE
        } else {
            bindUserPhoneRootView.visibility = View.GONE
            bindUserPhoneCodeRootView.visibility = View.GONE
        }
        /*身份证*/
        if (mBindKey.needIdCard) {
            etInputIdCardView.setText(result.id_num)
            bindUserIdCardRootView.visibility = View.VISIBLE
        } else
            bindUserIdCardRootView.visibility = View.GONE
        /*照片*/
        if (mBindKey.needFacePhoto) {
            userHeadRootView.visibility = View.VISIBLE
        } else
            userHeadRootView.visibility = View.GONE

        // The link movement method is needed for the ClickableSpan below to receive taps.
        bindInfoTipsView.movementMethod = LinkMovementMethod.getInstance();
        val ss = SpannableString("我已知晓激活须知")
        // The text has 8 characters, so the range 4 to 8 colours and links "激活须知".
        ss.setSpan(ForegroundColorSpan(Color.parseColor("#2D95FD")), 4, ss.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        ss.setSpan(object : ClickableSpan() {

            override fun updateDrawState(ds: TextPaint) {

            }

            // Tapping the link flips the checkbox first and then opens the notice; choosing 同意
            // forces it on. Dismissing the sheet any other way leaves the flipped state.
            override fun onClick(widget: View) {
                setAgreementChecked(!bindInfoTipsView.isChecked)
                ActionSheetDialog.showWithButton(
                        this@CardBindUserInfoActivity, "绑定须知",
                        NumberUtils.formatText(result.explain), "同意", object : ItemClickListener<Boolean> {
                    override fun onItemClick(b: Boolean) {
                        if (b) {
                            setAgreementChecked(true)
                        }
                    }

                })
            }

        }, 4, ss.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        bindInfoTipsView.text = ss

    }

    /**
     * 选择拍照 还是 图库的界面
     */
    private fun openPhotoChoice() {
        // Opens the picker only when none is already showing, so repeated taps do not stack
        // dialogs.
        if (PhotoPickerDialog.isNotShowing()) {
            val dialogBuilder = PhotoPickerDialog.Builder(this)
            dialogBuilder.setListener(object : ItemClickListener<String> {
                override fun onItemClick(choice: String) {
                    // Storage permission is requested for both choices; the camera path then asks
                    // for camera permission as a second step.
                    PermissionRequests.requestStorage(this@CardBindUserInfoActivity, object : PermissionListener {
                        override fun onAllGranted() {
                            //权限申请成功后回调
                            if (TextUtils.equals("拍照", choice)) {
                                // The choice is matched against the literal label "拍照"; any other
                                // label goes to the gallery.
                                startCameraPermissionRequest()
                            } else {
                                pickFromGallery()
                            }
                        }
                    })
                }
            })
            dialogBuilder.build().show()
        }
    }

    private fun startCameraPermissionRequest() {
        PermissionRequests.requestCamera(this, object : PermissionListener {
            override fun onAllGranted() {
                //权限申请成功后回调
                captureFromCamera()
            }

            // Shows a dialog that sends the user to the app's settings page for the first denied
            // permission, with the last six characters of the title, the quoted phrase, shown in
            // orange.
            override fun onDenied(permissions: List<String>): Boolean {
                //权限被拒绝时提示前往设置开启
                val ss = SpannableString("为\"小蓝鲸\"开启\"拍照功能\"")
                ss.setSpan(ForegroundColorSpan(Color.parseColor("#ff9645")), ss.length - 6, ss.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                val dialogBuilder = OptionDialog.Builder(this@CardBindUserInfoActivity)
                dialogBuilder.setConfirmCallback(object : ItemClickListener<Dialog> {
                    override fun onItemClick(dialog: Dialog) {
                        // When the settings page returns, the dialog is dismissed and onAllGranted
                        // runs, which opens the camera.
                        RxPermissions(this@CardBindUserInfoActivity).toAppDetail(permissions[0], object : ItemClickListener<Boolean> {
                            override fun onItemClick(result: Boolean) {
                                dialog.dismiss()
                                onAllGranted()
                            }

                        })
                    }
                })
                dialogBuilder.setContent("当前操作需使用手机摄像头功能\n请前往设置开启")
                dialogBuilder.setTitle(ss)
                dialogBuilder.setImageResource(R.mipmap.img_tips_mobile_phone)
                dialogBuilder.build().show()
                return false
            }
        })
    }

    /**
     * Uses the system crop action. The result is written to tempPhotoPath as a JPEG, and
     * onActivityResult then starts the upload from that path.
     */
    private fun startCrop(uri: Uri?) {
        val intent = Intent("com.android.camera.action.CROP")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The read grant lets the crop app open the content URI that cropPhoto produces on
            // Android N and later.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        intent.setDataAndType(uri, "image/*")// uri是已经选择的图片Uri
        intent.putExtra("crop", "true")
        cropOutputUri = Uri.parse("file:///$tempPhotoPath")
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())// 输出图片格式
        startActivityForResult(intent, cropRequestCode)

    }

    /*跳转到图库选择图片*/
    private fun pickFromGallery() {
        // A missing gallery app or a failure to start it ends as a toast instead of a crash.
        try {
            val intent = createPickIntent()
            startActivityForResult(intent, pickRequestCode)
        } catch (e: Exception) {
            ToastUtils.show("手机中无可用的图片")
        }

    }

    private fun captureFromCamera() {
        try {
            val storageDir = File(FileUtils.localDir)
            if (!storageDir.exists()) {
                storageDir.mkdirs()
            }
            // Each capture gets a new unique file name. cameraFile keeps only the latest one,
            // which onActivityResult crops and onDestroy deletes.
            cameraFile = File(storageDir, IdGenerator.generateUniqueId().toString() + ".jpg")
            val intent = createCaptureIntent(cameraFile!!)
            startActivityForResult(intent, cameraRequestCode)
        } catch (e: Exception) {
            ToastUtils.show("无法打开相机，请重试")
            return
        }
    }

    private fun createPickIntent(): Intent {
        return Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
    }

    /**
     * The camera app writes straight into the given file. On Android N and later it receives a
     * FileProvider URI with read and write grants, and on older versions a plain file URI.
     */
    private fun createCaptureIntent(file: File): Intent {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val photoUri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(this, "com.fenronix.spring.provider", file)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        } else {
            photoUri = Uri.fromFile(file)
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        return intent
    }


    /*截取后上传的脸部照片路径*/
    private var tempPhotoPath = FileUtils.localDir + IdGenerator.generateUniqueId() + "temp.jpg"

    @Volatile
    private var destroyedFlag = false

    /**
     * An upload always needs a fresh token first, so it starts with the token request.
     */
    private fun startUpload() {
        fetchQiniuToken()
    }

    private fun fetchQiniuToken() {
        showLoading()
        // Unlike the other requests, this one is bound to the whole activity lifecycle rather than
        // to the view. It overrides only onNext, so failures use BaseObserver's default handling.
        HttpManager.applyDataTransformer(HttpManager.getHomeService().qiNiuToken, bindToLifecycle())
                .subscribe(object : BaseObserver<QiNiuToken>() {


                    override fun onNext(entity: QiNiuToken) {
                        uploadPhotoWithToken(entity)
                    }
                })
    }

    /**
     * Uploads the cropped file under a new unique key. facePhotoUrl comes from the "url" field of
     * the response, and the local file is shown in the avatar.
     */
    private fun uploadPhotoWithToken(token: QiNiuToken) {
        //上传文件
        LogUtils.info("photo", "upload...")
        RetrofitManager.uploadManager().put(tempPhotoPath, IdGenerator.generateUniqueId().toString() + ".jpg", token.upToken,
                UpCompletionHandler { key, info, response ->
                    LogUtils.info("complete", "response=" + response)
                    try {
                        // facePhotoUrl is set only on success; a failed upload leaves the previous
                        // value, or the empty string, in place.
                        if (info.isOK) {
                            // The cast throws if "url" is missing or not a string; the catch below
                            // logs it and the loading view still closes.
                            facePhotoUrl = response.get("url") as String
                            Glide.with(this@CardBindUserInfoActivity)
                                    .load(tempPhotoPath)
                                    .error(R.drawable.icon_ali)
                                    .into(userHeadView)
                        }
                    } catch (e: Exception) {
                        LogUtils.error("photo", "Exception..." + e)
                        e.printStackTrace()
                    }

                    // Runs whatever the outcome, so the loading view opened in fetchQiniuToken is
                    // always closed.
                    hideLoading()
                }, UploadOptions(null, null, false,
                object : UpProgressHandler {
                    override fun progress(key: String, percent: Double) {
                        //上传进度
                        LogUtils.info("photo", "progress..." + percent)
                    }

                }, object : UpCancellationSignal {
            // The uploader polls this flag, so it stops once onDestroy has set destroyedFlag.
            override fun isCancelled(): Boolean {
                //取消上传,当destroy时调用
                return destroyedFlag
            }

        }))

    }


    /**
     * Only RESULT_OK results move the photo flow forward; a cancelled camera, gallery or crop
     * simply stops the chain.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Request code 100 closes this screen.
            if (requestCode == 100) {
                finish()
            } else if (requestCode == retakeRequestCode) {

                captureFromCamera()
            } else if (requestCode == cameraRequestCode) {
                // Crops the file that captureFromCamera just created, then continues through
                // startCrop.
                cropPhoto(cameraFile!!)

            } else if (requestCode == pickRequestCode) {
                // The gallery returns a content URI that goes straight to the crop, with no file
                // step.
                startCrop(data?.data)
            } else if (requestCode == resultRequestCode || requestCode == cropRequestCode) {
                //上传到七牛云
                startUpload()
            }
        }
    }

    /**
     * Deletes the latest camera file and the cropped temp file before the activity is destroyed.
     */
    override fun onDestroy() {
        if (cameraFile != null) {
            cameraFile!!.delete()
        }
        val portraitFile = File(tempPhotoPath)
        if (portraitFile.exists()) {
            portraitFile.delete()
        }
        super.onDestroy()
        // Set after cleanup so that an upload still in progress is cancelled on its next check.
        destroyedFlag = true
    }

    /**
     * Maps interval ticks to the seconds left: with seconds 60, tick 0 gives 60 and tick 60 gives
     * 0.
     */
    private class Countdown(private val seconds: Int) : Function<Long, Int> {
        override fun apply(tick: Long): Int {
            return seconds - tick.toInt()
        }
    }

    companion object {
        /**
         * Writes the extras that initView reads. authId defaults to "", skuType to 7, and the code
         * and type to empty strings.
         */
        fun start(context: Activity, id: String, authId: String? = "", skuType: Int = 7, exchangeCode: String = "", type: String = "") {
            val intent = Intent(context, CardBindUserInfoActivity::class.java)
            intent.putExtra("data", id)
            intent.putExtra("sku_type", skuType)
            intent.putExtra("tag", authId)
            intent.putExtra("code", exchangeCode)
            intent.putExtra("type", type)
            // CLEAR_TOP removes the activities above an existing instance of this screen in the
            // task, so repeated starts do not stack copies on top of it.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }
    }

}
