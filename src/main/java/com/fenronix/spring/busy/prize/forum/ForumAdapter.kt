/*
 * Binds forum comment rows: avatar, nickname, content with a muted timestamp, an optional set of
 * image thumbnails, and a divider. Image taps go through the ImageClickListener set by
 * setListener, carrying the row's full image list and the tapped index.
 */
package com.fenronix.spring.busy.prize.forum

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.library.util.DensityUtils
import com.fenronix.library.util.ImageLoader
import com.fenronix.spring.R
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter
import com.fenronix.spring.busy.prize.bean.ForumItem
import com.fenronix.spring.widget.FlowLayout
import com.qmuiteam.qmui.kotlin.onClick

class ForumAdapter(datas: List<com.chad.library.adapter.base.entity.MultiItemEntity>?) : BLoadingMultiItemQuickAdapter<ForumItem>(datas) {

    interface ImageClickListener {
        fun onImageClick(images: List<String>, position: Int)
    }

    private var listener: ImageClickListener? = null

    override fun getLoadingLayoutId() = R.layout.header_shopping_list_float

    override fun convertItem(helper: BaseViewHolder, item: ForumItem) {
        ImageLoader.load(mContext, helper.getView<ImageView>(R.id.photo), item.photo)
        helper.setText(R.id.name, item.nick_name)
        val sb = SpannableStringBuilder(item.content)
        // Length is taken before the timestamp is appended, so only the three spaces and the date
        // get the 12dp grey spans; 20 characters of content put them at 20 onward.
        var len = sb.length
        sb.append("   ${item.create_at}")
        sb.setSpan(AbsoluteSizeSpan(12, true), len, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        sb.setSpan(ForegroundColorSpan(Color.parseColor("#999999")), len, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        helper.setText(R.id.content, sb)

        val container = helper.getView<FlowLayout>(R.id.imageContainer)
        val imgList = item.img
        if (imgList != null && imgList.isNotEmpty()) {
            // Views are removed first because the holder may be reused from another row; in the
            // empty branch old thumbnails stay but the container is hidden.
            container.removeAllViews()
            // Every thumbnail is a 110dp square converted to pixels, center-cropped.
            val wh = DensityUtils.dp2px(110f).toInt()
            imgList.size.let {
                (0 until it).forEach { index ->
                    val imageView = ImageView(mContext)
                    imageView.onClick {
                        listener?.onImageClick(item.img, index)
                    }
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    val params = ViewGroup.LayoutParams(wh, wh)
                    ImageLoader.load(mContext, imageView, item.img[index])
                    container.addView(imageView, params)
                }
                container.visibility = View.VISIBLE
            }
        } else {
            container.visibility = View.GONE
        }

        // The divider shows on every row but the last: with 5 items, positions 0 to 3 show it and
        // position 4 does not.
        helper.setVisible(R.id.divider, helper.getAdapterPosition() < data.size - 1)
    }

    fun setListener(listener: ImageClickListener) {
        this.listener = listener
    }
}
