/*
 * Binds the top header row of the prize home list: a banner carousel, a strip of icons, a
 * subtitle, a grid of up to nine door images, and share and call-center buttons. Data comes from a
 * TopBannerEntry and every click is forwarded to the PrizeItemListener. Because recycled views are
 * rebound, each part is reset or reused on every convert call rather than built once.
 */
package com.fenronix.spring.busy.prize.home

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.library.util.DensityUtils
import com.fenronix.library.util.ImageLoader
import com.fenronix.library.widget.ItemClickListener
import com.fenronix.library.widget.banner.BannerViewPager
import com.fenronix.library.widget.banner.CircleIndicator2
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.PrizeMainItem
import com.fenronix.spring.base.BaseMultiItemAdapter
import com.fenronix.spring.widget.FlowLayout
import com.qmuiteam.qmui.kotlin.onClick

class TopBannerItemProvider(adapter: BaseMultiItemAdapter, val listener: PrizeItemListener) : com.chad.library.adapter.base.provider.BaseItemProvider<TopBannerEntry, BaseViewHolder>(adapter) {
    override fun layout(): Int {
        return R.layout.item_prize_home_top
    }


    override fun viewType(): Int {
        return 1
    }

    @SuppressLint("WrongConstant")
    override fun convert(helper: BaseViewHolder, item: TopBannerEntry, position: Int) {
        val viewPager = helper.getView<BannerViewPager>(R.id.prize_banner_viewpager)
        viewPager.setDelayMills(4000)
        // Auto-play is stopped before rebinding and restarted further down only when there is more
        // than one banner.
        viewPager.stopAutoPlay()
        val indicator = helper.getView<CircleIndicator2>(R.id.prize_indicator_view)
        val bannerList = item.getBannerItems()

        if (bannerList != null && bannerList.size > 0) {
            val hasMore = bannerList.size > 1
            var bannerAdapter: PrizeBannerAdapter? = null
            // The banner adapter is cached on the ViewPager as a tag keyed by the pager's id. The
            // first bind creates it and attaches the click listener, and later binds only feed it
            // new data.
            val adapterTag = viewPager.getTag(R.id.prize_banner_viewpager)
            if (adapterTag != null) {
                if (adapterTag is PrizeBannerAdapter) {
                    bannerAdapter = adapterTag
                }
            }
            if (bannerAdapter != null) {
                bannerAdapter.setData(bannerList, hasMore)
                // Keeps the indicator in step with the current page. For example, currentItem 7
                // with 3 banners points the indicator at index 1.
                val position = viewPager.currentItem % bannerList.size
                indicator.setup(bannerList.size, position)
            } else {
                val pagerAdapter = PrizeBannerAdapter(bannerList, hasMore)
                pagerAdapter.setListener(object : ItemClickListener<PrizeMainItem> {
                    override fun onItemClick(bannerItem: PrizeMainItem) {
                        listener.onTopic(bannerItem)
                    }
                })
                viewPager.setBanner(pagerAdapter, indicator)
                viewPager.setViewPagerScrollSpeed(250)
                viewPager.setTag(R.id.prize_banner_viewpager, pagerAdapter)
            }
            if (hasMore) {
                viewPager.startAutoPlay()
            }
            // With a single banner the indicator becomes INVISIBLE rather than GONE, so it keeps
            // its space in the layout.
            indicator.visibility = if (hasMore) View.VISIBLE else View.INVISIBLE
            val shareView = helper.getView<View>(R.id.prize_share)
            // The share click is attached only when there are banners. It sends a PrizeMainItem
            // built from fixed values and the entry's share image.
            shareView.onClick {
                //share
                listener.onShare(PrizeMainItem("金汤奖", "1", false, item.getShareImg()))
            }
        }
        val flowLayout = helper.getView<FlowLayout>(R.id.flowLayout)
        // Cleared on each bind because the holder is reused. Otherwise icons from earlier binds
        // would pile up.
        flowLayout.removeAllViews()

        val icon = item.getFirstIcon()
        if (icon != null && icon.isNotEmpty()) {
            val size = icon.size
            for (i in 0 until size) {
                // A 1dp by 30dp divider goes before every icon except the first. Three icons give
                // five children: icon, divider, icon, divider, icon.
                if (i > 0) {
                    val spanView = View(mContext)
                    spanView.setBackgroundResource(R.drawable.bg_ffc6a1_normal_stroke)
                    val params = ViewGroup.LayoutParams(DensityUtils.dp2px(1.0f).toInt(), DensityUtils.dp2px(30.0f).toInt())
                    flowLayout.addView(spanView, params)
                }
                val imgView = ImageView(mContext)
                imgView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(30.0f).toInt())
                val imageUrl = icon[i]
                ImageLoader.load(mContext, imgView, imageUrl)
                flowLayout.addView(imgView, layoutParams)
            }
        }
        helper.setText(R.id.subTitle, item.getTitleSpan())


