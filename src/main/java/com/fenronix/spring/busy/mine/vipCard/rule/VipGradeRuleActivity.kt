/*
 * Shows the growth rule text fetched from the user service. onCountDownFinished shows loading and
 * requests the rules; on success bindRules fills the add and sub sections and hides loading, on
 * error showError is called. initView sets the title and starts that request, and launch opens the
 * screen.
 */
package com.fenronix.spring.busy.mine.vipCard.rule

import android.content.Context
import android.view.View
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.base.BasePresenter
import com.fenronix.spring.base.BaseView
import com.fenronix.spring.extend.requestMap
import com.fenronix.spring.extend.startActivity
import com.fenronix.spring.network.HttpManager
import kotlinx.android.synthetic.main.activity_vip_grade_role.*

class VipGradeRuleActivity : BaseSwipeBackActivity<BasePresenter<BaseView>>() {

    companion object {

        fun launch(context: Context?) {

            // A null context is ignored, so callers can pass a nullable context without checking
            // it.
            if (context == null) return

            context.startActivity(clazz = VipGradeRuleActivity::class.java)

        }

    }

    // Each non-empty list becomes a numbered block with one rule per line, e.g. ["a", "b"] gives
    // "1. a\n2. b\n"; a null or empty list hides its whole section.
    private fun bindRules(bean: GradeRuleDataBean) {
        val addRuleList = bean.add
        if (addRuleList.isNullOrEmpty()) {
            addRootView.visibility = View.GONE
        } else {
            val sb = StringBuffer()
            addRuleList.forEachIndexed { index, s ->
                sb.append("${index + 1}. $s")
                sb.append("\n")
            }
            addTextView.text = sb
            addRootView.visibility = View.VISIBLE
        }

        val reduceRuleList = bean.sub
        if (reduceRuleList.isNullOrEmpty()) {
            reduceRootView.visibility = View.GONE
        } else {
            val sb = StringBuffer()
            reduceRuleList.forEachIndexed { index, s ->
                sb.append("${index + 1}. $s")
                sb.append("\n")
            }
            reduceTextView.text = sb
            reduceRootView.visibility = View.VISIBLE
        }

    }



    override fun initView() {
        mTitleNameView?.text = "等级成长体系规则说明"
        onCountDownFinished()
    }


    // Overridden so that both the first load from initView and any later call fetch the rules
    // again.
    override fun onCountDownFinished() {
        showLoading()
        HttpManager.getUserService()
                .getGradeRule().requestMap(bindToLifecycle()) {
                    onNext {
                        bindRules(this)
                        hideLoading()
                    }
                    onError {
                        showError(this)
                    }
                }
    }


    override fun getLayoutId(): Int = R.layout.activity_vip_grade_role

    // No presenter is used; the request goes straight through HttpManager.
    override fun createPresenter(): Nothing? {
        return null
    }


}
