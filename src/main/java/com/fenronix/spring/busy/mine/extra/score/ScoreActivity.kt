/*
 * Runs a questionnaire and scoring screen for the order id passed in the intent extra "data".
 * initView triggers the presenter's load, and the DataBean that comes back through showScoreData
 * becomes one IssueFragment per question group in a sliding tab pager. Each fragment reports two
 * things: answer toggles, which update the answered-count label, and page completions, which store
 * answers in userSelectData, save them locally when editable and submit them through the
 * presenter. Only the last page requires a chosen prize before submitting. onScoreSubmitted shows
 * the score and, on a final submit, locks the screen and offers a dialog.
 */
package com.fenronix.spring.busy.mine.extra.score

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.fenronix.library.util.DensityUtils
import com.fenronix.library.util.GsonUtils
import com.fenronix.library.util.KeyboardHelper
import com.fenronix.library.util.KeyboardUtils
import com.fenronix.library.util.SpUtils
import com.fenronix.library.util.ToastUtils
import com.fenronix.library.widget.AppBarLayoutBehavior
import com.fenronix.library.widget.ItemClickListener
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.busy.MainActivity
import com.fenronix.spring.busy.mine.extra.score.data.DataBean
import com.fenronix.spring.busy.mine.extra.score.data.PrizeBean
import com.fenronix.spring.busy.mine.extra.score.data.UserSelectDataBean
import com.fenronix.spring.widget.dialog.ConfirmDialog
import kotlinx.android.synthetic.main.activity_score.*

