/*
 * Lays out the agenda as a vertical timeline with rows on alternating sides. isCustomItem
 * dispatches on item type. Type 1 draws a day header with its date beside the central dot. Type 2
 * draws an entry with the time on one side and a tappable pill-shaped title on the other. Type 3
 * draws the closing footer. Each binder resets the RelativeLayout rules and margins for the row's
 * side on every bind, and it greys out entries whose overdue() is true.
 */
package com.fenronix.spring.busy.prize.schedule

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.util.DensityUtils
import com.fenronix.spring.R
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter
import com.fenronix.spring.busy.prize.bean.ScheduleItem
import com.qmuiteam.qmui.kotlin.onClick

class ScheduleAdapter(list: List<MultiItemEntity>) : BLoadingMultiItemQuickAdapter<ScheduleItem>(list) {

    /**
     * The numbers must match the itemType each entity reports; an unregistered type falls through
     * isCustomItem to the base class.
     */
    init {
        addItemType(1, R.layout.item_schedule_date)
        addItemType(2, R.layout.item_schedule_item)
        addItemType(3, R.layout.item_schedule_empty)
    }

    override fun getLoadingLayoutId(): Int {
        return R.layout.item_load_schedule_list
    }

    /**
     * The casts are unchecked, so an entity that reports type 1, 2 or 3 but has another class
     * throws ClassCastException here.
     */
    override fun isCustomItem(helper: BaseViewHolder, item: MultiItemEntity): Boolean {
        when (item.itemType) {
            1 -> {
                bindDateHeader(helper, item as ScheduleDayItem)
                return true
            }
            2 -> {
                bindScheduleItem(helper, item as ScheduleItem)
                return true
            }
            3 -> {
                bindFooter(helper, item as ScheduleEmptyItem)
                return true
            }
        }
        return super.isCustomItem(helper, item)
    }

    /**
     * Binds a plain entry: a dot that is grey when overdue and dark teal otherwise, with time and
     * title placed on opposite sides of dot_top according to isLeft.
     */
    override fun convertItem(helper: BaseViewHolder, item: ScheduleItem) {
        val view = helper.getView<View>(R.id.dot)
        view.background = GradientDrawable().apply {
            cornerRadius = DensityUtils.dp2px(5f)
            setColor(Color.parseColor(if (item.overdue()) "#999999" else "#004554"))
            shape = GradientDrawable.RECTANGLE
        }
        val mTxtTime = helper.getView<TextView>(R.id.txt_schedule_time)
        val mTxtTitle = helper.getView<TextView>(R.id.txt_title)
        // Holders are recycled, so each branch removes the opposite anchor before adding its own.
        // Without that, a view bound earlier for the other side would keep both LEFT_OF and
        // RIGHT_OF.
        val timeLp = mTxtTime.layoutParams as RelativeLayout.LayoutParams
        val titleLp = mTxtTitle.layoutParams as RelativeLayout.LayoutParams
        // Left case: the time sits left of dot_top with a 30dp gap and the title sits right of it
        // with a 10dp gap; the else branch mirrors this.
        if (item.isLeft) {
            timeLp.removeRule(RelativeLayout.RIGHT_OF)
            timeLp.addRule(RelativeLayout.LEFT_OF, R.id.dot_top)
            timeLp.rightMargin = DensityUtils.dp2px(30f).toInt()
            timeLp.leftMargin = 0

            titleLp.removeRule(RelativeLayout.LEFT_OF)
            titleLp.addRule(RelativeLayout.RIGHT_OF, R.id.dot_top)
            titleLp.leftMargin = DensityUtils.dp2px(10f).toInt()
            titleLp.rightMargin = 0
        } else {
            timeLp.removeRule(RelativeLayout.LEFT_OF)
            timeLp.addRule(RelativeLayout.RIGHT_OF, R.id.dot_top)
            timeLp.leftMargin = DensityUtils.dp2px(30f).toInt()
            timeLp.rightMargin = 0

            titleLp.removeRule(RelativeLayout.RIGHT_OF)
            titleLp.addRule(RelativeLayout.LEFT_OF, R.id.dot_top)
            titleLp.rightMargin = DensityUtils.dp2px(10f).toInt()
            titleLp.leftMargin = 0
        }
        // Assigning the params back makes the view request a layout, so the changed rules take
        // effect.
        mTxtTime.layoutParams = timeLp
        mTxtTitle.layoutParams = titleLp
        mTxtTime.text = item.time
        mTxtTitle.text = item.title
        mTxtTime.setTextColor(Color.parseColor(if (item.overdue()) "#999999" else "#336A76"))
        mTxtTitle.setTextColor(Color.parseColor(if (item.overdue()) "#999999" else "#666666"))

    }

