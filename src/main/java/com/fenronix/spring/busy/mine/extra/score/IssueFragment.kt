/*
 * Lists score questions in a ScoreIssueAdapter and reports results through the constructor
 * callbacks. When the adapter fires its first callback, a fragment that is not expandable sends
 * null. An expandable one with autoScroll scrolls to the first item findFirstInvalid reports, and
 * otherwise sends buildAnswers(). Selection changes reach onChange through onItemClick, and
 * collapseAll switches the adapter to non-editable.
 */
package com.fenronix.spring.busy.mine.extra.score

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.widget.ItemClickListener
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseFragment
import com.fenronix.spring.base.BasePresenter
import com.fenronix.spring.busy.mine.extra.score.data.UserAnswersBean
import kotlinx.android.synthetic.main.score_fragment_issue.*

class IssueFragment(
    private var data:ArrayList<MultiItemEntity>,
    private var isExpandable: Boolean,
    private var autoScroll: Boolean,
    private val onChange: (Boolean) -> Unit,
    private val onAnswerSelected: (UserAnswersBean?) -> Unit
) : BaseFragment<BasePresenter<*>>(), ItemClickListener<Boolean> {

    private var adapter:ScoreIssueAdapter? =null
    override fun initData() {
        recyclerview.layoutManager = LinearLayoutManager(context)
        (recyclerview.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        adapter = ScoreIssueAdapter(data,autoScroll,{
            if (!isExpandable) {
                onAnswerSelected(null)
            } else {
                adapter?.apply {
                    // -1 means nothing to scroll to. Without autoScroll it stays -1, so
                    // buildAnswers runs straight away.
                    var invalid = -1
                    if (autoScroll) {
                        invalid = findFirstInvalid()
                    }

                    if (invalid > -1) {
                        recyclerview.smoothScrollToPosition(invalid)
                    } else {
                        onAnswerSelected(buildAnswers())
                    }
                }
            }
        },{pos, select ->
            if (select) {
                // The second callback scrolls only when the item at pos became selected.
                recyclerview.smoothScrollToPosition(pos)
            }
        })

        adapter?.setChangeListener(this)
        adapter?.setEditable(isExpandable)
        // Stable IDs must be set before the adapter is attached on the next lines. RecyclerView
        // rejects the change once the adapter has observers.
        adapter?.setHasStableIds(true)


        recyclerview.adapter = adapter
    }
    override fun getLayoutId(): Int {
        return R.layout.score_fragment_issue
    }

    override fun createPresenter(): Nothing? = null

    override fun onItemClick(select: Boolean) {
        onChange(select)
    }

    // Clearing isExpandable also makes later first-callback events send null instead of built
    // answers.
    fun collapseAll() {
        isExpandable = false
        adapter?.setEditable(false)
    }
    fun getOnAnswerSelected(): (UserAnswersBean?) -> Unit {
        return onAnswerSelected
    }
}
