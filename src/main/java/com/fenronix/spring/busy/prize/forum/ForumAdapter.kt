package com.fenronix.spring.busy.prize.forum

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.a.a.c_2
import com.fenronix.library.utils.DensityUtils
import com.fenronix.library.utils.ImageLoader
import com.fenronix.spring.R
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter
import com.fenronix.spring.busy.prize.bean.ForumItem
import com.fenronix.spring.widget.FlowLayout
import com.qmuiteam.qmui.c.b

/**
 * Every element handed in must be a ForumItem, because the list is cast for the base adapter.
 */
class ForumAdapter(datas: List<com.chad.library.a.a.f.c_2>?) : BLoadingMultiItemQuickAdapter<ForumItem>(datas as MutableList<ForumItem>?) {

    interface ImageClickListener {
        fun onImageClick(images: List<String>, position: Int)
    }

    private var listener: ImageClickListener? = null

    override fun getLoadingLayoutId() = R.layout.header_shopping_list_float

    override fun convertItem(helper: c_2, item: ForumItem) {
        ImageLoader.load(mContext, helper.O<ImageView>(R.id.photo), item.photo)
        helper.Z(R.id.name, item.nick_name)
        // The time is appended after three spaces, and the spans start at len. For example,
        // content "Nice" puts the grey 12dp spans from index 4 onwards.
        val sb = SpannableStringBuilder(item.content)
        var len = sb.length
        sb.append("   ${item.create_at}")
        sb.setSpan(AbsoluteSizeSpan(12, true), len, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        sb.setSpan(ForegroundColorSpan(Color.parseColor("#999999")), len, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        helper.Z(R.id.content, sb)

        val container = helper.O<FlowLayout>(R.id.imageContainer)
        val imgList = item.img
        if (imgList != null && imgList.isNotEmpty()) {
            // Recycled rows still hold earlier thumbnails, so the container is cleared before new
            // ones are added.
            container.removeAllViews()
            // Each thumbnail is a square of 110dp converted to pixels.
            val wh = DensityUtils.dpToPx(110f).toInt()
            imgList.size.let {
                (0 until it).forEach { index ->
                    val imageView = ImageView(mContext)
                    // Each view captures its own index, so a tap opens the viewer at that image
                    // within the full list.
                    imageView.b {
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
            // Rows without images hide the container but keep any views already in it.
            container.visibility = View.GONE
        }

        helper.b0(R.id.divider, helper.N() < data.size - 1)
    }

    fun setListener(listener: ImageClickListener) {
        this.listener = listener
    }
}