    /**
     * Binds a tappable entry: an orange dot, the time beside the line and the title drawn as a
     * rounded pill carrying an arrow icon on the far side.
     */
    private fun bindScheduleItem(helper: BaseViewHolder, item: ScheduleItem) {
        val line = helper.getView<View>(R.id.dot)
        line.background = GradientDrawable().apply {
            cornerRadius = DensityUtils.dp2px(5f)
            setColor(Color.parseColor(if (item.overdue()) "#999999" else "#FF950D"))
            shape = GradientDrawable.RECTANGLE
        }
        val mTxtTime = helper.getView<TextView>(R.id.txt_schedule_time)
        val mTxtTitle = helper.getView<TextView>(R.id.txt_title)
        val timeLp = mTxtTime.layoutParams as RelativeLayout.LayoutParams
        val titleLp = mTxtTitle.layoutParams as RelativeLayout.LayoutParams
        val drawable = mContext.resources.getDrawable(R.mipmap.ic_to_right)
        // setCompoundDrawablesRelative draws with the bounds already set on the drawable, so the
        // intrinsic size is applied here first.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        // The padding is 5dp on three sides and 10dp on the side away from the arrow. On the left
        // side that is setPadding(5dp, 5dp, 10dp, 5dp), and the right side mirrors it.
        val pdt = DensityUtils.dp2px(5f).toInt()
        // The arrow icon sits on the side of the title that faces the timeline.
        if (item.isLeft) {
            timeLp.removeRule(RelativeLayout.RIGHT_OF)
            timeLp.addRule(RelativeLayout.LEFT_OF, R.id.dot_top)
            timeLp.rightMargin = DensityUtils.dp2px(30f).toInt()
            timeLp.leftMargin = 0

            titleLp.removeRule(RelativeLayout.LEFT_OF)
            titleLp.addRule(RelativeLayout.RIGHT_OF, R.id.dot_top)
            titleLp.leftMargin = DensityUtils.dp2px(10f).toInt()
            titleLp.rightMargin = 0
            mTxtTitle.setCompoundDrawablesRelative(drawable, null, null, null)
            mTxtTitle.setPadding(pdt, pdt, pdt * 2, pdt)
        } else {
            timeLp.removeRule(RelativeLayout.LEFT_OF)
            timeLp.addRule(RelativeLayout.RIGHT_OF, R.id.dot_top)
            timeLp.leftMargin = DensityUtils.dp2px(30f).toInt()
            timeLp.rightMargin = 0

            titleLp.removeRule(RelativeLayout.RIGHT_OF)
            titleLp.addRule(RelativeLayout.LEFT_OF, R.id.dot_top)
            titleLp.rightMargin = DensityUtils.dp2px(10f).toInt()
            titleLp.leftMargin = 0
            mTxtTitle.setCompoundDrawablesRelative(null, null, drawable, null)
            mTxtTitle.setPadding(pdt * 2, pdt, pdt, pdt)
        }
        mTxtTime.layoutParams = timeLp
        mTxtTitle.layoutParams = titleLp
        // The overdue colour is an 8-digit #AARRGGBB value, so overdue pills are a translucent
        // grey, while active pills stay teal with white text.
        mTxtTitle.background = GradientDrawable().apply {
            cornerRadius = DensityUtils.dp2px(15f)
            setColor(Color.parseColor(if (item.overdue()) "#ca999999" else "#336A76"))
            shape = GradientDrawable.RECTANGLE
        }
        mTxtTime.setTextColor(Color.parseColor(if (item.overdue()) "#999999" else "#336A76"))
        mTxtTitle.setTextColor(Color.WHITE)
        mTxtTime.text = item.time
        mTxtTitle.text = item.title
        // Only the title is tappable. The listener is set again on every bind, so it always
        // carries the item currently shown.
        mTxtTitle.onClick {
            itemClickListener?.onItemClick(item)
        }
    }

