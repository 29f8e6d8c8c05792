/*
 * Shows the details of one exhibitor category in a WebView and lets the user pick seats from a
 * fixed grid of seat views before going on to order confirmation. initView reads the category id
 * from the "data" extra, configures the WebView and calls onCountDownFinished. That method fetches
 * the detail and passes it to renderEntry. renderEntry loads generated HTML, hooks a JavaScript
 * bridge so tapped images open in a Transferee gallery, and binds each seat to a view. The
 * selectedSeats list is shared by the seat click handlers, the adapter callback, the price total
 * and the seat id string sent on commit.
 */
package com.fenronix.spring.busy.prize.exhibitors

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.hitomi.tilibrary.transfer.Transferee
import com.hitomi.tilibrary.transfer.TransferConfig
import com.fenronix.library.http.ApiException
import com.fenronix.library.util.DensityUtils
import com.fenronix.library.util.GsonUtils
import com.fenronix.library.util.LogUtils
import com.fenronix.library.util.NumberUtils
import com.fenronix.library.util.ToastUtils
import com.fenronix.library.widget.ItemClickListener
import com.fenronix.library.widget.web.WebPageListener
import com.fenronix.spring.R
import com.fenronix.spring.base.BasePresenter
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.busy.common.ActivityH5Activity
import com.fenronix.spring.busy.order.confirm.exhibitors.ConfirmExhibitorsOrderActivity
import com.fenronix.spring.busy.prize.bean.ExhibitorsEntry
import com.fenronix.spring.busy.prize.bean.SeatEntry
import com.fenronix.spring.extend.startSingleTop
import com.fenronix.spring.network.BaseObserver
import com.fenronix.spring.network.RequestUtils
import com.fenronix.spring.widget.MaxHeightRecyclerView
import com.fenronix.spring.widget.TouchContainerView
import com.fenronix.spring.widget.TransGlideCache
import com.qmuiteam.qmui.kotlin.onClick

class ExhibitorsActivity : BaseSwipeBackActivity<BasePresenter<*>>(), WebPageListener {

    /**
     * Set in initView from the "data" extra before onCountDownFinished runs. Reading a lateinit
     * property before it is set throws, so that order matters; it is used for the detail request
     * and passed on commit.
     */
    private lateinit var categoryId: String
    /**
     * Created on the first updateSeatList call and reused afterwards through setNewData.
     */
    private var adapter: SeatSelectAdapter? = null
    /**
     * Seats currently toggled on. The list is re-sorted after each addition, so buildSeatIdsText
     * lists ids in SeatEntry's ordering, not in tap order.
     */
    private val selectedSeats = ArrayList<SeatEntry>()
    /**
     * Assigned in initView; the bridge callback that uses it can only fire after renderEntry has
     * loaded a page.
     */
    private lateinit var transferee: Transferee

    companion object {
        @JvmStatic
        fun start(context: Context, id: String) {
            // The category id travels under the "data" extra, which initView reads with !!, so
            // starting the activity without it crashes.
            context.startSingleTop({ putExtra("data", id) }, ExhibitorsActivity::class.java)
        }
    }

    // Receives image click events posted by the page script as JSON.
    class ImageClickBridge constructor(
        private val block: (String) -> Unit
    ) {
        /**
         * Without this annotation the method could not be called from page script through the
         * "obj" bridge.
         */
        @JavascriptInterface
        fun imageClick(json: String) {
            // The caller wraps its work in runOnUiThread, because bridge calls arrive on a WebView
            // background thread.
            block(json)
        }
    }

    /**
     * Collects every img src into an array and gives each image an onclick that sends {"list":
     * srcs, "index": i} to window.obj.imageClick. Because the loop uses let, each handler captures
     * its own index; tapping the third image sends index 2.
     */
    private fun injectImageClickScript() {
        val js = "javascript:(function(){var objs = document.getElementsByTagName(\"img\");var a=[];for(let i=0;i<objs.length;i++){a.push(objs[i].getAttribute(\"src\"));var index=i;objs[i].onclick=function(){var json={\"list\":a,\"index\":i};window.obj.imageClick(JSON.stringify(json));}}})()"
        findViewById<WebView>(R.id.webView).loadUrl(js)
    }

