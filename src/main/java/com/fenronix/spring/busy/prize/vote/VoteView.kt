/*
 * Declares the screen callbacks that the vote presenters call. VoteActivity implements them on top
 * of the paged list of MultiItemEntity rows.
 */
package com.fenronix.spring.busy.prize.vote

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.http.ApiException
import com.fenronix.spring.base.PagedListView
import com.fenronix.spring.busy.prize.bean.VoteHomeData

interface VoteView : PagedListView<MultiItemEntity> {
    fun showContent()
    fun showEmpty()
    fun showHomeData(data: VoteHomeData)
    fun showError2(apiException: ApiException?)
    fun showTipDialog(msg: CharSequence, hotelId: String)
}
