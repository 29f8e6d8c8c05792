/*
 * Turns a list of image or video URL strings into banner pages, each a full-size FrameLayout
 * holding a video player for video sources or a center-cropped image otherwise. Pages are cached
 * by position in createView and evicted in destroyItem, so a position is rebuilt only after it has
 * been destroyed. Clicks are reported through the listener set with setListener, which returns the
 * adapter for chaining. The reported value is the raw string, not the cleaned URL.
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

class StringBannerAdapter(
    list: List<String>,
    infiniteLoop: Boolean
) :
    BannerAdapter<String>(list, infiniteLoop) {
    /**
     * Stays null until setListener is called; taps then only play or pause video.
     */
    private var listener: ItemClickListener<String>? = null
    /**
     * Caches built pages by adapter position; each entry is removed in destroyItem for its
     * position.
     */
    private val layouts = SparseArray<FrameLayout>()

    /**
     * Drives the page's progress bar from playback ticks, hides the thumbnail on onResume and
     * shows it again on onPause.
     */
    class StringVideoStateListener(private val bar: ProgressBar, private val view: ImageView) :
        ExoVideoView.VideoStateChangeListener {
        override fun onProgress(current: Int, max: Int, per: Int) {
            Log.i("VideoThumbState", "current $current  total $max")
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
        // Evicting here forces the next createView for this position to build a new page instead
        // of returning the destroyed one.
        layouts.remove(position)
    }

    private fun createItemView(bean: String, context: Context, position: Int): FrameLayout {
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
            videoView.setVideoStateChangeListener(StringVideoStateListener(progress, videoThumb))
            videoView.setSource(videoUrl, false)
            // When videoView.isPlaying() is true, the tap calls pause() and fires the item click.
            // Otherwise it only calls play().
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
            // A tap with no listener set is ignored.
            imageView.setOnClickListener { if (listener != null) listener!!.onItemClick(bean) }
            view = imageView
        }
        // The page fills the banner.
        frame.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        frame.addView(view)
        return frame
    }

    /**
     * Removes a trailing "!simple", so "b.png!simple" returns "b.png". Empty strings and strings
     * without the suffix come back as given.
     */
    override fun getImageUrl(imgUrl: String): String {
        var url = imgUrl
        if (!TextUtils.isEmpty(url) && url.endsWith("!simple")) {
            url = url.substring(0, url.length - "!simple".length)
        }
        return url
    }

    /**
     * A cache hit returns the same frame, so its player and click handlers survive repeated calls
     * for a live position.
     */
    override fun createView(bean: String, context: Context, position: Int): View {
        var view = layouts[position]
        if (view == null) {
            view = createItemView(bean, context, position)
            layouts.put(position, view)
        }
        return view
    }

    fun setListener(listener: ItemClickListener<String>): StringBannerAdapter {
        this.listener = listener
        return this
    }
}
