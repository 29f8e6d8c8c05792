/*
 * Shows a refreshable, paged list of votes for one contestant. It reads the contestant and
 * classify ids from the launching intent and hands them to a VoteListPresenter.
 */
package com.fenronix.spring.busy.prize.vote.list

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.spring.R
import com.fenronix.spring.base.PagedListView
import com.fenronix.spring.extend.BaseSwipeBackRefreshListActivity
import com.fenronix.spring.extend.PagedListPresenter

class VoteListActivity : BaseSwipeBackRefreshListActivity<VoteListAdapter, PagedListPresenter<PagedListView<MultiItemEntity>>>(){

    override fun createAdapter(list: List<MultiItemEntity>): VoteListAdapter = VoteListAdapter(list)

    override fun createPresenter(): PagedListPresenter<PagedListView<MultiItemEntity>> = VoteListPresenter()

    override fun getLayoutId(): Int = R.layout.activity_vote_activity_list

    override fun initView() {
        mTitleNameView?.text = "投票列表"
        // getStringExtra returns null if the extra is absent, and that null is passed to putExtra
        // unchanged.
        val contestantId = intent.getStringExtra("data")
        val classifyId =  intent.getStringExtra("tag_id")
        presenter.putExtra("contestant_id", contestantId)
        presenter.putExtra("classify_id", classifyId)
        // Both extras are stored before this call.
        onCountDownFinished()
    }
}
