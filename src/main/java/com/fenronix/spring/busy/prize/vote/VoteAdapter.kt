package com.fenronix.spring.busy.prize.vote

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.util.ImageLoader
import com.fenronix.spring.R
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter
import com.fenronix.spring.busy.prize.bean.VoteBean

/**
 * The vote ranking rows: a tap opens the detail (onOpenDetail), the vote button votes after login
 * (onVoteClick) and the share button shares the entry (onShareClick). People (type 1) take one
 * grid column, hotels the whole row.
 */
class VoteAdapter(list: List<MultiItemEntity>) : BLoadingMultiItemQuickAdapter<VoteBean>(list) {

    private var voteActionListener: VoteActionListener? = null

    init {
        addItemType(1, R.layout.item_vote)
    }

    fun setVoteActionListener(listener: VoteActionListener) {
        voteActionListener = listener
    }

    override fun getLoadingLayoutId(): Int = R.layout.item_vote

    override fun convertItem(helper: BaseViewHolder, item: VoteBean) {
        ImageLoader.load(mContext, helper.getView(R.id.vote_image), item.imageUrl)
        helper.setText(R.id.vote_name, item.name)
        helper.setText(R.id.vote_num, item.vote_num)
        helper.itemView.setOnClickListener { voteActionListener?.onOpenDetail(item) }
        helper.getView<View>(R.id.vote_button).setOnClickListener { voteActionListener?.onVoteClick(item) }
        helper.getView<View>(R.id.vote_share).setOnClickListener { voteActionListener?.onShareClick(item) }
    }
}
