/*
 * Shows one points-mall item, loads it through the presenter and sends the user on to order
 * confirmation. The first load goes through onCountDownFinished, which calls
 * presenter.loadSkuDetail, and the presenter answers with onDetailLoaded. That callback builds the
 * image banner and the full-screen viewer, loads the HTML intro and exchange notes into web views,
 * and chooses between a quantity editor and a spec picker. Each quantity change calls
 * presenter.previewOrder, and onPreviewOrderLoaded writes the returned quantity back into the
 * editor.
 */
package com.fenronix.spring.busy.mine.integral.mall.detail

import android.content.Context
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.hitomi.tilibrary.transfer.TransferConfig
import com.hitomi.tilibrary.transfer.Transferee
import com.fenronix.library.http.ApiException
import com.fenronix.library.util.ToastUtils
import com.fenronix.library.widget.ItemClickListener
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.busy.MainActivity
import com.fenronix.spring.busy.hotel.detail.HotelImageBannerAdapter
import com.fenronix.spring.busy.mine.integral.mall.confirm.ConfirmOrderActivity
import com.fenronix.spring.busy.mine.integral.mall.confirm.IntegralPreviewOrderDataBean
import com.fenronix.spring.extend.startSingleTop
import com.fenronix.spring.util.AppUtils
import com.fenronix.spring.widget.OrderCountEditView
import com.fenronix.spring.widget.TransGlideCache
import com.qmuiteam.qmui.kotlin.onClick
import kotlinx.android.synthetic.main.intgeral_mall_detail_activity.*

class IntegralMallDetailActivity : BaseSwipeBackActivity<SkuDetailPresenterImpl>(), SkuDetailView {
    // Set in onDetailLoaded before any banner click can use it, which the non-null assertion in
    // the click handler relies on.
    private var imageTransfer: Transferee? = null
    // Kept so a repeated detail load can remove the previous page listener instead of stacking
    // another one on the banner.
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    // Any API error, including a failed previewOrder, first calls restoreSize(false) on the count
    // editor, then lets the base class report the error.
    override fun showError(e: ApiException) {
        countEditView.restoreSize(false)
        super.showError(e)
    }

    override fun initView() {
        goHomeView.onClick {
            MainActivity.startWithPage(this, 0)
        }
        countEditView.setEditListener(object : OrderCountEditView.CountChangeListener {

            override fun onLimitReached(max: Boolean) {
                ToastUtils.show(if (max) "已经达到最大值" else "不能再减了")
            }

            // The count shown is not final here: the presenter previews the order, and the
            // quantity from the result is written back in onPreviewOrderLoaded.
            override fun onCountChanged(count: Int) {
                presenter.previewOrder(count)
            }
        })
        // The initial detail request uses the same path as a finished countdown, so both trigger
        // loadSkuDetail.
        onCountDownFinished()
    }

