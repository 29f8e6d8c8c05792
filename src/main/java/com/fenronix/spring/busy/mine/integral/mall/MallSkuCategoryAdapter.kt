/*
 * Shows a list of category rows and highlights the row whose id matches the stored selected id,
 * using a side marker, primary-colored bold 17sp text and a light row background. Clicking an
 * unselected row stores its id, rebinds the whole list so the old and new rows swap styles, then
 * passes the item to the callback. Clicking the row that is already selected does nothing.
 */
package com.fenronix.spring.busy.mine.integral.mall

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.library.base.BApplication
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.KeyValue
import com.fenronix.spring.base.BaseRecyclerAdapter
import com.qmuiteam.qmui.kotlin.onClick

class MallSkuCategoryAdapter(list: List<KeyValue>?, mSelected: String) : BaseRecyclerAdapter<KeyValue>(R.layout.item_mall_sku_category, list) {
    private var selectedId: String = mSelected
    private val selectedTextColor = BApplication.getInstance().resources.getColor(R.color.colorPrimary, null)
    private val unselectedTextColor = Color.parseColor("#A09F9F")
    private val selectedBackgroundColor = selectedTextColor

    /**
     * TextUtils.equals compares by content, so a null item id never matches the non-null
     * selectedId.
     */
    private fun isSelectedItem(value: KeyValue): Boolean {
        return TextUtils.equals(value.id, selectedId)
    }

    override fun convert(helper: BaseViewHolder, item: KeyValue) {
        val selectedView = helper.getView<View>(R.id.selectedView)
        val nameView = helper.getView<TextView>(R.id.textView)
        nameView.text = item.name
        val selected = isSelectedItem(item)
        if (selected) {
            selectedView.setBackgroundColor(selectedBackgroundColor)
            selectedView.visibility = View.VISIBLE
            nameView.setTextColor(selectedTextColor)
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            nameView.paint.isFakeBoldText = true
            helper.itemView.setBackgroundColor(Color.parseColor("#F7F6F6"))
        } else {
            selectedView.visibility = View.GONE
            nameView.setTextColor(unselectedTextColor)
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            nameView.paint.isFakeBoldText = false
            // Color 0 is fully transparent, which clears a highlight left on a recycled row.
            helper.itemView.setBackgroundColor(0)
        }
        nameView.paint.isFakeBoldText = selected
        helper.itemView.onClick {
            // The selected flag is captured at bind time, and it stays current because every
            // selection change rebinds all rows.
            if (selected) {

            } else {
                setSelectedId(item.id)
                // A full refresh is needed because both the newly selected row and the previously
                // selected one must restyle.
                notifyDataSetChanged()
                callback?.onItemClick(item)
            }
        }

    }

    fun setSelectedId(selected: String){
        selectedId = selected
    }
}