    /**
     * Binds the closing footer as a ringed dot and four lines of text that grow in size. The first
     * line is 4 characters, so start is 4. Each appended line adds 5 characters with its newline,
     * which gives spans at 4–9 (14dp), 9–14 (18dp) and 14–19 (24dp). The first line keeps the
     * TextView's own size.
     */
    private fun bindFooter(helper: BaseViewHolder, item: ScheduleEmptyItem) {
        val view = helper.getView<View>(R.id.dot)
        view.background = GradientDrawable().apply {
            cornerRadius = DensityUtils.dp2px(15f)
            setColor(Color.parseColor("#004554"))
            shape = GradientDrawable.RECTANGLE
            setStroke(DensityUtils.dp2px(4f).toInt(), Color.parseColor("#C9DBDC"))
        }
        val builder = SpannableStringBuilder("颁奖典礼")
        val start = builder.length
        builder.append("\n金汤盛典")
        val end = builder.length
        // The second argument true makes the size in dip rather than pixels.
        builder.setSpan(AbsoluteSizeSpan(14, true), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append("\n与您相约")
        val end1 = builder.length
        builder.setSpan(AbsoluteSizeSpan(18, true), end, end1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append("\n不见不散")
        val end2 = builder.length
        builder.setSpan(AbsoluteSizeSpan(24, true), end1, end2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        helper.setText(R.id.txt_content, builder)
    }

    /**
     * Binds a day header. It hides dot_top on the row at position 0 so the line does not run above
     * the first header, and it places the date on the side that isSelected chooses.
     */
    private fun bindDateHeader(helper: BaseViewHolder, item: ScheduleDayItem) {
        val position = helper.getAdapterPosition()
        val mTxtDate = helper.getView<TextView>(R.id.txt_date)
        helper.setVisible(R.id.dot_top, position > 0)
        val dateLp = mTxtDate.layoutParams as RelativeLayout.LayoutParams
        // When isSelected is true, the date sits left of dot_top with a 30dp right margin;
        // otherwise it sits right of it with a 30dp left margin.
        if (item.isSelected) {
            dateLp.removeRule(RelativeLayout.RIGHT_OF)
            dateLp.addRule(RelativeLayout.LEFT_OF, R.id.dot_top)
            dateLp.rightMargin = DensityUtils.dp2px(30f).toInt()
            dateLp.leftMargin = 0
        } else {
            dateLp.removeRule(RelativeLayout.LEFT_OF)
            dateLp.addRule(RelativeLayout.RIGHT_OF, R.id.dot_top)
            dateLp.leftMargin = DensityUtils.dp2px(30f).toInt()
            dateLp.rightMargin = 0
        }
        mTxtDate.layoutParams = dateLp
        mTxtDate.text = item.day
        val dot = helper.getView<View>(R.id.dot)
        // The header dot is a 15dp-radius pill with a 4dp light stroke, the same style the footer
        // uses.
        dot.background = GradientDrawable().apply {
            cornerRadius = DensityUtils.dp2px(15f)
            setColor(Color.parseColor("#004554"))
            shape = GradientDrawable.RECTANGLE
            setStroke(DensityUtils.dp2px(4f).toInt(), Color.parseColor("#C9DBDC"))
        }
    }
}
