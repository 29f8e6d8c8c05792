/*
 * Builds banner pages from PrizeMainItem objects. Each page is a full-size FrameLayout that wraps
 * either a video player or a center-cropped image, chosen from the item's cleaned first image URL.
 * createView checks a per-position cache and builds a page only on a miss, and destroyItem evicts
 * that position so the page is rebuilt later. Clicks go to the listener given through setListener,
 * which returns the adapter so it can be chained. With no listener set, taps only play or pause
 * the video.
 */
package com.fenronix.spring.busy.prize.home

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.fenronix.spring.R
import com.hitomi.tilibrary.transfer.TransferConfig
import com.hitomi.tilibrary.view.video.ExoVideoView
import com.fenronix.library.util.ImageLoader
import com.fenronix.library.widget.ItemClickListener
import com.fenronix.library.widget.banner.BannerAdapter
import com.fenronix.spring.api.bean.PrizeMainItem

class PrizeBannerAdapter(
    list: List<PrizeMainItem>,
    infiniteLoop: Boolean
) :
    BannerAdapter<PrizeMainItem>(list, infiniteLoop) {

    /**
     * Stays null until setListener is called; both click paths check it before reporting.
     */
    private var listener: ItemClickListener<PrizeMainItem>? = null
    /**
     * Holds pages by adapter position; an entry lives from the createView that builds it until
     * destroyItem runs for the same position.
     */
    private val layouts = SparseArray<FrameLayout>()

    /**
     * Mirrors playback onto the page's progress bar and thumbnail. The thumbnail is hidden on
     * onResume and shown again on onPause, so a paused video shows its cover image.
     */
    class PrizeVideoStateListener(private val bar: ProgressBar, private val view: ImageView) :
        ExoVideoView.VideoStateChangeListener {
        override fun onProgress(current: Int, max: Int, per: Int) {
            Log.i("VideoThumbState", "current $current  total $max")
            // Max is set before progress on every tick, so the bar's range follows the reported
            // total.
            bar.max = max
            bar.progress = current
        }

        override fun onVideoStart() {

        }

        override fun onVideoPause() {

        }

        override fun onResume() {
            view.visibility = View.INVISIBLE
        }

        override fun onVideoComplete() {

        }

        override fun onPause() {
            view.visibility = View.VISIBLE
        }

    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
        // Dropping the cached frame makes the next createView for this position build a fresh page
        // instead of returning the destroyed one.
        layouts.remove(position)
    }

    private fun createItemView(
        bean: PrizeMainItem,
        context: Context,
        position: Int
    ): FrameLayout {
        val frame = FrameLayout(context)
        val view: View
        val videoUrl = getImageUrl(bean)
        // Video sources get a player, everything else an image
        if (TransferConfig.isVideoSource(videoUrl)) {
            // item_hotel_video layout
            view = LayoutInflater.from(context)
                .inflate(R.layout.item_image_banner, null)
            val videoThumb = view.findViewById<ImageView>(R.id.video_thumb)
            val progress = view.findViewById<ProgressBar>(R.id.video_progress)
            val videoView: ExoVideoView = view.findViewById(R.id.exo_video_view)
            videoView.setVideoDisplayType(2)
            videoView.setVideoStateChangeListener(PrizeVideoStateListener(progress, videoThumb))
            videoView.setSource(videoUrl, false)
            // Tapping calls pause() and reports the click only when videoView.isPlaying() is true.
            // Otherwise only play() runs.
            view.setOnClickListener {
                if (videoView.isPlaying()) {
                    videoView.pause()
                    listener?.onItemClick(bean)
                } else videoView.play()
            }
        } else {
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            ImageLoader.load(context, imageView, getImageUrl(bean))
            // With no listener set, the tap does nothing.
            imageView.setOnClickListener { if (listener != null) listener!!.onItemClick(bean) }
            view = imageView
        }
        // The page fills its slot.
        frame.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        frame.addView(view)
        return frame
    }

    /**
     * Strips a trailing "!simple" suffix, so "a.jpg!simple" becomes "a.jpg". Empty URLs and URLs
     * without the suffix come back unchanged.
     */
    override fun getImageUrl(bean: PrizeMainItem): String {
        var url = bean.firstImageUrl
        if (!TextUtils.isEmpty(url) && url.endsWith("!simple")) {
            url = url.substring(0, url.length - "!simple".length)
        }
        return url
    }

    /**
     * Returns the cached frame for this position, or builds and caches one, so repeated calls for
     * a live position reuse the same view and player.
     */
    override fun createView(bean: PrizeMainItem, context: Context, position: Int): View {
        var view = layouts[position]
        if (view == null) {
            view = createItemView(bean, context, position)
            layouts.put(position, view)
        }
        return view
    }

    fun setListener(listener: ItemClickListener<PrizeMainItem>): PrizeBannerAdapter {
        this.listener = listener
        return this
    }
}
