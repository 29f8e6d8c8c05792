/*
 * Supplies the paged forum list request: createRequest passes the request body it is given to the
 * prize service's forum-list call and returns that observable.
 */
package com.fenronix.spring.busy.prize.forum

import com.fenronix.library.bean.BaseData
import com.fenronix.spring.busy.prize.bean.ForumData
import com.fenronix.spring.network.HttpManager
import io.reactivex.Observable
import okhttp3.RequestBody

class ForumPresenter : BaseForumPresenter() {

    override fun createRequest(requestBody: RequestBody?): Observable<BaseData<ForumData>> {
        return HttpManager.getPrizeService().getForumList(requestBody)
    }

}
