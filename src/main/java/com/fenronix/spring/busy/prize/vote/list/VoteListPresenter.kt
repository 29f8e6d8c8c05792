/*
 * Supplies the user-vote-list request for a paged list. Paging and result delivery are left to
 * PagedListPresenter.
 */
package com.fenronix.spring.busy.prize.vote.list

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.spring.base.PagedListView
import com.fenronix.spring.extend.PagedListPresenter
import com.fenronix.spring.network.HttpManager
import io.reactivex.Observable
import okhttp3.RequestBody

class VoteListPresenter : PagedListPresenter<PagedListView<MultiItemEntity>>() {

    override fun createRequest(requestBody: RequestBody): Observable<out Any> {
        return HttpManager.getPrizeService().getUserVoteList(requestBody)
    }

}
