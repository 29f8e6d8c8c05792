/*
 * Shows each VipRightsBean as a text label on a rounded, solid-colour background and forwards taps
 * on the label to the adapter's callback.
 */
package com.fenronix.spring.busy.mine.vipCard

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import android.graphics.drawable.GradientDrawable
import com.fenronix.library.widget.GradientDrawableCreator
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseRecyclerAdapter
import com.qmuiteam.qmui.kotlin.onClick

class VipRightsTextAdapter(list: List<VipRightsBean>) :
        BaseRecyclerAdapter<VipRightsBean>(R.layout.adapter_vip_rights_text, list) {

    /**
     * Built once per adapter and assigned to every label, so all rows share this one drawable
     * instance.
     */
    private var shapeDrawable: GradientDrawable

    init {
        shapeDrawable = GradientDrawableCreator.Builder()
                .radius(3)
                .solidColor("#222123")
                .build()

    }

    override fun convert(helper: BaseViewHolder, item: VipRightsBean) {
        val textView = helper.getView(R.id.tv_word) as TextView
        textView.text = item.rights_word
        textView.background = shapeDrawable
        // The listener is replaced on each bind so it tracks the current item; with a null
        // callback the tap does nothing.
        textView.onClick {
            callback?.onItemClick(item)
        }
    }
}