class ScoreActivity : BaseSwipeBackActivity<ScorePresenter>(), ScoreView,
    AppBarLayoutBehavior.ScrollStateListener {
    override fun createPresenter(): ScorePresenter {
        // A missing extra becomes an empty id instead of null.
        val orderId = intent.getStringExtra("data") ?: ""
        return ScorePresenter(orderId)
    }

    // Kept so onDestroy can unregister the listener that initView registers.
    private var keyboardHelper: KeyboardHelper? = null

    // Rebuilt by each showScoreData call; onScoreSubmitted walks it to collapse every page.
    private val issueFragments = ArrayList<IssueFragment>()
    // Collects answers by question id across pages, and the whole object is sent with every
    // submit.
    private var userSelectData = UserSelectDataBean()
    // Copied from data.enableEdit; it gates local saving and is cleared after a final submit.
    private var editable: Boolean = false
    // Comma-joined ids of the chosen prizes, set by showPrizes; a null or empty value blocks the
    // final submit.
    private var selectedPrizeIds: String? = null
    override fun getLayoutId(): Int = R.layout.activity_score

    override fun initView() {
        mTitleNameView?.text = "评分"

        // The layout params are replaced so the custom behavior can be attached, with this
        // activity as its scroll listener.
        val coordParams = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        val behavior = AppBarLayoutBehavior(this)
        behavior.setScrollStateListener(this)
        coordParams.behavior = behavior
        appBarLayout.layoutParams = coordParams

        // The collapsed height is the scoreboard's height plus 5dp, so the scoreboard stays
        // visible when the bar collapses.
        collapsingToolbarLayout.minimumHeight =
            (DensityUtils.getViewHeight(scoreBoardRootView) + DensityUtils.dp2px(5f)).toInt()

        // Focus is dropped when the keyboard closes, so no field stays active without a keyboard.
        keyboardHelper = KeyboardHelper.register(this, object : KeyboardHelper.KeyboardListener {
            override fun onKeyboardShow(height: Int) {
            }

            override fun onKeyboardHidden(keyboardHeight: Int) {
                currentFocus?.clearFocus()
            }
        })

        // The first load uses the same path as the countdown callback, which calls
        // presenter.loadData.
        onCountDownFinished()
    }

    override fun onDestroy() {
        keyboardHelper?.unregister()
        super.onDestroy()
    }


    // On failure it shows a toast and expands the app bar with animation, and the caller skips
    // storing and submitting.
    private fun checkPrizeChosen(): Boolean {
        if (TextUtils.isEmpty(selectedPrizeIds)) {
            ToastUtils.show("请选择奖项")
            appBarLayout.setExpanded(true, true)
            return false
        }
        return true
    }

    private fun saveIssueAnswers() {
        if (editable) {
            // Stored under "gold_issue_answer", which onScoreSubmitted empties after a final
            // submit.
            SpUtils.putString("gold_issue_answer", GsonUtils.toJson(userSelectData))
        }
    }

    private fun setQuestionProgress(hasAnswerCount: Int, totalCount: Int) {
        // For 12 answered out of 30 the text is "12/30题", and the spans cover the first two
        // characters, so only the answered count is dark and bold.
        val spannable = SpannableString("${hasAnswerCount}/${totalCount}题")
        val length = hasAnswerCount.toString().length
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#333333")), 0,
            length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0,
            length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        questionTipsView.text = spannable
    }

    private fun showPrizes(selectPrizes: ArrayList<PrizeBean>?) {
        if (selectPrizes == null) return
        val prizeName = StringBuffer()
        val prizeIds = StringBuffer()
        // Only items with choice set are taken, and a separator goes before every item but the
        // first. For example, chosen ids 4 and 7 give "4,7", with their names on separate lines.
        if (selectPrizes.size > 0) {
            selectPrizes.forEach { bean ->
                if (bean.choice) {
                    if (prizeName.isNotEmpty()) {
                        prizeName.append("\n")
                        prizeIds.append(",")
                    }
                    prizeName.append(bean.content)
                    prizeIds.append(bean.id)
                }
            }
        }
        // If no prize is chosen this is an empty string, which checkPrizeChosen rejects. A null
        // list returns early and leaves the earlier value.
        selectedPrizeIds = prizeIds.toString()
        tvPrizeNameView.text = prizeName
    }

    /**
     * 展示分数
     */
    private fun showScore(totalScore: Int) {
        scoreView.text = run {
            if (totalScore > 0) {
                // For 85 the text is "85分", and the spans end one character before the end, so
                // "85" is 33dp and bold while "分" is plain. A score of zero or less shows empty
                // text.
                val score = SpannableString(totalScore.toString() + "分")
                score.setSpan(AbsoluteSizeSpan(33, true), 0, score.length - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                score.setSpan(StyleSpan(Typeface.BOLD), 0, score.length - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                score
            } else {
                ""
            }
        }
    }

    override fun showScoreData(data: DataBean) {
        // Cleared so that a reload replaces the pages instead of adding to them.
        issueFragments.clear()
        mTitleRootView?.setBackgroundResource(R.drawable.bg_titlebar_translate)
        tvHotelNameView.text = data.getHotelName()
        val userName = data.getUserName()
        etPersonNameView.text = userName
        data.updatePrizes(data.getSelectPrizes())

        showPrizes(data.getSelectPrizes())
        editable = data.enableEdit
        // The prize row is made non-clickable and loses its drawables whatever the value of
        // editable.
        tvPrizeNameView.isEnabled = false
        tvPrizeNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)


        showScore(data.totalScore)


        val mTabEntities = ArrayList<com.flyco.tablayout.TabEntity>()
        val issueList = data.getData()
        setQuestionProgress(data.hasAnswerCount, data.totalCount)
        issueList.forEachIndexed { index, subDataList ->
            val (questionId, title, questionList, isScoreQuestion) = subDataList
            mTabEntities.add(com.flyco.tablayout.TabEntity(title))
            // The last page decides whether the prize check runs and whether the submit is final
            // (true).
            val isLast = index == issueList.size - 1
            issueFragments.add(IssueFragment(questionList, isScoreQuestion, isLast, { selected ->
                data.hasAnswerCount = if (selected) data.hasAnswerCount + 1 else data.hasAnswerCount - 1
                setQuestionProgress(data.hasAnswerCount, data.totalCount)
            }, { userAnswers ->
                if (userAnswers != null) {
                    // The last page stores and submits only after the prize check passes; earlier
                    // pages submit with false each time they finish.
                    if (isLast) {
                        if (checkPrizeChosen()) {
                            showLoading()
                            // The page's answers are stored before saving, so both the local copy
                            // and the request include this page.
                            userSelectData.setContents(questionId, userAnswers.answers)
                            saveIssueAnswers()
                            presenter.submitAnswers(true, userName, selectedPrizeIds, userSelectData)
                        }
                    } else {
                        showLoading()
                        userSelectData.setContents(questionId, userAnswers.answers)
                        saveIssueAnswers()
                        presenter.submitAnswers(false, userName, selectedPrizeIds, userSelectData)
                    }
                }

                // This runs even when userAnswers is null, so earlier pages always move to the next
                // tab.
                if (!isLast) {
                    slidingTabLayout.currentTab = slidingTabLayout.currentTab + 1
                }
            }))
        }

        slidingTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {

            }

            override fun onTabSelect(position: Int) {
                // Switching tabs hides the keyboard, and the keyboard listener then clears focus.
                KeyboardUtils.hideKeyboard(this@ScoreActivity)
            }
        })

        // Keeps every page alive (size minus one offscreen) so answers survive tab switches. With
        // one group this is 0.
        viewPager.offscreenPageLimit = issueFragments.size - 1
        viewPager.setCanSliding(true)
        slidingTabLayout.setViewPager(viewPager, supportFragmentManager, issueFragments, mTabEntities)
        // Opens on the page the data names, not always the first.
        slidingTabLayout.currentTab = data.currentPage
    }

    override fun onCountDownFinished() {
        // Reloads the data; it is also the initial load from initView.
        presenter.loadData()
    }

    /**
     * AppBarLayoutBehavior 的滚动状态回调，此页面不做处理
     */
    override fun onScrollStateChanged(state: Int) {
    }


    override fun onScoreSubmitted(showAnimator: Boolean, totalScore: Int) {
        // The score is always refreshed, and the rest runs only for a final submit.
        showScore(totalScore)
        if (showAnimator) {
            issueFragments.forEach {
                it.collapseAll()
            }
            //清空本地存储的答案
            SpUtils.putString("gold_issue_answer", "")
            // From here no more local saves happen and the prize row stays disabled.
            editable = false
            tvPrizeNameView.isEnabled = false
            tvPrizeNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            // The dialog appears only when ConfirmDialog.canShow allows it. Confirming (true)
            // opens MainActivity at page 0 and finishes; cancelling just closes it.
            if (ConfirmDialog.canShow()) {
                val dialog = ConfirmDialog.ConfirmDialogBuilder(this)
                dialog.setConfirmText("首页")
                dialog.setCancelText("关闭")
                dialog.setMessage("感谢您的评价及意见！")
                dialog.setListener(object : ItemClickListener<Boolean> {
                    override fun onItemClick(bean: Boolean?) {
                        if (bean == true) {
                            MainActivity.startWithPage(this@ScoreActivity, 0)
                            finish()
                        }
                    }
                })
                dialog.show()
            }
        }
    }
}
