/*
 * Shows one card's product names and its rights, grouped by hotel, and reloads them from the
 * presenter each time the screen resumes. The presenter is built with the card id from the launch
 * intent and calls back into showRightsDetail. The adapter reports row taps and tip requests
 * through the RightsActionListener methods, which open the code detail screen or a tips dialog.
 */
package com.fenronix.spring.busy.mine.card.rights

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.busy.mine.card.rights.code.CodeDetailActivity
import com.fenronix.spring.busy.mine.card.rights.log.CardRightsLogListActivity
import com.fenronix.spring.extend.startSingleTop
import com.fenronix.spring.widget.dialog.ComplaintDialog
import com.qmuiteam.qmui.kotlin.onClick

class CardRightsDetailActivity : BaseSwipeBackActivity<RightsDetailPresenter>(),RightsDetailView, RightsActionListener{

    private var rightsAdapter:HotelRightsAdapter?=null
    private lateinit var mCardId:String
    /**
     * mCardId is set here, so it is ready by the time the log link is clicked. A missing extra
     * becomes an empty id.
     */
    override fun createPresenter(): RightsDetailPresenter {
        mCardId = intent.getStringExtra("card_id") ?: ""
        return RightsDetailPresenter(mCardId)
    }

    override fun initView() {
        mTitleNameView?.text = "权益详情"
    }

    override fun onDestroy() {
        rightsAdapter?.release()
        super.onDestroy()
    }

    override fun showRightsDetail(data: RightsDetailDataBean) {
        findViewById<TextView>(R.id.skuNameView).text = data.sku_name
        findViewById<TextView>(R.id.specNameView).text = data.specs_name
        showRights(data.rights_list)
        findViewById<TextView>(R.id.reLogView).onClick {
            CardRightsLogListActivity.start(this@CardRightsDetailActivity,mCardId)
        }
    }
    /**
     * The first call creates the layout manager and the adapter. Later calls, such as reloads on
     * resume, only replace the adapter's data.
     */
    private fun showRights(list: List<MultiItemEntity>){
        rightsAdapter?.let {
            it.setNewData(list,false)
            return
        }

        findViewById<RecyclerView>(R.id.rlv).apply {
            layoutManager = LinearLayoutManager(this@CardRightsDetailActivity)
        }
        rightsAdapter =  HotelRightsAdapter(list,this)
        findViewById<RecyclerView>(R.id.rlv).adapter = rightsAdapter
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_card_rights_detail
    }

    override fun onResume() {
        super.onResume()
        onCountDownFinished()
    }

    override fun onItemClick(t: RightsItemBean) {
        CodeDetailActivity.start(this,t.order_rights_id)
    }


    override fun showTips(itemBean: RightsItemBean) {
        ComplaintDialog.showComplaint(this,itemBean.tipsTitle(),itemBean.tips())
    }

    /**
     * Also called from onResume, so each return to the screen starts a fresh load.
     */
    override fun onCountDownFinished() {
        presenter.loadRightsDetail()
    }

    companion object{
        /**
         * A null context does nothing. The card id goes into the card_id extra that
         * createPresenter reads.
         */
        fun start(context:Context?,cardId:String?){
            context?.startSingleTop({
                it.putExtra("card_id",cardId)
            }, CardRightsDetailActivity::class.java)
        }
    }
}
