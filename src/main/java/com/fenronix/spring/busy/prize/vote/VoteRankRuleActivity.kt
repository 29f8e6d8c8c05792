/*
 * Shows the vote rules screen. initView sets the title and calls onCountDownFinished, which
 * fetches a list of strings from the prize service while a loading view is shown. On success each
 * string becomes the source of a full-width image in generated HTML, which is loaded into a
 * WebView that fills rootView. Errors are passed to the activity's showError.
 */
package com.fenronix.spring.busy.prize.vote

import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.fenronix.library.http.ApiException
import com.fenronix.library.widget.web.WebAgent
import com.fenronix.spring.R
import com.fenronix.spring.base.BasePresenter
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.network.BaseObserver
import com.fenronix.spring.network.HttpManager

class VoteRankRuleActivity : BaseSwipeBackActivity<BasePresenter<*>>() {
    override fun getLayoutId(): Int {
        return R.layout.open_activity_vote_gold_rank_rule
    }

    /**
     * The screen has no presenter; the request is made directly here.
     */
    override fun createPresenter(): Nothing? {
        return null
    }

    override fun initView() {
        mTitleNameView?.text = "投票规则"
        onCountDownFinished()
    }

    override fun onCountDownFinished() {
        showLoading()
        // bindUntilDestroyView ties the request to the view's lifetime.
        HttpManager.applyDataTransformer(HttpManager.getPrizeService().criteria, bindUntilDestroyView()).subscribe(object : BaseObserver<MutableList<String>>() {
            override fun showError(e: ApiException?) {
                this@VoteRankRuleActivity.showError(e)
            }

            override fun onNext(t: MutableList<String>) {
                showRules(t)
                // The loading view is hidden only on success; the error path leaves that to
                // showError.
                hideLoading()
            }
        })
    }

    fun showRules(rules: MutableList<String>) {
        // Builds a new WebView on every call; the HTML is loaded with no base URL.
        buildWebView().getWebView().loadDataWithBaseURL(null, buildHtml(rules), null, null, null)
    }

    private fun buildWebView(): WebAgent {
        // Each call builds a WebAgent inside rootView, filling it.
        return WebAgent.with(this).setParent(findViewById<RelativeLayout>(R.id.rootView), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)).setIndicatorColor(ContextCompat.getColor(this, R.color.colorPrimary)).build()
    }

    private fun buildHtml(data: List<String>?): String {
        val html = StringBuilder()
        // A null or empty list yields "", so the page is blank.
        data?.takeIf { it.isNotEmpty() }?.let {
            it.indices.forEach {
                html.append("<p><img height=\"auto\"; width=\"100%\"" + "src=\"" + data[it] + "\"/></p>")
            }
        }
        return html.toString()
    }
}
