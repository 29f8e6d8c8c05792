/*
 * Renders a list of VoteClassType entries as fixed-size centred text tabs and tracks one selected
 * entry. Each bind styles the row as selected or not, and clicking an unselected row calls
 * selectItem, which rebinds every row and passes the new choice to the adapter's callback.
 */
package com.fenronix.spring.busy.prize.vote

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.library.util.DensityUtils
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseRecyclerAdapter
import com.fenronix.spring.busy.prize.bean.VoteClassType
import com.qmuiteam.qmui.kotlin.onClick

class VoteClassAdapter(list: List<VoteClassType>) : BaseRecyclerAdapter<VoteClassType>(R.layout.item_text,list) {

    /**
     * Null until selectItem is called; a row counts as selected only when both its classify_id and
     * p_id equal this entry's.
     */
    private var selectedItem: VoteClassType? = null

    override fun convert(helper: BaseViewHolder, item: VoteClassType) = with(helper.getView<TextView>(R.id.title)){
        text = item.name
        (layoutParams as RecyclerView.LayoutParams).run {
            leftMargin = DensityUtils.dp2px(11f).toInt()
            rightMargin = DensityUtils.dp2px(11f).toInt()
            topMargin = DensityUtils.dp2px(6f).toInt()
            bottomMargin = DensityUtils.dp2px(6f).toInt()
            height = DensityUtils.dp2px(24f).toInt()
            width = RecyclerView.LayoutParams.MATCH_PARENT
            // The edited params object is assigned back to the view, so the new margins and the
            // 24dp height are applied.
            layoutParams = this
        }
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        setTextSize(TypedValue.COMPLEX_UNIT_DIP,13f)
        val checked = TextUtils.equals(selectedItem?.classify_id,item.classify_id)&&TextUtils.equals(selectedItem?.p_id,item.p_id)
        if(checked){
            setTextColor(Color.parseColor("#4B6771"))
            setBackgroundResource(R.drawable.is_selected_item_bg)
        }else{
            setTextColor(Color.parseColor("#999999"))
            setBackgroundResource(R.drawable.not_selected_item_bg)
        }
        paint.isFakeBoldText = true
        // click listener; clicking the already selected item does nothing
        onClick {
            // checked is captured when the row is bound; selectItem refreshes every row, so the
            // captured value is renewed after each change.
            if(!checked) selectItem(item)
        }
    }

    /**
     * Public so callers can set or clear (null) the selection; it redraws all rows first, then
     * notifies the callback with the same item.
     */
    fun selectItem(item: VoteClassType?){
        this.selectedItem = item
        this.run {
            notifyDataSetChanged()
            callback?.onItemClick(item)
        }
    }

}
