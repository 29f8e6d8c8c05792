/*
 * Binds one prize card in the home list: an image carousel, a title, a row of icons, styled
 * multi-line content, praise and comment counters, a share button and a bottom action label. Card
 * actions are forwarded to the PrizeItemListener. Both carousel image clicks and the topic view go
 * through markTopicForum, which flags the item before handing it on. Because holders are recycled,
 * convert resets the parts it fills, such as stopping auto-play and clearing the icon row, before
 * binding new data.
 */
package com.fenronix.spring.busy.prize.home

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.fenronix.library.util.DensityUtils
import com.fenronix.library.util.ImageLoader
import com.fenronix.library.util.NumberUtils
import com.fenronix.library.util.ToastUtils
import com.fenronix.library.widget.ItemClickListener
import com.fenronix.library.widget.banner.BannerViewPager
import com.fenronix.library.widget.banner.CircleIndicator2
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.PrizeMainItem
import com.fenronix.spring.widget.FlowLayout
import com.qmuiteam.qmui.kotlin.onClick

class PrizeMainItemProvider(adapter: PrizeMainAdapter,val listener: PrizeItemListener) :com.chad.library.adapter.base.provider.BaseItemProvider<PrizeMainItem, BaseViewHolder>(adapter){

    /**
     * The type number this provider claims within PrizeMainAdapter's multi-item list.
     */
    override fun viewType(): Int {
        return 2
    }

    override fun layout(): Int {
        return R.layout.item_prize_main
    }

    override fun convert(
        holder: BaseViewHolder,
        data: PrizeMainItem,
        position: Int
    ) {
        val vBanner = holder.getView<BannerViewPager>(R.id.prize_item_banner)
        vBanner.setDelayMills(4000)
        // Stops auto-play left over from a previous bind; it is resumed below only when the new
        // item loops.
        vBanner.stopAutoPlay()
        val indicator = holder.getView<CircleIndicator2>(R.id.prize_item_indicator)
        val images = data.img
        if (images != null&&images.isNotEmpty()) {
            // A single image neither loops nor auto-plays, and its indicator is hidden. Two or
            // more images loop, auto-play every 4000 ms and show the indicator.
            val loop = images.size>1
            val adapter = StringBannerAdapter(images, loop)
                .setListener(object : ItemClickListener<String> {

                    override fun onItemClick(url: String) {
                        markTopicForum(data)
                    }

                })
            vBanner.setBanner(adapter, indicator)
            vBanner.setViewPagerScrollSpeed(250)
            if (loop)
                vBanner.startAutoPlay()
            indicator.visibility = if (loop) View.VISIBLE else View.INVISIBLE
        }

        holder.setText(R.id.prize_item_title,data.title)
        val flow = holder.getView<FlowLayout>(R.id.prize_item_flow)
        // Cleared on every bind so a recycled card does not keep the previous item's icons.
        flow.removeAllViews()
        val icons = data.icon
        if (icons != null&&icons.isNotEmpty()) {
            for (i in 0 until icons.size) {
                val icon = ImageView(mContext)
                icon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                // Each icon gets a fixed 30 dp square slot in the flow.
                flow.addView(icon, ViewGroup.LayoutParams(DensityUtils.dp2px(30F).toInt(), DensityUtils.dp2px(30F).toInt()))
                ImageLoader.load(mContext, icon, icons[i])
            }
        }

        val content = data.content
        val builder = SpannableStringBuilder()
        if (content != null&&content.isNotEmpty()) {
            content.forEach {
                // start is taken before the separator newline, so each entry's spans also cover
                // the newline before it. For entries "A" then "BC", the first spans [0,1) and the
                // second spans [1,4) over "\nBC".
                val start = builder.length
                if (start > 0) {
                    builder.append("\n")
                }
                builder.append(it.content)
                // Bold entries become dark 15 dp bold text, and the others lighter 12 dp text; the
                // size flag true means the value is in dp.
                if (it.isBold) {
                    builder.setSpan(ForegroundColorSpan(Color.parseColor("#333333")), start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    builder.setSpan(AbsoluteSizeSpan(15, true), start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    builder.setSpan(StyleSpan(Typeface.BOLD), start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                } else {
                    builder.setSpan(ForegroundColorSpan(Color.parseColor("#666666")), start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    builder.setSpan(AbsoluteSizeSpan(12, true), start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }

            }
        }
        holder.setText(R.id.prize_item_content,builder)
        val vOption = holder.getView<View>(R.id.prize_item_option)

        // Items without likes hide the whole option row. Otherwise the praise icon follows
        // isPraise, and both counters are refreshed with click handlers rebound for this item.
        if (data.isLikes) {
            val text = holder.getView<TextView>(R.id.prize_item_like)
            val drawable = if (data.isPraise) mContext.resources.getDrawable(R.mipmap.praise_icon) else mContext.resources.getDrawable(R.mipmap.prize_un_praize_icon)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            text.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            val comment = holder.getView<TextView>(R.id.prize_item_comment)
            text.text = NumberUtils.toInt(data.likes).toString()
            comment.text = NumberUtils.toInt(data.comment).toString()
            comment.visibility = if (data.showComment()) View.VISIBLE else View.GONE

            text.onClick {
                listener.onPraise(data)
            }
            comment.onClick {
                listener.onComment(data)
            }
            vOption.visibility = View.VISIBLE
        } else {
            vOption.visibility = View.GONE
        }

        val vShare = holder.getView<View>(R.id.prize_item_share)
        vShare.onClick {
            // A non-empty tips string blocks sharing and is shown as a toast instead.
            if (TextUtils.isEmpty(data.tips)) {
                listener.onShare(data)
            } else {
                ToastUtils.show(data.tips)
            }
        }
        val bottomText = holder.getView<TextView>(R.id.prize_item_bottom_text)
        bottomText.text = data.actionName
        val topicView = holder.getView<View>(R.id.prize_item_topic)
        topicView.onClick {
            markTopicForum(data)
        }
    }

    /**
     * Sets toTopicForum on the shared item before the listener runs, so the host receives it
     * already flagged.
     */
    private fun markTopicForum(data: PrizeMainItem) {
        data.toTopicForum = true
        listener.onTopic(data)
    }


}
