/*
 * Binds each VipRightsBean to a row that shows the image loaded from its URL and its wording, and
 * forwards row taps to the adapter's callback.
 */
package com.fenronix.spring.busy.mine.vipCard

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.library.util.ImageLoader
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseRecyclerAdapter
import com.qmuiteam.qmui.kotlin.onClick

class VipRightsImageAdapter(list: List<VipRightsBean>) :
        BaseRecyclerAdapter<VipRightsBean>(R.layout.adapter_vip_rights_image, list) {

    override fun convert(helper: BaseViewHolder, item: VipRightsBean) {
        val imageView = helper.getView(R.id.img_rights) as ImageView
        ImageLoader.load(mContext, imageView, item.rights_image_url)
        helper.setText(R.id.tv_title, item.rights_word)
        // The listener is set on every bind, so a recycled row reports the item it currently
        // shows; with no callback set, taps are ignored.
        helper.itemView.onClick {
            callback?.onItemClick(item)
        }
    }
}
