/*
 * Shows one ranking's detail: an image banner with a "current/total" counter and a list of rank
 * groups followed by their entries. Launcher.launch puts the title, id and session into intent
 * extras, and initView reads them back, sets the title and calls onCountDownFinished. That method
 * requests getRankDetail(tagId, type), and on success bindDetail fills the banner and the
 * RecyclerView before loading is hidden. Errors are passed to the activity's showError.
 */
package com.fenronix.spring.busy.prize.rank

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.http.ApiException
import com.fenronix.library.util.DensityUtils
import com.fenronix.library.widget.SimplePageChangeListener
import com.fenronix.spring.R
import com.fenronix.spring.base.BasePresenter
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.busy.prize.bean.RankDetailBean
import com.fenronix.spring.extend.startSingleTop
import com.fenronix.spring.network.BaseObserver
import com.fenronix.spring.network.RequestUtils
import com.fenronix.spring.widget.MediaBannerAdapter
import kotlinx.android.synthetic.main.activity_rank_detaile.*

class RankDetailActivity : BaseSwipeBackActivity<BasePresenter<*>>() {
    // From the tag_id extra; null if the extra is missing.
    private var tagId: String? = null
    private var type: String? = null
    // Kept so a later bind removes the previous listener before adding a new one, preventing
    // several listeners from updating the counter.
    private var pageChangeListener: SimplePageChangeListener? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_rank_detaile
    }

    override fun initView() {
        tagId = intent.getStringExtra("tag_id")
        type = intent.getStringExtra("type")
        val title = intent.getStringExtra("data")
        mTitleNameView?.text = title

        onCountDownFinished()
    }

    override fun createPresenter(): Nothing? {
        return null
    }

    override fun onCountDownFinished() {
        showLoading()
        RequestUtils.applyDataTransformer(RequestUtils.getExhibitorsApi().getRankDetail(tagId, type), bindUntilDestroyView())
            .subscribe(object : BaseObserver<RankDetailBean>() {
                override fun showError(e: ApiException?) {
                    this@RankDetailActivity.showError(e)
                }

                override fun onNext(t: RankDetailBean) {
                    bindDetail(t)
                    hideLoading()
                }
            })
    }

    private fun bindDetail(bean: RankDetailBean) {
        viewPager.setDelayMills(4000)
        // A null or empty banner_img skips all banner and counter setup, but the list below is
        // still filled.
        bean.banner_img?.let { images ->
            if (images.isNotEmpty()) {
                viewPager.setBanner(
                    object : MediaBannerAdapter<String>(images, images.size > 1) {
                        override fun getSourceUrl(bean: String): String {
                            return bean
                        }
                    },null
                )
                viewPager.setViewPagerScrollSpeed(250)
                if (images.size > 1) {
                    viewPager.startAutoPlay()
                }
                pageChangeListener?.let { viewPager.removeOnPageChangeListener(it) }
                viewPager.addOnPageChangeListener(object :SimplePageChangeListener(){
                    override fun onPageSelected(position: Int) {
                        // The modulo keeps the counter within range for positions past the last
                        // image; with 3 images, position 4 shows "2/3".
                        indicator.text = "${position % images.size + 1}/${images.size}"
                    }
                }.also { pageChangeListener = it })
                // Set directly because no page-selected callback fires for the first page.
                indicator.text = "1/${images.size}"
                indicator.visibility = if (images.size <= 1) View.INVISIBLE else View.VISIBLE
                // A rounded, semi-transparent dark background with a 20dp corner radius.
                indicator.background = GradientDrawable().apply {
                    setColor(Color.parseColor("#b2333333"))
                    cornerRadius = DensityUtils.dp2px(20f)
                }
            }
        }

        rlv.layoutManager = LinearLayoutManager(this)
        // A new adapter is built from the flattened list on every bind.
        rlv.adapter = RankHotelAdapter(flattenItems(bean))
    }

    // Each rank group is followed directly by its child entries.
    private fun flattenItems(bean: RankDetailBean): List<MultiItemEntity> {
        // Two groups with two and one children give [group1, c1, c2, group2, c3].
        val items = ArrayList<MultiItemEntity>()
        val list = bean.list
        // A null or empty list yields an empty item list, so the RecyclerView shows nothing.
        if (!list.isNullOrEmpty()) {
            for (item in list) {
                items.add(item)
                items.addAll(item.child)
            }
        }
        return items
    }

    // The companion is named Launcher, so callers write RankDetailActivity.Launcher.launch.
    companion object Launcher {
        fun launch(context: Context, id :String, session:String, title :String){
            // The extra keys match exactly those read in initView; title goes under "data" and
            // session under "type".
            context.startSingleTop({
                putExtra("data",title)
                putExtra("tag_id", id)
                putExtra("type",session)
            },RankDetailActivity::class.java)
        }
    }



}
