/*
 * Binds each VoteListBean row to its name, vote count and photo, and supplies the layout used for
 * the loading state.
 */
package com.fenronix.spring.busy.prize.vote.list

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.util.ImageLoader
import com.fenronix.spring.R
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter

class VoteListAdapter(list: List<MultiItemEntity>) : BLoadingMultiItemQuickAdapter<VoteListBean>(list){

    override fun convertItem(helper: BaseViewHolder, item: VoteListBean) {
        helper.setText(R.id.name,item.nick_name)
        // The count string gets a fixed suffix, so "12" is shown as "12次".
        helper.setText(R.id.vote_num,item.vote_num +"次")
        ImageLoader.load(mContext,helper.getView<ImageView>(R.id.photo),item.photo)
    }

    override fun getLoadingLayoutId(): Int = R.layout.loading_view_frameanimater

}
