package com.fenronix.spring.busy.mine.vipCard

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.library.widget.ShapeDrawable
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseRecyclerAdapter
import com.qmuiteam.qmui.kotlin.onClick

class VipRightsTextAdapter(list: MutableList<VipRightsBean>) :
        BaseRecyclerAdapter<VipRightsBean>(R.layout.adapter_vip_rights_text, list) {

    /**
     * Built once and shared as every row's background rather than one per bind.
     */
    private var shapeDrawable: ShapeDrawable

    init {
        shapeDrawable = ShapeDrawable.Builder()
                .setRadius(3)
                .setSolid("#222123")
                .create()

    }

    override fun convert(helper: BaseViewHolder, item: VipRightsBean) {
        val textView = helper.getView(R.id.tv_word) as TextView
        textView.text = item.rights_word
        textView.background = shapeDrawable
        textView.onClick {
            // The callback is optional; with none set, nothing happens.
            callback?.onItemClick(item)
        }
    }
}
