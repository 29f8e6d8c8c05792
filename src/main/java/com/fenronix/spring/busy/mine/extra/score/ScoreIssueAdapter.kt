/*
 * Binds a mixed list of evaluation rows (section titles, questions answered by tapping one of four
 * choices from 3 to 0, free-text answers, colored spacers and a next/submit button) and reads the
 * user's answers back out of it. The bound beans hold all answer state. A score tap writes
 * bean.score and rebinds the row, and a per-bean text watcher copies typed text into bean.content,
 * so buildAnswers and findFirstInvalid read the beans rather than the views. setEditable switches
 * every input between active and read-only by rebinding the whole list.
 */
package com.fenronix.spring.busy.mine.extra.score

import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.util.ToastUtils
import com.fenronix.library.widget.ItemClickListener
import com.fenronix.library.widget.SimpleTextWatcher
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.TitleEntry
import com.fenronix.spring.busy.mine.extra.score.data.EmptyBean
import com.fenronix.spring.busy.mine.extra.score.data.IssueBean
import com.fenronix.spring.busy.mine.extra.score.data.IssueEditBean
import com.fenronix.spring.busy.mine.extra.score.data.NextBean
import com.fenronix.spring.busy.mine.extra.score.data.UserAnswerBean
import com.fenronix.spring.busy.mine.extra.score.data.UserAnswersBean
import com.qmuiteam.qmui.kotlin.onClick

class ScoreIssueAdapter(list: ArrayList<MultiItemEntity>, val showSubmit: Boolean, val nextClick: (isNext: Boolean) -> Unit, val focusChange: (position: Int, hasFocus: Boolean) -> Unit) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(list) {

    /**
     * Receives true whenever a score is picked for a question whose score is still negative, so it
     * fires once per question when that question first gets an answer; it stays null until
     * setChangeListener is called.
     */
    private var changeListener : ItemClickListener<Boolean>? = null
    private var editable: Boolean = true
    init {
        // The item type values registered here must match the branches in convert, so a new row
        // kind needs both a layout entry here and a bind branch there.
        addItemType(31, R.layout.details_item_score_issue)
        addItemType(5, R.layout.details_item_score_issue_edit_text)
        addItemType(1001, R.layout.details_item_sub_title)
        addItemType(1003, R.layout.details_item_empty)
        addItemType(6, R.layout.details_item_issue_next)
    }

    private fun bindTitle(helper: BaseViewHolder, entry: TitleEntry) {
        helper.setText(R.id.text, entry.title)
    }