    override fun onDetailLoaded(data: MallSkuDetailBean) {
        // Images, name and intro web views are only filled when the status view is enabled, while
        // price and the purchase controls below are always refreshed.
        if (isStatusViewEnabled()) {
            val images = data.skuImg
            if (images.isNullOrEmpty()) {
                productNumberView.visibility = View.GONE
                bannerViewPager.setBackgroundResource(R.drawable.bg_image_placeholder)
            } else {
                val urls = ArrayList<String>()
                images.forEach {
                    urls.add(it.imgUrl)
                }
                // The page counter appears only with two or more images, because a single image
                // needs no "1/1".
                productNumberView.visibility = if (images.size > 1) View.VISIBLE else View.GONE
                val builder = TransferConfig.build()
                builder.setSourceUrlList(urls)
                builder.setProgressIndicator(com.hitomi.tilibrary.style.progress.ProgressPieIndicator())
                builder.setIndexIndicator(com.hitomi.tilibrary.style.index.NumberIndexIndicator())
                builder.setImageLoader(TransGlideCache.create(this))
                val config = builder.create()
                val transferee = Transferee.getDefault(this)
                transferee.setOnTransfereeStateChangeListener(object : Transferee.OnTransfereeStateChangeListener {
                    override fun onShow() {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR)
                    }

                    override fun onDismiss() {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        setLightStatusBar(true)
                    }
                })
                imageTransfer = transferee
                val adapter = HotelImageBannerAdapter(images, false)
                adapter.setOnItemClickListener(object : ItemClickListener<Int> {
                    override fun onItemClick(position: Int) {
                        // The viewer opens on the banner page that was tapped, since the shared
                        // config gets that index before apply and show.
                        config.setNowThumbnailIndex(position)
                        val transfer = imageTransfer!!
                        transfer.apply(config)
                        transfer.show()
                    }

                })
                bannerViewPager.setBanner(adapter, null)
                // Removing the old listener first keeps exactly one counter updater, even after
                // onDetailLoaded runs again.
                pageChangeListener?.let { bannerViewPager.removeOnPageChangeListener(it) }
                bannerViewPager.addOnPageChangeListener(
                    object : ViewPager.SimpleOnPageChangeListener() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            // Positions are zero-based, so with 3 images, selecting position 1
                            // shows "2/3".
                            productNumberView.text = "%s/%s".format(position + 1, images.size)
                        }
                    }.also { pageChangeListener = it }
                )
                productNumberView.text = "1/${images.size}"
            }
            productNameView.text = data.skuName
            if (TextUtils.isEmpty(data.introduce)) {
                productIntroRootView.visibility = View.GONE
            } else {
                AppUtils.setupWebView(webView)
                // A null base URL means the formatted HTML is loaded with no page origin, so
                // relative links in it have nothing to resolve against.
                webView.loadDataWithBaseURL(null, AppUtils.formatHtml(data.introduce), "text/html", "UTF-8", null)
                productIntroRootView.visibility = View.VISIBLE
            }

            if (TextUtils.isEmpty(data.exchangeIntroduce)) {
                productTipsRootView.visibility = View.GONE
            } else {
                // 兑换说明
                AppUtils.setupWebView(webView2)
                webView2.loadDataWithBaseURL(null, AppUtils.formatHtml(data.exchangeIntroduce), "text/html", "UTF-8", null)
                productTipsRootView.visibility = View.VISIBLE
            }
        }
        productPriceView.text = data.getPrice()
        val specs = data.mallSpecs
        // Null and empty spec lists are treated the same, so the item is exchanged directly with
        // the edited count.
        if (specs.isNullOrEmpty()) {
            // 显示加减号
            countEditView.visibility = View.VISIBLE
            choiceView.visibility = View.GONE
            bottomChoiceView.text = "立即兑换"
            bottomChoiceView.onClick {
                // The count is read when the button is clicked, and an empty spec id marks the
                // item as having no spec.
                startConfirmOrder(data.skuId, "", countEditView.getSize())
            }
        } else {
            // 显示规格
            countEditView.visibility = View.GONE
            choiceView.visibility = View.VISIBLE
            choiceView.onClick {
                showSpecSelection(data)
            }
            bottomChoiceView.text = "选规格"
            bottomChoiceView.onClick {
                showSpecSelection(data)
            }
        }
    }

    override fun onCountDownFinished() {
        presenter.loadSkuDetail()
    }

    override fun createPresenter(): SkuDetailPresenterImpl {
        // The key must match the extra that start puts in. A missing id becomes an empty string,
        // not null.
        val skuId = intent.getStringExtra("data") ?: ""
        return SkuDetailPresenterImpl(skuId)
    }

    override fun onPreviewOrderLoaded(data: IntegralPreviewOrderDataBean) {
        // The quantity from the server's bill replaces whatever the user typed.
        countEditView.setSize(data.bill.quantity)
    }

    private fun showSpecSelection(data: MallSkuDetailBean) {
        SelectSuitDialogFragment.show(supportFragmentManager, data) { skuId, specId, count ->
            startConfirmOrder(skuId, specId, count)
        }
    }

    private fun startConfirmOrder(skuId: String, specId: String, count: Int) {
        ConfirmOrderActivity.start(this, skuId, specId, count)
    }

    override fun getLayoutId(): Int {
        return R.layout.intgeral_mall_detail_activity
    }

    companion object {

        fun start(context: Context?, skuId: String?) {
            // The extra is stored under "data", the key that createPresenter reads back.
            context?.startSingleTop({ it.putExtra("data", skuId) }, IntegralMallDetailActivity::class.java)
        }
    }
}