    @SuppressLint("JavascriptInterface")
    private fun renderEntry(entry: ExhibitorsEntry) {
        val html = buildEntryHtml(entry)
        findViewById<WebView>(R.id.webView).loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        // Injects the click script when the page finishes, when the generated img tags exist in
        // the document.
        findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                runOnUiThread {
                    injectImageClickScript()
                }
            }
        }
        findViewById<WebView>(R.id.webView).addJavascriptInterface(ImageClickBridge {
            runOnUiThread {
                // Parses the JSON built by the injected script; the bean's urls and index set the
                // gallery's image list and the starting image.
                val bean = GsonUtils.fromJson(it, ActivityH5Activity.ImageListBean::class.java)
                LogUtils.debug(logTag, "index=" + bean.index)
                val config = with(TransferConfig.build()) {
                    setSourceUrlList(bean.urls)
                    enableJustLoadHitPage(true)
                    enableDragClose(true)
                    setNowThumbnailIndex(bean.index)
                    setProgressIndicator(com.hitomi.tilibrary.style.progress.ProgressPieIndicator())
                    setIndexIndicator(com.hitomi.tilibrary.style.index.NumberIndexIndicator())
                    setOffscreenPageLimit(3)
                    setImageLoader(TransGlideCache.create(this@ExhibitorsActivity))
                    create()
                }
                // A new config is built on each tap, so the gallery reflects the image list of the
                // current page.
                transferee.apply(config)
                transferee.show()
            }
        }, "obj")

        val touchContainerView = findViewById<TouchContainerView>(R.id.touchView)
        touchContainerView.isClickable = true
        val list = entry.list
        // One slot per seat view, seat1View through seat38View. Seats beyond the 38th in the list
        // are ignored by the break below.
        val views = arrayOfNulls<TextView>(38)
        views[0] = findViewById(R.id.seat1View)
        views[1] = findViewById(R.id.seat2View)
        views[2] = findViewById(R.id.seat3View)
        views[3] = findViewById(R.id.seat4View)
        views[4] = findViewById(R.id.seat5View)
        views[5] = findViewById(R.id.seat6View)
        views[6] = findViewById(R.id.seat7View)
        views[7] = findViewById(R.id.seat8View)
        views[8] = findViewById(R.id.seat9View)
        views[9] = findViewById(R.id.seat10View)
        views[10] = findViewById(R.id.seat11View)
        views[11] = findViewById(R.id.seat12View)
        views[12] = findViewById(R.id.seat13View)
        views[13] = findViewById(R.id.seat14View)
        views[14] = findViewById(R.id.seat15View)
        views[15] = findViewById(R.id.seat16View)
        views[16] = findViewById(R.id.seat17View)
        views[17] = findViewById(R.id.seat18View)
        views[18] = findViewById(R.id.seat19View)
        views[19] = findViewById(R.id.seat20View)
        views[20] = findViewById(R.id.seat21View)
        views[21] = findViewById(R.id.seat22View)
        views[22] = findViewById(R.id.seat23View)
        views[23] = findViewById(R.id.seat24View)
        views[24] = findViewById(R.id.seat25View)
        views[25] = findViewById(R.id.seat26View)
        views[26] = findViewById(R.id.seat27View)
        views[27] = findViewById(R.id.seat28View)
        views[28] = findViewById(R.id.seat29View)
        views[29] = findViewById(R.id.seat30View)
        views[30] = findViewById(R.id.seat31View)
        views[31] = findViewById(R.id.seat32View)
        views[32] = findViewById(R.id.seat33View)
        views[33] = findViewById(R.id.seat34View)
        views[34] = findViewById(R.id.seat35View)
        views[35] = findViewById(R.id.seat36View)
        views[36] = findViewById(R.id.seat37View)
        views[37] = findViewById(R.id.seat38View)
        // Index of the last filled view. It stays -1 when the list is null or empty, so every seat
        // view is hidden below.
        var finalIndex = -1
        if (list?.isNotEmpty() == true) {
            for ((index, seat) in list.withIndex()) {
                if (index > views.size - 1) {
                    break
                }
                val seatView = views[index]
                finalIndex = index
                seatView?.run {
                    visibility = View.VISIBLE
                    // Online seats get the normal background and money colour; other seats get the
                    // selected-style background and grey text. Whether the view accepts taps comes
                    // separately from isEnable().
                    setBackgroundResource(if (seat.online()) R.drawable.shape_exhibitor_seat else R.drawable.shape_exhibitor_seat_selected)
                    if (seat.online()) {
                        setTextColor(resources.getColorStateList(R.color.color_user_money))
                    } else {
                        setTextColor(Color.parseColor("#C1C1C1"))
                    }
                    isEnabled = seat.isEnable()
                    // Links the seat to its view. The adapter callback reaches the view again
                    // through targetView, and onDestroy calls bindView(null) for selected seats.
                    seat.bindView(this)
                    onClick {
                        // Tapping toggles the seat: a selected seat is added and the list
                        // re-sorted, a deselected one is removed, and the chip list and price
                        // label are refreshed.
                        isSelected = !isSelected
                        if (it.isSelected) {
                            selectedSeats.add(seat)
                            selectedSeats.sort()
                        } else {
                            if (selectedSeats.contains(seat)) {
                                selectedSeats.remove(seat)
                            }
                        }
                        updateSeatList(selectedSeats)
                    }
                }
            }
        }
        // Hide the seat views that have no seat data
        if (finalIndex < views.size - 1) {
            // With 30 seats, finalIndex is 29 and views 30 to 37 become INVISIBLE, which keeps
            // their space in the layout.
            for (i in finalIndex + 1 until views.size) {
                views[i]?.visibility = View.INVISIBLE
            }
        }
        // The commit needs at least one selected seat. It then starts confirmation with the
        // comma-joined ids and the category id, and finishes this activity.
        findViewById<TextView>(R.id.exhibitorCommitView).onClick {
            val seatIds = buildSeatIdsText()
            if (seatIds.isEmpty()) {
                ToastUtils.show("\u8bf7\u5148\u9009\u62e9\u5c55\u4f4d")
                return@onClick
            }
            ConfirmExhibitorsOrderActivity.start(this@ExhibitorsActivity, seatIds, categoryId)
            finish()
        }
    }

    private fun updateSeatList(list: ArrayList<SeatEntry>) {
        // The label is the formatted total followed by fixed text. When nothing is selected the
        // price part is empty.
        findViewById<TextView>(R.id.exhibitorCommitView).text = "${calculateTotalPrice()}\u786e\u8ba4\u53c2\u5c55"
        if (adapter == null) {
            findViewById<MaxHeightRecyclerView>(R.id.exhibitorsRlv).layoutManager = LinearLayoutManager(this)
            adapter = SeatSelectAdapter(list).apply {
                setCallback(object : ItemClickListener<SeatEntry> {
                    // Removing a chip also clears the selected state of the matching seat view,
                    // which keeps the grid in step with selectedSeats. The list hides once nothing
                    // is left, and the price label is recomputed.
                    override fun onItemClick(seat: SeatEntry) {
                        selectedSeats.remove(seat)
                        seat.targetView?.isSelected = false
                        findViewById<MaxHeightRecyclerView>(R.id.exhibitorsRlv).visibility = if (selectedSeats.isEmpty()) View.GONE else View.VISIBLE
                        findViewById<TextView>(R.id.exhibitorCommitView).text = "${calculateTotalPrice()}\u786e\u8ba4\u53c2\u5c55"
                    }

                }
                )
            }
            findViewById<MaxHeightRecyclerView>(R.id.exhibitorsRlv).adapter = adapter
        } else {
            adapter?.setNewData(list, false)
        }
        // The chip list is shown only while at least one seat is selected.
        findViewById<MaxHeightRecyclerView>(R.id.exhibitorsRlv).visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Sums each selected seat's price as a Double, then formats it and adds a unit suffix. Prices
     * 100 and 250.5 give a total of 350.5. A total of zero or less yields "".
     */
    private fun calculateTotalPrice(): String {
        var total = 0.0
        if (selectedSeats.isNotEmpty()) {
            for (item in selectedSeats) {
                total += item.price.toDouble()
            }
        }
        return if (total > 0) NumberUtils.formatPrice(total.toString()) + "\u5143  " else ""
    }

    /**
     * Joins seat_id values with commas in sorted order, so ids 3 and 7 give "3,7". An empty
     * selection yields "", which the commit handler rejects with a toast.
     */
    private fun buildSeatIdsText(): String {
        val sb = StringBuilder()
        if (selectedSeats.isNotEmpty()) {
            for (item in selectedSeats) {
                if (sb.isNotEmpty()) {
                    sb.append(",")
                }
                sb.append(item.seat_id)
            }
        }
        return sb.toString()
    }

    /**
     * The introduction is appended as HTML exactly as received, while contact fields and image
     * URLs go through escapeHtml. Each image section is added only when its list is non-empty.
     */
    private fun buildEntryHtml(entry: ExhibitorsEntry): String {
        val sb = StringBuffer()
        sb.append(entry.category_info.introduction)
        sb.append("<span style=\"font-size: 12px; box-sizing: border-box;\">\u54a8\u8be2\u8054\u7cfb\uff1a" + escapeHtml(entry.category_info.company) + "</span><br/>")
        sb.append("<span style=\"font-size: 12px; box-sizing: border-box;\">\u8054\u7cfb\u4eba\uff1a" + escapeHtml(entry.category_info.link_name) + "</span><br/>")
        sb.append("<span style=\"font-size: 12px; box-sizing: border-box;\">\u624b\u673a\u53f7\uff1a" + escapeHtml(entry.category_info.phone) + "</span><br/>")
        if (entry.category_info.planar_graph.isNotEmpty()) {
            sb.append("<p  style=\"font-size: 14px; text-align:center;box-sizing: border-box;\">\u5c55\u4f4d\u5e73\u9762\u56fe<span/><br/>")
            entry.category_info.planar_graph.forEach {
                sb.append(
                    "<img align=\"center\"  style=\" margin-top: 9px; height=\"auto\"; width=\"70%\"  src=\"${escapeHtml(it)}\"/><span/>"
                )
            }
        }
        if (entry.category_info.effect_drawing.isNotEmpty()) {
            sb.append("<p  style=\"font-size: 14px; margin-top: 40px;text-align:center;box-sizing: border-box;\">\u5c55\u4f4d\u6548\u679c\u56fe<span/><br/>")
            entry.category_info.effect_drawing.forEach {
                sb.append(
                    "<img align=\"center\"  style=\" margin-top: 9px; height=\"auto\"; width=\"70%\"  src=\"${escapeHtml(it)}\"/><span/>"
                )
            }
        }
        return sb.toString()
    }

    /**
     * Converts the value with toString before encoding, so a null value is encoded as the text
     * "null".
     */
    private fun escapeHtml(value: Any?): String {
        return TextUtils.htmlEncode(value.toString())
    }

    /**
     * Runs in initView before any content loads. It enables the JavaScript that the click script
     * and bridge rely on. The layout algorithm is narrow columns on KitKat and later and normal
     * below it, and mixed content is allowed from Lollipop on.
     */
    private fun setupWebSettings() {
        val webView: WebView = findViewById<WebView>(R.id.webView)
        val webSettings: WebSettings = webView.getSettings()
        webSettings.setSaveFormData(true)
        webSettings.setSupportZoom(true)
        webSettings.setBuiltInZoomControls(false)
        webSettings.setDisplayZoomControls(false)
        webSettings.setAppCacheEnabled(true)
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT)
        webSettings.setLoadWithOverviewMode(true)
        webSettings.setUseWideViewPort(false)

        webSettings.setJavaScriptEnabled(true)
        webSettings.setBlockNetworkImage(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
        } else {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL)
        }
        webSettings.setDomStorageEnabled(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW)
        }
    }

    /**
     * There is no presenter; the request is made directly through RequestUtils.
     */
    override fun createPresenter(): Nothing? = null

    override fun initView() {
        mTitleNameView?.text = "\u9009\u62e9\u5c55\u4f4d"
        val exhibitorCommitView = findViewById<TextView>(R.id.exhibitorCommitView)
        val drawable = GradientDrawable()
        // Gives the commit button a 10dp rounded background.
        drawable.cornerRadius = DensityUtils.dp2px(10f).toFloat()
        drawable.setColor(Color.parseColor("#1A6A77"))
        exhibitorCommitView.background = drawable
        transferee = Transferee.getDefault(this)
        setupWebSettings()
        // The !! throws if the activity was started without the "data" extra.
        categoryId = intent.getStringExtra("data")!!
        // Called directly here to start the first load.
        onCountDownFinished()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_exhibitors
    }

    override fun onCountDownFinished() {
        showLoading()
        // Shows loading, then requests the category detail bound to the view lifetime through
        // bindUntilDestroyView. On success it renders the entry and hides loading; errors go to
        // the activity's showError.
        RequestUtils.applyDataTransformer(RequestUtils.getExhibitorsApi().getExhibitorsDetailList(categoryId), bindUntilDestroyView())
            .subscribe(object : BaseObserver<ExhibitorsEntry>() {
                override fun showError(e: ApiException) {
                    this@ExhibitorsActivity.showError(e)
                }

                override fun onNext(t: ExhibitorsEntry) {
                    renderEntry(t)
                    hideLoading()
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls bindView(null) on each selected seat, reversing the bindView(this) made in
        // renderEntry.
        selectedSeats.run {
            if (size > 0) {
                forEach {
                    it.bindView(null)
                }
            }
        }
    }
}