    private fun bindIssueEdit(helper: BaseViewHolder, bean: IssueEditBean) {
        val titleTv = helper.getView<TextView>(R.id.item_issue_title)
        titleTv.text = bean.title
        val editText = helper.getView<EditText>(R.id.et_answer)
        // The watcher this bean got on an earlier bind is detached first, so setText of the saved
        // content does not run it, and rebinding the bean to this field does not stack a second
        // copy.
        val watcher = bean.textWatcherImp
        if (watcher != null) editText.removeTextChangedListener(watcher)
        editText.setText(bean.content)
        editText.isEnabled = editable
        helper.setGone(R.id.back_view, editable)
        if (editable) {
            val textWatcher = AnswerTextWatcher(bean)
            editText.addTextChangedListener(textWatcher)
            bean.textWatcherImp = textWatcher
            // The adapter position is read when focus changes, not when the row is bound.
            editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                focusChange.invoke(helper.getAdapterPosition(), hasFocus)
            }
        }
    }

    /**
     * Keeps the bean's content in step with the field by storing the trimmed text after every
     * edit. For example, typing "  good  " leaves "good", so a field holding only spaces counts as
     * empty in findFirstInvalid.
     */
    class AnswerTextWatcher(private val bean: IssueEditBean) : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            bean.content = s.toString().trim()
        }
    }

    private fun bindEmpty(helper: BaseViewHolder, bean: EmptyBean) {
        val view = helper.getView<View>(R.id.view_empty)
        val layoutParams = view.layoutParams
        layoutParams.height = bean.height
        view.layoutParams = layoutParams
        view.setBackgroundColor(bean.color)
    }

    private fun bindNext(helper: BaseViewHolder, bean: NextBean) {
        val nextTv = helper.getView<TextView>(R.id.tv_next)
        // nextClick receives showSubmit, so the caller can tell a final submit from moving on to
        // the next group.
        nextTv.text = if (showSubmit) "提交" else "下一项"
        nextTv.onClick {
            nextClick.invoke(showSubmit)
        }
    }

    private fun bindIssue(helper: BaseViewHolder, bean: IssueBean) {
        val title = helper.getView<TextView>(R.id.item_issue_title)
        title.text = bean.title
        val score = bean.score
        val score3View = helper.getView<TextView>(R.id.tv_3)
        val score2View = helper.getView<TextView>(R.id.tv_2)
        val score1View = helper.getView<TextView>(R.id.tv_1)
        val score0View = helper.getView<TextView>(R.id.tv_0)
        score3View.isEnabled = editable
        score2View.isEnabled = editable
        score1View.isEnabled = editable
        score0View.isEnabled = editable
        // At most one choice is shown as selected, and a negative score selects none.
        score3View.isSelected = score == 3
        score2View.isSelected = score == 2
        score1View.isSelected = score == 1
        score0View.isSelected = score == 0

        val position = helper.getAdapterPosition()
        score3View.onClick {
            // Example: the first tap on a question at score -1 fires changeListener once, but
            // switching it later from 3 to 1 does not, because the score is no longer negative.
            // notifyItemChanged then redraws the selection.
            if (bean.score < 0) changeListener?.onItemClick(true)
            bean.score = 3
            notifyItemChanged(position)
        }
        score2View.onClick {
            if (bean.score < 0) changeListener?.onItemClick(true)
            bean.score = 2
            notifyItemChanged(position)
        }
        score1View.onClick {
            if (bean.score < 0) changeListener?.onItemClick(true)
            bean.score = 1
            notifyItemChanged(position)
        }
        score0View.onClick {
            if (bean.score < 0) changeListener?.onItemClick(true)
            bean.score = 0
            notifyItemChanged(position)
        }
    }

    /**
     * Casts each item to the bean class paired with its itemType, and an itemType not listed here
     * binds nothing.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (item.itemType) {
            1001 -> bindTitle(helper, item as TitleEntry)
            31 -> bindIssue(helper, item as IssueBean)
            1003 -> bindEmpty(helper, item as EmptyBean)
            6 -> bindNext(helper, item as NextBean)
            5 -> bindIssueEdit(helper, item as IssueEditBean)
        }
    }

    /**
     * Collects answers in list order. An answered score question becomes type 1 with its score as
     * text (a score of 2 gives "2"), and an unanswered one (score below 0) is left out. Each text
     * question becomes type 3 with its content, even when that content is empty.
     */
    fun buildAnswers(): UserAnswersBean {
        val answers = ArrayList<UserAnswerBean>()
        data.apply {
            if (size > 0) {
                for (i in 0 until size) {
                    data[i].also { item ->
                        when (item) {
                            is IssueBean -> {
                                if (item.score > -1) {
                                    answers.add(UserAnswerBean(item.id, 1, item.score.toString()))
                                }
                            }
                            is IssueEditBean -> {
                                answers.add(UserAnswerBean(item.id, 3, item.content))
                            }
                        }
                    }
                }
            }
        }
        return UserAnswersBean(answers)
    }

    /**
     * Returns the index of the first text question whose content is empty or shorter than 15
     * characters, showing a toast first, or -1 when all pass; score questions are not checked. For
     * example, content of 14 characters returns that row's index.
     */
    fun findFirstInvalid(): Int {
        data.apply {
            if (size > 0) {
                for (i in 0 until size) {
                    data[i].let { item ->
                        when (item) {
                            is IssueEditBean -> {
                                if (TextUtils.isEmpty(item.content)){
                                    ToastUtils.show("请填写评价及意见后再提交")
                                    return i
                                } else if (item.content.length < 15){
                                    ToastUtils.show("至少输入15个字")
                                    return i
                                }
                            }
                        }
                    }
                }
            }
        }
        return -1
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable
        // In submit mode, going read-only removes a trailing NextBean so no submit button is
        // shown, and setting editable back to true does not add it again.
        if (showSubmit && !editable && data != null && data.size > 0) {
            val lastItem = data[data.size-1]
            if (lastItem is NextBean) {
                data.remove(lastItem)
            }
        }
        // A full refresh rebinds every row so that all inputs pick up the new editable value.
        notifyDataSetChanged()
    }

    fun setChangeListener(listener: ItemClickListener<Boolean>) {
        changeListener = listener
    }
}
