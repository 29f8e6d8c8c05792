/*
 * Shows the detail page of one exhibition hotel, whose id comes from the "data" intent extra.
 * initView stores that id and calls onCountDownFinished, which shows loading and requests the
 * hotel detail. On success bindHotel fills the image banner, logo, name, address, HTML details in
 * a WebView, and the share and call buttons, then loading is hidden. Errors go to the activity's
 * own showError.
 */
package com.fenronix.spring.busy.prize.rank

import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import android.webkit.WebSettings
import com.fenronix.library.http.ApiException
import com.fenronix.library.permission.RxPermissions
import com.fenronix.library.util.ImageLoader
import com.fenronix.spring.R
import com.fenronix.spring.base.BasePresenter
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.busy.common.share.ShareBean
import com.fenronix.spring.busy.common.share.ShareController
import com.fenronix.spring.busy.prize.bean.ExhibitionHotelDetailBean
import com.fenronix.spring.network.BaseObserver
import com.fenronix.spring.network.RequestUtils
import com.fenronix.spring.widget.MediaBannerAdapter
import com.fenronix.spring.widget.requestCallPhone
import com.qmuiteam.qmui.kotlin.onClick
import kotlinx.android.synthetic.main.activity_hotel_detail.*

class ExhibitionHotelDetailActivity : BaseSwipeBackActivity<BasePresenter<*>>() {
    // Stays null until initView runs, and is sent to the request even if the extra was missing.
    private var hotelId: String? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_hotel_detail
    }

    override fun initView() {
        hotelId = intent.getStringExtra("data")
        onCountDownFinished()
    }

    // No presenter is used; the request is made directly in this activity.
    override fun createPresenter(): Nothing? {
        return null
    }

    override fun onCountDownFinished() {
        showLoading()
        RequestUtils.applyDataTransformer(RequestUtils.getExhibitorsApi().getExhibitionHotelDetail(hotelId), bindUntilDestroyView())
            .subscribe(object : BaseObserver<ExhibitionHotelDetailBean>() {
                override fun showError(e: ApiException?) {
                    this@ExhibitionHotelDetailActivity.showError(e)
                }
                override fun onNext(t: ExhibitionHotelDetailBean) {
                    // Views are filled before hideLoading, so the loading state stays until the
                    // content is bound.
                    bindHotel(t)
                    hideLoading()
                }
            })
    }

    fun bindHotel(data: ExhibitionHotelDetailBean) {
        title_share.visibility = View.VISIBLE
        title_share.onClick {
            // The share payload is built from the loaded bean with type "exhibitors", and the
            // listener is set again on every bind.
            ShareController(this).shareWithPermission(
                ShareBean(data.name, data.img,"", data.id, "exhibitors", 0, true))
        }

        val images = ArrayList<String>()
        // img holds image URLs joined by "|", so "a.jpg|b.jpg" yields two banner entries.
        images.addAll(data.img.split("|"))
        bannerViewPager.setDelayMills(4000)
        if (!images.isNullOrEmpty()) {
            bannerViewPager.setBanner(
                object : MediaBannerAdapter<String>(images, images.size > 1) {
                    override fun getSourceUrl(bean: String): String {
                        return bean
                    }
                }, indicator
            )
            bannerViewPager.setViewPagerScrollSpeed(250)
            if (images.size > 1) {
                bannerViewPager.startAutoPlay()
            }
            // A single image hides the indicator but keeps its layout space, as INVISIBLE is used
            // rather than GONE.
            indicator.visibility = if (images.size <= 1) View.INVISIBLE else View.VISIBLE
        }

        ImageLoader.load(this, hotelLogoView, data.logo)
        mTitleNameView?.text = data.name
        nameView.text = data.name
        addressView.text = data.address
        // Settings are applied before the page is loaded so the first render already uses them.
        configureWebView()
        // The details field is loaded as an HTML string with no base URL, MIME type or encoding
        // given.
        webView.loadDataWithBaseURL(null, data.details, null, null, null)

        callPhoneView.onClick {
            requestCallPhone(RxPermissions(this),data.phone)
        }
    }

    //设置WebView
    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {

        // Inside run the receiver is webView.settings, and setting is that same object, so both
        // styles below change the same settings.
        webView.settings.run {
            var setting: WebSettings = webView.settings
            //设置保存表单
            setting.saveFormData = true
            //设置支持缩放
            setting.setSupportZoom(false)
            //设置内置缩放控件
            setting.builtInZoomControls = false
            //设置显示缩放控件
            setting.displayZoomControls = false
            setting.setAppCacheEnabled(false)
            //设置缓存模式
            setting.cacheMode = WebSettings.LOAD_DEFAULT
            //设置将图片调整到合适的大小
            setting.loadWithOverviewMode = true
            // Together with loadWithOverviewMode, a wide viewport makes the page zoom out to fit
            // the screen width.
            setting.useWideViewPort = true
            // The SuppressLint annotation above silences the lint warning for this line.
            setting.javaScriptEnabled = true
            // 是否阻塞加载网络图片  协议http or https
            setting.blockNetworkImage = false
            //开启 DOM storage API 功能
            setting.domStorageEnabled = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
            } else {
                setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL)
            }
            //显示比例
            textZoom = 200
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The property exists only from Lollipop, hence the version check; compatibility
                // mode lets some http content load inside https pages.
                setting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
        }

    }


}
