/*
 * Opens a prize web page in the shared H52Activity web container, building its WebAgent to fill
 * rootView with a primary-colored progress indicator and this activity as progress and page
 * callback. The page gets a JavaScript object named obj whose methods let it open a hotel detail
 * screen by id or show a toast.
 */
package com.fenronix.spring.busy.prize

import android.content.Context
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import androidx.core.content.ContextCompat
import com.fenronix.library.util.ToastUtils
import com.fenronix.library.widget.web.WebAgent
import com.fenronix.spring.busy.common.H52Activity
import com.fenronix.spring.busy.prize.rank.ExhibitionHotelDetailActivity
import com.fenronix.spring.extend.startSingleTop

class PrizeH5Activity : H52Activity() {
    override fun createAgentWeb(): WebAgent {
        val builder = WebAgent.with(this)
        builder.setParent(rootView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        builder.setIndicatorColor(ContextCompat.getColor(this, com.fenronix.spring.R.color.colorPrimary))
        builder.setProgressCallback(this)
        builder.setPageListener(this)
        //以 "obj" 为名向网页注入js对象
        builder.addJavascriptInterface("obj", JsBridge(this))
        return builder.build()
    }

    companion object {
        fun start(context: Context?, url: String?, name: String?) {
            H52Activity.startActivityWithClass(context, null, url, PrizeH5Activity::class.java, name, null)
        }
    }

    class JsBridge(private val activity: PrizeH5Activity) {
        @JavascriptInterface
        fun goDetail(id: String) {
            // The id from the page is forwarded unchanged as the data extra of the detail screen.
            activity.startSingleTop({
                putExtra("data", id)
            },ExhibitionHotelDetailActivity::class.java)
        }

        @JavascriptInterface
        fun showTips(msg: String) {
            activity.runOnUiThread {
                ToastUtils.show(msg)
            }
        }
    }
}