        val doors = item.getDoors()
        val iv1 = helper.getView<ImageView>(R.id.iv1)
        val iv2 = helper.getView<ImageView>(R.id.iv2)
        val iv3 = helper.getView<ImageView>(R.id.iv3)
        val iv4 = helper.getView<ImageView>(R.id.iv4)
        val iv5 = helper.getView<ImageView>(R.id.iv5)
        val iv6 = helper.getView<ImageView>(R.id.iv6)
        val iv7 = helper.getView<ImageView>(R.id.iv7)
        val iv8 = helper.getView<ImageView>(R.id.iv8)
        val iv9 = helper.getView<ImageView>(R.id.iv9)
        // All nine slots are hidden first so that images from a previous bind cannot linger.
        // bindImageItem shows only the slots it fills.
        iv1.visibility = View.INVISIBLE
        iv2.visibility = View.INVISIBLE
        iv3.visibility = View.INVISIBLE
        iv4.visibility = View.INVISIBLE
        iv5.visibility = View.INVISIBLE
        iv6.visibility = View.INVISIBLE
        iv7.visibility = View.INVISIBLE
        iv8.visibility = View.INVISIBLE
        iv9.visibility = View.INVISIBLE
        // doors[0] is not read here. doors[1] fills iv1 and iv2, doors[2] fills iv3 to iv6, and
        // doors[3] fills iv7 to iv9. Extra items are dropped, so five items in doors[2] fill iv3
        // to iv6 and skip the fifth.
        if (doors.size > 1) {
            val doorItems = doors[1].list
            if (doorItems != null && doorItems.size > 0) {
                bindImageItem(doorItems[0], iv1)
                if (doorItems.size > 1) {
                    bindImageItem(doorItems[1], iv2)
                }
            }
        }
        if (doors.size > 2) {
            val doorItems = doors[2].list
            if (doorItems != null && doorItems.size > 0) {
                bindImageItem(doorItems[0], iv3)
                if (doorItems.size > 1) {
                    bindImageItem(doorItems[1], iv4)
                    if (doorItems.size > 2) {
                        bindImageItem(doorItems[2], iv5)
                        if (doorItems.size > 3) {
                            bindImageItem(doorItems[3], iv6)
                        }
                    }
                }
            }
        }
        if (doors.size > 3) {
            val doorItems = doors[3].list
            if (doorItems != null && doorItems.size > 0) {
                bindImageItem(doorItems[0], iv7)
                if (doorItems.size > 1) {
                    bindImageItem(doorItems[1], iv8)
                    if (doorItems.size > 2) {
                        bindImageItem(doorItems[2], iv9)
                    }
                }
            }
        }

        val callCenterView = helper.getView<View>(R.id.prize_call_center)
        // The click passes item.getPhone() to the listener, which the fragment routes through the
        // call-phone permission request.
        callCenterView.onClick {
            listener.callPhone(item.getPhone())
        }

    }

    /**
     * Loads the item's first image and makes a tap open the item through onTopic, the same path
     * the banner clicks use.
     */
    private fun bindImageItem(item: PrizeMainItem, imageView: ImageView) {
        ImageLoader.load(mContext, imageView, item.firstImageUrl)
        imageView.onClick {
            listener.onTopic(item)
        }
        imageView.visibility = View.VISIBLE
    }
}
